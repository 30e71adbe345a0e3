package audio

import android.content.Context
import android.media.AudioManager
import android.media.AudioPlaybackConfiguration
import android.os.Build
import android.os.Handler
import android.os.Looper
import utils.AppSettings

/**
 * The device's music volume.
 */
class SystemVolume(val context: Context, val appSettings: AppSettings) {
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** Run on the main thread when playback starts or stops on the device (one slot: the screen shown last sets it). */
    var onToggle: (() -> Unit)? = null

    // The same slot under the names the equalizer and music screens use
    var onVolumeChanged by ::onToggle
    var callback by ::onToggle
    var onMusicUpdate by ::onToggle

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.registerAudioPlaybackCallback(object : AudioManager.AudioPlaybackCallback() {
                override fun onPlaybackConfigChanged(configs: MutableList<AudioPlaybackConfiguration>?) {
                    onToggle?.invoke()
                }
            }, Handler(Looper.getMainLooper()))
        }
    }

    fun currentVolume(): Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    fun getVolume(): Int = currentVolume()

    fun isMusicActive(): Boolean = audioManager.isMusicActive
}
