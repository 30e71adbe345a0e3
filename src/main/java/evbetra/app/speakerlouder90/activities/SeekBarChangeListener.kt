package evbetra.app.speakerlouder90.activities

import android.content.Intent
import android.widget.SeekBar
import evbetra.app.speakerlouder90.music_player.PlayerService

/**
 * The player's seek bar (in seconds): while it is dragged the service's time updates are held
 * back and the time label follows the thumb; on release the service seeks there.
 */
class SeekBarChangeListener(private val activity: CurrentMusicPlayerActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            activity.binding.txtCurrentTime.text = CurrentMusicPlayerActivity.formatTime(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        activity.isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.isSeeking = false
        val intent = Intent(activity, PlayerService::class.java)
        intent.action = PlayerService.ACTION_SEEK
        intent.putExtra(PlayerService.EXTRA_SECONDS, seekBar.progress)
        activity.startService(intent)
    }
}
