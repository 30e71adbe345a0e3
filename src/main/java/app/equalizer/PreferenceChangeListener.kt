/*
 * Refreshes a BoosterFragment when the boost_mute preference changes; other keys are ignored.
 */
package app.equalizer

import android.content.SharedPreferences

class PreferenceChangeListener(private val fragment: BoosterFragment) :
    SharedPreferences.OnSharedPreferenceChangeListener {

        override fun onSharedPreferenceChanged(
            sharedPreferences: SharedPreferences,
            key: String?
        ) {
            // A null key is treated like any unknown key and ignored.
            when (key.orEmpty()) {
                "boost_mute" -> {
                    fragment.updateVolume(-1)
                    fragment.updateVisibility()
                }
            }
        }
}
