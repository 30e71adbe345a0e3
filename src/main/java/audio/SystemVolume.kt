package audio

import android.content.Context
import android.media.AudioManager
import utils.AppSettings

/**
 * The device's music volume.
 */
class SystemVolume(val context: Context, val appSettings: AppSettings) {
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
