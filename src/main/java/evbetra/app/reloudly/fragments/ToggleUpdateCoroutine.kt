package evbetra.app.reloudly.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Launch block run after playback starts or stops: waits for the player, then refreshes the boost screen. */
class ToggleUpdateCoroutine(
    private val fragment: BoostFragmentNew,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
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
