package helpers

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import audio.SystemVolume
import evbetra.app.speakerlouder90.services.SoundService
import kotlinx.coroutines.Job

/** Keeps the latest start job, so a new start can cancel the previous one, and starts/stops SoundService. */
object BoostServiceHolder {
    var job: Job? = null

    fun startService(context: Context, systemVolume: SystemVolume) {
        ContextCompat.startForegroundService(context, Intent(context, SoundService::class.java))
    }

    fun stopService(context: Context) {
        context.stopService(Intent(context, SoundService::class.java))
    }
}
