/*
 * Reacts to a compound button change for an owner whose type depends on mode; only mode 2 does
 * anything and any other mode is ignored. In mode 2 the owner is cast to EqualizerFragment. A user
 * press first flips the mute flag and refreshes the controls; a change made from code skips that
 * step. After that, the on branch or the off branch runs.
 */
package boost

import android.widget.CompoundButton
import analytics.Analytics
import evbetra.app.speakerlouder90.services.SoundServiceState
import app.equalizer.EqualizerFragment
import app.galvofen.PremiumHelperSetup
import helpers.BoostServiceHolder
import helpers.BoostServiceTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The equalizer switch of EqualizerFragment (mode 2). A press mutes or unmutes; on, the presets
 * are applied again, the service restarted and the dials pushed; off, both strengths go to 0.
 */
class BoostRadioListener(private val owner: Any, private val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            2 -> {
                // The cast throws ClassCastException if mode 2 is paired with an owner that is not
                // an EqualizerFragment.
                val fragment = owner as EqualizerFragment
                // isPressed tells a user touch apart from a setChecked call made from code, so
                // restoring the switch state in code leaves the muted setting alone.
                if (buttonView.isPressed) {
                    fragment.eqSettings.setMuted(!isChecked)
                    fragment.refreshEqControls()
                }
                if (isChecked) {
                    fragment.loadEqPresets()
                    Analytics.log("startSoundService")
                    if (SoundServiceState.isRunning) {
                        PremiumHelperSetup.trackEvent("volume_boost_started")
                    }
                    // The earlier job is cancelled before the new one is stored, so each turn-on
                    // replaces the running BoostServiceTask instead of starting a second one
                    // beside it.
                    BoostServiceHolder.job?.cancel(null)
                    BoostServiceHolder.job = CoroutineScope(Dispatchers.IO).launch(
                        block = BoostServiceTask(fragment.requireActivity(), fragment.systemVolume, null)
                    )
                    // launch returns at once, so applyVolume runs without waiting for the task it
                    // just started.
                    EqualizerFragment.applyVolume(fragment)
                } else {
                    // Turning off only zeroes bass and virtualizer strength; the presets and the
                    // held job are left as they are.
                    fragment.eqSettings.setBassStrength(0)
                    fragment.eqSettings.setVirtualizerStrength(0)
                }
            }
        }
    }
}
