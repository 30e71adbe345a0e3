/*
 * After a short pause, sends PlayerService either a "play" intent or an "action.ACTION_PAUSE"
 * intent, depending on shouldPlay. The service is started with startService in both cases.
 */
package app.ui2

import android.content.Intent
import evbetra.app.speakerlouder90.activities.CurrentMusicPlayerActivity
import evbetra.app.speakerlouder90.music_player.PlayerService
import kotlinx.coroutines.delay

/**
 * Handles starting and pausing the player service.
 */
class PlaybackToggleTask(
    private val shouldPlay: Boolean,
    private val activity: CurrentMusicPlayerActivity
) {

    suspend fun execute() {
        // The wait suspends the coroutine. If the calling scope is cancelled during these 300 ms,
        // no intent is sent.
        delay(300L)

        if (shouldPlay) {
            Intent(activity, PlayerService::class.java).apply {
                action = "play"
                activity.startService(this)
            }
        } else {
            Intent(activity, PlayerService::class.java).apply {
                action = "action.ACTION_PAUSE"
                activity.startService(this)
            }
        }
    }
}
