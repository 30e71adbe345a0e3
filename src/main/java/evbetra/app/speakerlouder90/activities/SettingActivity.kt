/*
 * Settings screen. onCreate attaches click handlers that act only when validateClick is true, and
 * builds a PermissionBottomSheet whose choice opens either the overlay-permission screen or the
 * usage-access screen. Both launchers, and every onResume, end in updateFloatingWidget, which
 * re-syncs the floating switch with the current permissions, stored preference and service state.
 * onResume also sets the remove-ads and personalized-ads rows and the support label from d_2 and
 * e_2, and fills in the version line. updateMaxBoostText builds the boost label from SpanModel
 * pieces folded into one styled CharSequence, and createBinding throws at once if any required
 * view id is absent.
 */
package evbetra.app.speakerlouder90.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spanned
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import evbetra.app.speakerlouder90.services.SoundServiceState
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import utils.AppSettings
import app.listener.SettingsCheckedChangeListener
import analytics.Analytics
import app.galvofen.PremiumHelperSetup
import app.ui.PermissionBottomSheet
import app.ui2.BaseActivity
import app.ui2.MaxBoostClickListener
import app.ui2.SettingsOverlayClickListener
import binding.SettingBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.ads.PhShimmerBannerAdView
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.forceShowGdpr
import com.zipoapps.premiumhelper.premiumHelper
import com.zipoapps.premiumhelper.util.n_2
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.util.SpanModel

class SettingActivity : BaseActivity<SettingBinding>() {
    /**
     * Null until onCreate builds it, so showPermissionDialog does nothing if called before then.
     * After that the same sheet is reused on every call.
     */
    var dialog: PermissionBottomSheet? = null

