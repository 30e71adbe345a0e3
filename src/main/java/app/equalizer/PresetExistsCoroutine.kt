/*
 * Suspends for 100 ms, so cancelling the calling coroutine in that window drops the message; the
 * toast is then built on the main dispatcher.
 */
package app.equalizer

import android.widget.Toast
import evbetra.app.speakerlouder90.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Shows the "preset already exists" message after a short delay
suspend fun presetExists(fragment: EqualizerFragment, inputText: String) {
    delay(100)
    withContext(Dispatchers.Main) {
        // inputText fills the format placeholder.
        val message = String.format(fragment.resources.getString(R.string.preset_already_exists), inputText)
        Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
    }
}
