package evbetra.app.reloudly.fragments

import android.app.Activity
import android.content.Intent
import evbetra.app.speakerlouder90.services.SoundServiceState
import evbetra.app.speakerlouder90.services.SoundService

class Utils {
    companion object {
        /** The stop button: stops the boost and equalizer service when it runs, then closes the screen. */
        fun finishActivity(activity: Activity) {
            if (SoundServiceState.isRunning) activity.stopService(Intent(activity, SoundService::class.java))
            activity.finish()
        }
    }
}
