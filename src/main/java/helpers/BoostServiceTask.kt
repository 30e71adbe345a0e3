/*
 * Wraps SoundService's foreground start as a suspend launch block; invoking it hands the stored
 * context to BoostServiceHolder, which calls ContextCompat.startForegroundService.
 */
package helpers

import android.content.Context
import audio.SystemVolume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Launch block that starts SoundService on the main thread: launch(block = BoostServiceTask(ctx, volume, null)). */
class BoostServiceTask(
    private val context: Context,
    private val systemVolume: SystemVolume,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument goes unused; withContext suspends until the start call has returned
        // on the main dispatcher.
        withContext(Dispatchers.Main) {
            BoostServiceHolder.startService(context, systemVolume)
        }
    }
}
