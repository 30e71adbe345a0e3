/*
 * Waits half a second, then refreshes the sound bars and volume on the main thread.
 */
package evbetra.app.reloudly.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun EqFragmentNew.initEq() {
    delay(500)
    withContext(Dispatchers.Main) {
        updateSoundBars()
        updateVolume()
    }
}
