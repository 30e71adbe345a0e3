package utils

import evbetra.app.speakerlouder90.activities.CurrentMusicPlayerActivity

object TimeUtils {
    /**
     * Milliseconds as the player shows them ("mm:ss", or "hh:mm:ss" from one hour on).
     */
    fun formatDuration(ms: Long): String = CurrentMusicPlayerActivity.formatTime((ms / 1000).toInt())
}
