/*
 * Handles switches on settings screens for three modes. Mode 0 drives a MainActivity's notch
 * setting, 1 does nothing with its Chip owner, and any other value toggles the floating widget on
 * a SettingActivity. owner is typed KeyEvent.Callback, which activities and views both implement,
 * and each branch casts it to its own type. The widget branch writes the preference and may
 * restart the boost coroutine through BoostServiceHolder.job, the same slot the equalizer listener
 * replaces.
 */
package app.listener

import analytics.Analytics
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import evbetra.app.speakerlouder90.services.SoundServiceState
import com.example.lightningedge.ui.MainActivity
import com.google.android.material.chip.Chip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import edgebinding.MainActivityBinding
import evbetra.app.speakerlouder90.activities.SettingActivity
import utils.AppSettings
import helpers.BoostServiceHolder
import helpers.BoostServiceTask
import app.galvofen.PremiumHelperSetup

class SettingsCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    @JvmField
    val mode: Int
    @JvmField
    val owner: KeyEvent.Callback

    constructor(owner: KeyEvent.Callback, mode: Int) {
        this.mode = mode
        this.owner = owner
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (this.mode) {
            0 -> {
                val activity = this.owner as MainActivity
                // notchCheck mirrors the switch directly as a boolean, unlike the punch-hole
                // listener, which maps its switch to a shape string.
                activity.themeModel().notchCheck = isChecked
                val binding = activity.binding
                val linearLayout = if (isChecked) {
                    // Checking notch turns off punch-hole and full-screen so only notch stays on;
                    // their own listeners run if their state changes.
                    binding.punchHoleSwitch.isChecked = false
                    binding.fullScreenSwitch.isChecked = false
                    binding.notchLayout
                } else {
                    binding.notchLayout
                }
                linearLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
                activity.applyTheme(activity.themeModel())
            }
            1 -> {
                // The chip's own stored listener is private to the material library, which calls it
                // itself; nothing builds this mode.
                this.owner as Chip
            }
            else -> {
                val settingActivity = this.owner as SettingActivity
                // updateFloatingWidget runs before the permission check and again after the
                // preference is saved, so the widget reflects the new state.
                settingActivity.updateFloatingWidget()
                // Overlay permission and the AppSettings permission must both be granted;
                // otherwise the preference is left unchanged and the permission dialog is shown
                // instead.
                if (Settings.canDrawOverlays(settingActivity) && AppSettings.isPermissionGranted(settingActivity)) {
                    settingActivity.preferenceManager.putBoolean("floating_widget_state", isChecked)
                    if (isChecked) {
                        val volumeSettings = settingActivity.volumeSettings
                        Analytics.logEvent("startSoundService")
                        if (SoundServiceState.isRunning) {
                            PremiumHelperSetup.trackEvent("volume_boost_started")
                        }
                        // Replace any running boost service job
                        BoostServiceHolder.job?.cancel(null)
                        BoostServiceHolder.job = null
                        // Unchecking saves false but does not cancel BoostServiceHolder.job; only
                        // a new check replaces it.
                        BoostServiceHolder.job = CoroutineScope(Dispatchers.Default).launch(block = BoostServiceTask(settingActivity, volumeSettings, null))
                    }
                    settingActivity.updateFloatingWidget()
                } else {
                    settingActivity.showPermissionDialog()
                }
            }
        }
    }
}
