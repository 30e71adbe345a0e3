package evbetra.app.reloudly.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Launch block run after playback starts or stops: waits for the player, then refreshes the boost screen. */
class ToggleUpdateCoroutine(
    private val fragment: BoostFragmentNew
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The wait runs on the caller's dispatcher; only the UI updates switch to Main.
        delay(500)
        withContext(Dispatchers.Main) {
            fragment.updateMusicBars()
            fragment.updateVolume()
        }
    }
}