    // Inflates the layout and fails when a required view is missing from it
    override fun createBinding(): SettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // id always holds the last id tried, so the exception below names the lookup that failed.
        // The banner container, toolbar layout and toolbar title are checked but not kept in the
        // binding.
        var id = R.id.banner_container
        if ((n_2.y(id, view) as PhShimmerBannerAdView?) != null) {
            id = R.id.btn_back
            val btnBack = n_2.y(id, view) as MaterialButton?
            if (btnBack != null) {
                id = R.id.cl_toolbar
                if ((n_2.y(id, view) as ConstraintLayout?) != null) {
                    id = R.id.switch_floating
                    val switchFloating = n_2.y(id, view) as SwitchCompat?
                    if (switchFloating != null) {
                        id = R.id.tv_exclude
                        val tvExclude = n_2.y(id, view) as MaterialTextView?
                        if (tvExclude != null) {
                            id = R.id.tv_max_boost
                            val tvMaxBoost = n_2.y(id, view) as MaterialTextView?
                            if (tvMaxBoost != null) {
                                id = R.id.tv_personalized_ads
                                val tvPersonalizedAds = n_2.y(id, view) as MaterialTextView?
                                if (tvPersonalizedAds != null) {
                                    id = R.id.tv_privacy
                                    val tvPrivacy = n_2.y(id, view) as MaterialTextView?
                                    if (tvPrivacy != null) {
                                        id = R.id.tv_rate
                                        val tvRate = n_2.y(id, view) as MaterialTextView?
                                        if (tvRate != null) {
                                            id = R.id.tv_remove_ads
                                            val tvRemoveAds = n_2.y(id, view) as MaterialTextView?
                                            if (tvRemoveAds != null) {
                                                id = R.id.tv_share
                                                val tvShare = n_2.y(id, view) as MaterialTextView?
                                                if (tvShare != null) {
                                                    id = R.id.tv_support
                                                    val tvSupport = n_2.y(id, view) as MaterialTextView?
                                                    if (tvSupport != null) {
                                                        id = R.id.tv_term
                                                        val tvTerm = n_2.y(id, view) as MaterialTextView?
                                                        if (tvTerm != null) {
                                                            id = R.id.tv_toolbar_title
                                                            if ((n_2.y(id, view) as MaterialTextView?) != null) {
                                                                id = R.id.tv_version
                                                                val tvVersion = n_2.y(id, view) as MaterialTextView?
                                                                if (tvVersion != null) {
                                                                    return SettingBinding(
                                                                        view as ConstraintLayout,
                                                                        btnBack,
                                                                        switchFloating,
                                                                        tvExclude,
                                                                        tvMaxBoost,
                                                                        tvPersonalizedAds,
                                                                        tvPrivacy,
                                                                        tvRate,
                                                                        tvRemoveAds,
                                                                        tvShare,
                                                                        tvSupport,
                                                                        tvTerm,
                                                                        tvVersion
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when the chain of checks broke, with id still pointing at the view that
        // failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun showPermissionDialog() {
        // Returns early so a sheet that is already showing is not shown a second time.
        if (dialog?.isShowing == true) {
            return
        }
        // Clears the window background so only the sheet's own drawing is visible around it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logEvent(event = "onCreate")
        // Runs only here, so the label shows the boost value as it was at creation; onResume does
        // not refresh it.
        updateMaxBoostText()
        // Every handler below checks validateClick first, and a false value drops the click.
        binding.btnBack.setOnClickListener { if (validateClick) finish() }
        binding.tvExclude.setOnClickListener {
            if (validateClick) SettingsOverlayClickListener(this, 0).onClick(it)
        }
        binding.tvMaxBoost.setOnClickListener {
            if (validateClick) MaxBoostClickListener(this, 0).onClick(it)
        }
        binding.tvRemoveAds.setOnClickListener { if (validateClick) premiumHelper.startPurchase(this) }
        binding.tvSupport.setOnClickListener {
            if (validateClick) premiumHelper.openFeedBackDialog(
                this
            )
        }
        binding.tvRate.setOnClickListener { if (validateClick) premiumHelper.openRateDialog(this) }
        binding.tvShare.setOnClickListener { if (validateClick) shareApp(this@SettingActivity) }
        binding.tvPrivacy.setOnClickListener {
            if (validateClick) openUrl(
                this@SettingActivity,
                "https://app.example/privacy-policy"
            )
        }
        binding.tvTerm.setOnClickListener {
            if (validateClick) openUrl(
                this@SettingActivity,
                "https://app.example/terms"
            )
        }
        binding.tvPersonalizedAds.setOnClickListener {
            if (validateClick) forceShowGdpr(
                this@SettingActivity
            )
        }
        // Attached before any setChecked call, so each later updateFloatingWidget that changes the
        // checked state fires this listener.
        binding.switchFloating.setOnCheckedChangeListener(SettingsCheckedChangeListener(this, 2))

        // 1 asks for the overlay permission, 2 for usage access
        dialog = PermissionBottomSheet({
            // Any value other than 1 or 2 is ignored. refreshInstance runs right before either
            // system screen is launched.
            when (it) {
                1 -> {
                    // The package: URI points the overlay screen at this app's own entry.
                    val intent =
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        )
                    PremiumHelperSetup.refreshInstance()
                    overlayLauncher.launch(intent)
                }

                2 -> {
                    // No package URI here, so the general usage-access list opens.
                    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    PremiumHelperSetup.refreshInstance()
                    usageAccessLauncher.launch(intent)
                }
            }
        }, false, this)
    }

    /**
     * The result code is ignored. The switch is recomputed from the current state, so the outcome
     * is the same whether the user granted the permission or backed out.
     */
    val overlayLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> updateFloatingWidget() }

    val usageAccessLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> updateFloatingWidget() }

    override fun onResume() {
        super.onResume()
        // Remove-ads shows only while d_2.b() is false, and personalized-ads shows only while
        // e_2.C.a().i() is true. The support label switches on the same d_2.b() value, so these
        // stay consistent on each resume.
        binding.tvRemoveAds.setVisibility(if (!d_2.b()) View.VISIBLE else View.GONE)
        binding.tvPersonalizedAds.setVisibility(if (!e_2.C.a().i()) View.GONE else View.VISIBLE)
        binding.tvSupport.text =
            getString(if (d_2.b()) R.string.ph_feature_4 else R.string.ph_customer_support)
        binding.tvVersion.text =
            getString(R.string.ph_version) + " v8.1.1"
        // Re-syncing on every resume also covers a return from system settings that did not go
        // through either launcher.
        updateFloatingWidget()
    }

    fun updateMaxBoostText() {
        logEvent("setTextMax")
        // For example, a boost value of 50 gives 150 and the label reads "150%". Only a value of
        // exactly 100 reaches 200, which shows the max string instead of a number.
        val percentage = 100 + boostSettings.getBoostValue()
        val valueSp = 14f
        // Converts 14 sp to pixels using the display metrics, so the user's font scale applies.
        // toInt truncates any fraction.
        val valuePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            valueSp,
            resources.displayMetrics
        ).toInt()
        Analytics.log("dpToPixel : sp = $valueSp : pixel = $valuePx")
        val valueText =
            if (percentage == 200) getString(R.string.max) else "%s%s".format(percentage.toString(), "%")
        // Three pieces in order: a bold heading, a line break, then the value in the computed size
        // with normal style.
        val spanModels = arrayOf(
            SpanModel(getString(R.string.maximum_allowed_boost), typeface = Typeface.BOLD),
            SpanModel(System.lineSeparator()),
            SpanModel(valueText, sizePx = valuePx, typeface = Typeface.NORMAL)
        )

        // Starts from an empty string and appends each piece with TextUtils.concat, which keeps
        // the spans of each part. A null text becomes empty, so its spans cover nothing.
        binding.tvMaxBoost.text = spanModels.fold<SpanModel, CharSequence>("") { acc, spanModel ->
            val text = spanModel.text ?: ""
            val span = SpannableString(text)
            // Each attribute is applied only when the model sets it, and each span covers the
            // piece's whole text.
            spanModel.sizePx?.let {
                span.setSpan(
                    AbsoluteSizeSpan(it),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            spanModel.typeface?.let {
                // StyleSpan takes Typeface style constants, so BOLD on the heading and NORMAL on
                // the value are applied directly.
                span.setSpan(
                    StyleSpan(it),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            spanModel.color?.let {
                span.setSpan(
                    ForegroundColorSpan(it),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            TextUtils.concat(acc, span)
        }
    }

    /**
     * The switch is on only when all four hold: the overlay permission, isWidgetAllowed, the
     * stored floating_widget_state (true when never stored), and SoundServiceState.isRunning. setChecked also fires the
     * listener set in onCreate whenever the checked value actually changes.
     */
    fun updateFloatingWidget() {
        logEvent("updateFloatingWidget")
        binding.switchFloating.setChecked(
            Settings.canDrawOverlays(this) && AppSettings.isWidgetAllowed(
                this
            )
                    && preferenceManager.sharedPreferences
                .getBoolean("floating_widget_state", true) && SoundServiceState.isRunning
        )
    }
}
