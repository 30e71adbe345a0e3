/*
 * Routes CompoundButton check changes to one of three owners, chosen by mode when the listener is
 * built. Mode 0 drives a MainActivity's punch-hole screen setting, 1 drives an EqFragmentNew's
 * equalizer and boost state, and any other value drives a CurrentMusicPlayerActivity's playback
 * toggle. owner is cast to the type its mode expects on every change, so a mismatched pair fails
 * with a ClassCastException at the first check rather than at construction. Mode 1 writes
 * BoostServiceHolder.job, a shared slot holding the running boost coroutine, which is cancelled
 * and replaced on each start.
 */
package app.listener

import analytics.Analytics
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import evbetra.app.speakerlouder90.services.SoundServiceState
import androidx.lifecycle.lifecycleScope
import audio.EqualizerController
import app.ui2.BaseActivity
import app.ui2.PlaybackToggleTask
import com.example.lightningedge.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import edgebinding.MainActivityBinding
import evbetra.app.reloudly.fragments.EqFragmentNew
import evbetra.app.speakerlouder90.activities.CurrentMusicPlayerActivity
import helpers.BoostServiceHolder
import helpers.BoostServiceTask
import app.galvofen.PremiumHelperSetup

class MultiCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged: 0 and 1 are named cases, and every other value falls
     * to the player branch.
     */
    @JvmField
    val mode: Int
    /**
     * Target that the chosen branch acts on; it is typed Any so one listener class serves
     * unrelated screens, and it is only cast inside onCheckedChanged.
     */
    @JvmField
    val owner: Any

    constructor(owner: Any, mode: Int) {
        this.mode = mode
        this.owner = owner
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (this.mode) {
            0 -> {
                val activity = this.owner as MainActivity
                // holeShape is the string "circle" while checked and "No" otherwise; no other
                // value is written here.
                activity.themeModel().holeShape = if (isChecked) "circle" else "No"
                val themeModel = activity.themeModel()
                // Defaults holeX to half the screen width only when it is unset, e.g. 1080 px wide
                // gives 540, and keeps an existing position.
                themeModel.holeX = if (themeModel.holeX == null) activity.resources.displayMetrics.widthPixels / 2 else themeModel.holeX
                val binding = activity.binding
                val punchHoleLayout = if (isChecked) {
                    // Unchecking the notch and full-screen switches leaves punch-hole as the only
                    // one of the three on; setting isChecked fires those switches' own listeners
                    // if their state changes.
                    binding.notchSwitch.isChecked = false
                    binding.fullScreenSwitch.isChecked = false
                    binding.punchHoleLayout
                } else {
                    binding.punchHoleLayout
                }
                punchHoleLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
                // Applied last so the theme sees the updated shape, position and sibling switch
                // changes together.
                activity.applyTheme(activity.themeModel())
            }
            1 -> {
                val eqFragment = this.owner as EqFragmentNew
                val bundle = Bundle()
                // isPressed is true only for a user touch, so programmatic setChecked calls update
                // the UI and boost without touching the muted setting.
                if (buttonView.isPressed) {
                    // Muted is the inverse of the switch: checked means the equalizer is audible.
                    eqFragment.eqSettings.setMuted(!isChecked)
                    eqFragment.updateEq()
                }
                PremiumHelperSetup.trackEvent(if (isChecked) "volume_boost_enabled" else "volume_boost_disabled")
                if (isChecked) {
                    eqFragment.binding.spinnerTitle.setEnabled(true)
                    eqFragment.binding.btnSave.setEnabled(true)
                    eqFragment.binding.btnReset.setEnabled(true)
                    eqFragment.loadEqSounds()
                    bundle.putBoolean("equalizer_on", isChecked)
                    Analytics.logEvent("equalizer_on_off_status")
                    try {
                        // requireActivity throws when the fragment is detached; the catch below
                        // logs that and skips starting the boost, while the seek bar updates after
                        // it still run.
                        val activity = eqFragment.requireActivity()
                        val baseActivity = activity as? BaseActivity<*>
                        Log.i("EqFragmentNew", "isDestroyed: " + (baseActivity?.isDestroyed).toString())
                        val requireActivity = eqFragment.requireActivity()
                        val volumeSettings = eqFragment.systemVolume
                        Analytics.logEvent("startSoundService")
                        if (SoundServiceState.isRunning) {
                            PremiumHelperSetup.trackEvent("volume_boost_started")
                        }
                        // Replace any running boost service job
                        BoostServiceHolder.job?.cancel(null)
                        BoostServiceHolder.job = null
                        // Runs in a fresh CoroutineScope on Dispatchers.Default that is not tied
                        // to the fragment's lifecycle, so it lives until the next replacement
                        // cancels it through BoostServiceHolder.job.
                        BoostServiceHolder.job = CoroutineScope(Dispatchers.Default).launch(block = BoostServiceTask(requireActivity, volumeSettings, null))
                    } catch (e: Exception) {
                        Log.e("EqFragmentNew", e.message.toString())
                    }
                    val boostController = eqFragment.eqHelper
                    // Seek bars and saved strengths are both read from eqHelper, so the visible
                    // bars and the applied effect start from the same values.
                    eqFragment.binding.boostBass.setProgress(boostController.getBassValue())
                    eqFragment.binding.boostVirtualizer.setProgress(boostController.getVirtualizerValue())
                    eqFragment.eqSettings.setBassStrength(boostController.getBassValue())
                    eqFragment.eqSettings.setVirtualizerStrength(boostController.getVirtualizerValue())
                } else if (!isChecked) {
                    eqFragment.binding.spinnerTitle.setEnabled(false)
                    eqFragment.binding.btnSave.setEnabled(false)
                    eqFragment.binding.btnReset.setEnabled(false)
                    // Turning off zeroes bass and virtualizer in both settings and seek bars; the
                    // earlier values are not kept here, and re-enabling reads them again from
                    // eqHelper.
                    eqFragment.eqSettings.setBassStrength(0)
                    eqFragment.eqSettings.setVirtualizerStrength(0)
                    eqFragment.binding.boostBass.setProgress(0)
                    eqFragment.binding.boostVirtualizer.setProgress(0)
                }
                bundle.putBoolean("equalizer_off", isChecked)
                Analytics.logEvent("equalizer_on_off_status")
            }
            else -> {
                val playerActivity = this.owner as CurrentMusicPlayerActivity
                // Whatever the previous toggle stored in job is cancelled before job is
                // replaced, so only the newest toggle's result stays referenced.
                playerActivity.job?.cancel(null)
                // lifecycleScope cancels the toggle task if the activity is destroyed before it
                // finishes.
                playerActivity.job = playerActivity.lifecycleScope.launch { PlaybackToggleTask(isChecked, playerActivity).execute() }
            }
        }
    }
}
