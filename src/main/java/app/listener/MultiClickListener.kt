/*
 * Handles taps for ten numbered modes plus a default, each bound at construction to a different
 * owner screen or dialog. mode picks the branch, and owner is cast to that branch's type only when
 * a click arrives. Branches mostly forward the tap to the owner: clearing a selection, running a
 * stored callback, launching a coroutine in the owner's lifecycleScope, dismissing a dialog, or
 * sending a previous-track intent to PlayerService. Branches share no state with each other, and a
 * mode paired with the wrong owner type throws ClassCastException on the first tap.
 */
package app.listener

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.lightningedge.ui.MainActivity
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.util.z_2
import kotlinx.coroutines.launch
import evbetra.app.reloudly.activities.EditLightingThemeActivity
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.reloudly.fragments.AudioPlayerFragmentNew
import evbetra.app.reloudly.fragments.EdgeBorderFragment
import evbetra.app.reloudly.fragments.MusicFragmentNew
import evbetra.app.reloudly.fragments.SpeakerCleanFragmentNew
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.CurrentMusicPlayerActivity
import evbetra.app.speakerlouder90.music_player.PlayerService
import utils.AppSettings
import theme.ThemeCoroutine
import ui.FragmentAnalytics
import app.equalizer.MusicFragment

class MultiClickListener : View.OnClickListener {
    /**
     * Selects the branch: 0 to 9 are explicit cases, and any other value uses the MusicFragment
     * default.
     */
    @JvmField
    val mode: Int
    /**
     * Cast per branch at click time; the constructor does not check its type.
     */
    @JvmField
    val owner: Any

    constructor(owner: Any, mode: Int) {
        this.mode = mode
        this.owner = owner
    }

    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                (this.owner as MainActivity).selectPosition(-1)
            }

            1 -> {
                (this.owner as CallbackHolder).callback.invoke()
            }

            2 -> {
                IntegrationInspectorActivity.d(this.owner as IntegrationInspectorActivity, view)
            }

            3 -> {
                val rateBarDialog = this.owner as RateBarDialog
                val requireActivity = rateBarDialog.requireActivity()
                val bundle = rateBarDialog.arguments
                // Missing arguments and a missing key both read as false for rate_source.
                val rateSource = bundle?.getBoolean("rate_source", false) ?: false
                // The coroutine is launched in the activity's lifecycleScope, not the dialog's, so
                // it keeps running after the dismiss below.
                requireActivity.lifecycleScope.launch(block = z_2(requireActivity, null, rateSource))
                com.zipoapps.premiumhelper.e_2.a_2.a().h.n("positive")
                rateBarDialog.c(5, "rate")
                val bundles = arrayOf<Bundle>()
                com.zipoapps.premiumhelper.e_2.a_2.a().j.q("Rate_us_positive", *bundles)
                rateBarDialog.d = true
                // dismissAllowingStateLoss lets the dismiss happen even after the activity has
                // saved its state, where a plain dismiss would throw.
                rateBarDialog.dismissAllowingStateLoss()
            }

            4 -> {
                val editLightingThemeActivity = this.owner as EditLightingThemeActivity
                editLightingThemeActivity.lifecycleScope.launch(block = ThemeCoroutine(editLightingThemeActivity, null))
            }

            5 -> {
                val audioPlayerFragmentNew = this.owner as AudioPlayerFragmentNew
                // Logs create_playlist_fail and then closes the dialog; when dialog is already
                // null, only the event is logged.
                FragmentAnalytics.logEvent(audioPlayerFragmentNew, "create_playlist_fail")
                audioPlayerFragmentNew.dialog?.dismiss()
            }

            6 -> {
                val edgeBorderFragment = this.owner as EdgeBorderFragment
                // Hides both the notch and hole settings panels and resets notchCheck and
                // holeShape, the same fields the check listeners set, before the theme is applied.
                edgeBorderFragment.binding.clNotchSetting.visibility = View.GONE
                edgeBorderFragment.binding.clHoleSetting.visibility = View.GONE
                edgeBorderFragment.themeModel.notchCheck = false
                edgeBorderFragment.themeModel.holeShape = "No"
                val themeModel = edgeBorderFragment.themeModel
                // holeX falls back to half the screen width only when it is unset, e.g. 1440 px
                // wide gives 720.
                themeModel.holeX = if (themeModel.holeX == null) edgeBorderFragment.resources.displayMetrics.widthPixels / 2 else edgeBorderFragment.themeModel.holeX
                edgeBorderFragment.applyTheme(edgeBorderFragment.themeModel)
                EdgeBorderFragment.resetBackgrounds(edgeBorderFragment.binding.clFullScreen, edgeBorderFragment.binding.clPunchHoleScreen, edgeBorderFragment.binding.clNotchScreen)
            }

            7 -> {
                val musicFragmentNew = this.owner as MusicFragmentNew
                // Without notification access the tap only opens the access dialog; music info is
                // refreshed only once access exists.
                if (musicFragmentNew.hasNotificationAccess()) {
                    musicFragmentNew.refreshMusicInfo()
                } else {
                    musicFragmentNew.showNotificationAccessDialog()
                }
            }

            8 -> {
                val speakerCleanFragmentNew = this.owner as SpeakerCleanFragmentNew
                // Marks playback as stopped before the cleaner itself is stopped.
                speakerCleanFragmentNew.setPlaying(false)
                speakerCleanFragmentNew.cleaner.stop()
            }

            9 -> {
                val context = this.owner as CurrentMusicPlayerActivity
                // At position 0 or below, no previous action is sent. A short toast is shown
                // instead.
                if (PlayerService.currentPosition > 0) {
                    val intent = Intent(context, PlayerService::class.java)
                    intent.setAction("action.ACTION_PREVIOUS")
                    context.startService(intent)
                    PlayerService.PlayerServiceCompanion.update(context)
                } else {
                    Toast.makeText(context, "No more songs", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                val musicFragment = this.owner as MusicFragment
                val activity = musicFragment.requireActivity()
                val permissionText = musicFragment.getString(R.string.pm_notification)
                val permissionListener = musicFragment.permissionListener
                // systemVolume is attached to the home activity only when requestPermission
                // returns true, while the music name below is refreshed in either case.
                if (AppSettings.requestPermission(activity, permissionText, 104, permissionListener)) {
                    // Casting requireActivity to NewHomeActivity throws if this fragment is hosted
                    // by any other activity.
                    val homeActivity = musicFragment.requireActivity() as NewHomeActivity
                    musicFragment.systemVolume.attach(homeActivity)
                }
                musicFragment.refreshMusicName()
            }
        }
    }
}
