/*
 * Maps each changed preference key to the SoundService update it needs; keys not listed are
 * ignored.
 */
package evbetra.app.speakerlouder90.services

import android.content.SharedPreferences
import audio.BoostController

/** Brings preference changes made by the screens to the running SoundService. */
class PrefsListener(private val service: SoundService) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key becomes an empty name and matches none of the cases below.
        val name = key.orEmpty()
        when {
            name == BoostController.BOOST_LEVEL || name == "boost_mute" || name == "max_boost" -> service.updateBoost()
            name == "eq_mute" || name.startsWith("eq_band_") -> service.updateEq()
            name == "floating_widget_state" -> service.updateQuickBallVisibility(service.currentPackageName)
            name == "selected_packages" -> {
                // The selection is refreshed first, so the visibility check for the current app
                // uses the new list.
                service.updateSelectedApps()
                service.updateQuickBallVisibility(service.currentPackageName)
            }
        }
    }
}
