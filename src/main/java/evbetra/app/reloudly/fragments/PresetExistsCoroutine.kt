/*
 * After a 100 ms pause, shows a short toast on the main thread built from the
 * preset_already_exists string with the preset name filled in.
 */
package evbetra.app.reloudly.fragments

import android.widget.Toast

import evbetra.app.speakerlouder90.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun EqFragmentNew.presetExists(presetName: String) {
    delay(100)
    withContext(Dispatchers.Main) {
        // requireActivity throws IllegalStateException if the fragment is detached when the pause
        // ends.
        val activity = requireActivity()
        val existence = resources.getString(R.string.preset_already_exists)
        val formatted = String.format(existence, presetName)
        Toast.makeText(activity, formatted, Toast.LENGTH_SHORT).show()
    }
}
