/*
 * Builds and registers the app's single PremiumHelper instance from string, layout and color
 * resources, and gives a few thin helpers that call into that instance afterwards. configure fills
 * a PremiumHelperConfiguration.a_2 builder: the activity classes and layout arrays go into fields,
 * and most settings go as strings into the map builder.b, keyed by the a value of constants on
 * b_2. It then validates that map and those fields, builds the configuration and creates the
 * instance under a lock. Only configure assigns PremiumHelper.E; the other functions reach the
 * library through PremiumHelper.a_2.a().
 */
package app.galvofen

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import com.zipoapps.premiumhelper.ui.rate.f_2
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.PermissionActivity
import kotlinx.coroutines.launch
import lf.p_2
import nf.b_2

object PremiumHelperSetup {

fun refreshInstance() {

    PremiumHelper.a_2.a().h()

}

fun configure(application: Application) {
    val builder = PremiumHelperConfiguration.a_2(0)

    builder.j = PermissionActivity::class.java

    // builder.i must be non-null: the validation block throws without it, and the constructor call
    // below unwraps it with !!.
    builder.i = NewHomeActivity::class.java

    val mainSku = application.getString(R.string.ph_main_sku)
    val mainSkuParam = b_2.k
    builder.b[mainSkuParam.a] = mainSku

    // Each of the three layout arrays d, g and h must hold at least one layout, or validation
    // throws, unless builder.l is true.
    builder.d = intArrayOf(R.layout.activity_start_like_pro_x_to_close)

    builder.g = intArrayOf(R.layout.activity_relaunch_premium)

    builder.h = intArrayOf(R.layout.activity_relaunch_premium_one_time)

    val rateDialogType = b_2.e_2.STARS
    val rateDialogMode = f_2.b_2.VALIDATE_INTENT
    val mainButtonColor: Int? = R.color.ph_cta_color
    if (mainButtonColor == null) {
        throw IllegalStateException("Main button color is mandatory")
    }
    val rateBarStyle = zf.e_2(mainButtonColor, null, null, null, null, null)
    val rateSessionStart: Int? = 1
    val supportEmail = application.getString(R.string.ph_support_email)
    val supportEmailVip = application.getString(R.string.ph_support_email_vip)
    // Support e-mails are only needed for rate dialogs other than thumbs up
    val supportEmails = if (rateDialogType != b_2.e_2.THUMBSUP) {
        // With rateDialogType fixed to STARS, this branch always runs, so a blank support email or
        // VIP support email string makes configure throw.
        if (supportEmail.isBlank() || supportEmailVip.isBlank()) {
            throw IllegalStateException("Support emails are mandatory when rate type is : " + rateDialogType.name)
        }
        zf.f_2(supportEmail, supportEmailVip)
    } else {
        null
    }
    val rateTypeParam = b_2.o0
    val params = builder.b
    // Enum settings are stored by name, so this entry becomes "STARS". The rate dialog check later
    // only requires it to be non-empty.
    params[rateTypeParam.a] = rateDialogType.name
    builder.m = rateBarStyle
    params[b_2.w.a] = rateDialogMode.name
    if (supportEmails != null) {
        builder.a(b_2.p0, supportEmails.a)
        builder.a(b_2.q0, supportEmails.b)
    }
    if (rateSessionStart != null) {
        // The value 1 is stored as the string "1", because every entry in builder.b is a string.
        params[b_2.v.a] = rateSessionStart.toString()
    }

    val adManagerConfig = AdManagerConfiguration.Builder()
        .bannerAd(application.getString(R.string.ph_banner_ad_id))
        .interstitialAd(application.getString(R.string.ph_interstitial_ad_id))
        .rewardedAd(application.getString(R.string.ph_rewarded_ad_id))
        .nativeAd(application.getString(R.string.ph_native_ad_id))
        .exitBannerAd(application.getString(R.string.ph_exit_banner_ad_id))
        .exitNativeAd(application.getString(R.string.ph_exit_native_ad_id))
        .build()
    val bannerParam = b_2.n
    // A null ad unit id is stored as "" here. The interstitial id is stored as returned, so only
    // the interstitial entry can end up null.
    params[bannerParam.a] = adManagerConfig.banner ?: ""
    val interstitialParam = b_2.o
    params[interstitialParam.a] = adManagerConfig.interstitial
    params[b_2.p.a] = adManagerConfig.native ?: ""
    params[b_2.q.a] = adManagerConfig.rewarded ?: ""
    params[b_2.r.a] = adManagerConfig.exit_banner ?: ""
    params[b_2.s.a] = adManagerConfig.exit_native ?: ""

    val testAdvertisingIds = adManagerConfig.testAdvertisingIds
    if (testAdvertisingIds != null) {
        builder.n.putStringArray("test_advertising_ids", testAdvertisingIds.toTypedArray())
    }

    // Boolean settings go into the map as the strings "true" or "false". Typed values such as 180L
    // and the SESSION capping type go through builder.a instead.
    params[b_2.A.a] = false.toString()

    builder.a(b_2.X, true)
    params[b_2.C.a] = false.toString()
    val cappingType = b_2.b_3.SESSION
    builder.a(b_2.G, 180L)
    builder.a(b_2.J, cappingType)
    builder.k = false
    builder.a(b_2.D, 120L)
    builder.a(b_2.E, cappingType)

    val termsParam = b_2.y
    params[termsParam.a] = application.getString(R.string.ph_terms_link)
    val privacyParam = b_2.z
    params[privacyParam.a] = application.getString(R.string.ph_privacy_policy_link)

    // Validate the collected settings before building the configuration
    if (builder.i == null) {
        throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
    }
    // When builder.l is true, all four layout checks below are skipped, including the one-time
    // layout check.
    val skipLayoutChecks = builder.l
    if (!skipLayoutChecks && builder.d.isEmpty()) {
        throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
    }
    if (!skipLayoutChecks && builder.g.isEmpty()) {
        throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
    }
    if (!skipLayoutChecks && builder.h.isEmpty()) {
        throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
    }
    val configParams = builder.b
    if (configParams[mainSkuParam.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
    }
    val oneTimeParam = b_2.l
    // A one-time SKU may be absent, but a present empty string throws. The strikethrough SKU
    // follows the same rule.
    val oneTimeSku = configParams[oneTimeParam.a]
    val oneTimeStrikeParam = b_2.m
    if (oneTimeSku != null && oneTimeSku.isEmpty()) {
        throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
    }
    val oneTimeStrikeSku = configParams[oneTimeStrikeParam.a]
    if (oneTimeStrikeSku != null && oneTimeStrikeSku.isEmpty()) {
        throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
    }
    // Example: a one-time SKU of "x" with no strikethrough entry throws here, while neither entry
    // set passes.
    if (!configParams[oneTimeParam.a].isNullOrEmpty() && configParams[oneTimeStrikeParam.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
    }
    if (!skipLayoutChecks && configParams[oneTimeParam.a] != null && builder.h.isEmpty()) {
        throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
    }
    // This passes if either banner or interstitial is non-empty. A missing banner id became ""
    // above, so the interstitial id can satisfy the check alone.
    if (configParams[bannerParam.a].isNullOrEmpty() && configParams[interstitialParam.a].isNullOrEmpty()) {
        throw IllegalArgumentException("Please provide ads configuration.")
    }
    if (configParams[termsParam.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
    }
    if (configParams[privacyParam.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
    }
    if (configParams[rateTypeParam.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
    }
    // The d0 entry is required only when the b0 entry equals "APPLOVIN". configure itself writes
    // neither key.
    if (configParams[b_2.b0.a] == "APPLOVIN" && configParams[b_2.d0.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
    }

    // Arguments are positional: the nulls and the false fill fixed slots, so reordering them
    // changes which setting each value lands in.
    val configuration = PremiumHelperConfiguration(
        builder.i!!, builder.j, null, builder.c, builder.d, null,
        null, builder.g, builder.h, false, builder.k, builder.l, builder.m, builder.n, builder.b
    )

    // Create the PremiumHelper instance only once
    if (PremiumHelper.E == null) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and this
        // inner test stops two racing threads from each constructing one.
        synchronized(PremiumHelper.C) {
            if (PremiumHelper.E == null) {
                // The timestamp is set just before the constructor runs, and only when the
                // tracker's a is non-null, because of the ?. call.
                StartupPerformanceTracker.a_2.a().a?.phStartTimestamp = System.currentTimeMillis()
                val premiumHelper = PremiumHelper(application, configuration)
                PremiumHelper.E = premiumHelper
                PremiumHelper.e(premiumHelper)
            }
        }
    }
}

/**
 * Sets premiumHelper.n.h to true before launching the coroutine built by p_2 with the callback
 * value, the helper, the activity and -1. Running it in lifecycleScope ties it to the activity, so
 * it is cancelled when the activity is destroyed.
 */
fun showRateDialog(activity: AppCompatActivity, simpleCallbackOptional: Int) {
    val premiumHelper = PremiumHelper.a_2.a()
    premiumHelper.n.h = true
    activity.lifecycleScope.launch(block = p_2(simpleCallbackOptional, premiumHelper, activity, -1, null, null))
}

/**
 * Each call fetches the instance again and passes the event string to its j.q.
 */
fun trackEvent(event: String) {
    PremiumHelper.a_2.a().j.q(event)
}

/**
 * Same behaviour as trackEvent under a second name.
 */
fun logEvent(event: String) = trackEvent(event)
}
