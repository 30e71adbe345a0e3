/*
 * After a 100 ms pause, on the main thread, records a save event for analytics and then shows a
 * short toast built from the saved_successfully string with the preset name filled in.
 */
package evbetra.app.reloudly.fragments

import android.widget.Toast

import evbetra.app.speakerlouder90.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import app.galvofen.PremiumHelperSetup

suspend fun EqFragmentNew.presetSaved(presetName: String) {
    delay(100)
    withContext(Dispatchers.Main) {
        PremiumHelperSetup.trackEvent("volume_boost_saved")
        val activity = requireActivity()
        val saved = resources.getString(R.string.saved_successfully)
        // String.format puts presetName into the resource's placeholder, and an extra argument is
        // ignored if the string has none.
        val formatted = String.format(saved, presetName)
        Toast.makeText(activity, formatted, Toast.LENGTH_SHORT).show()
    }
}
