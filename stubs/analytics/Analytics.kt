// Stand-in for the analytics SDK: events and messages go to the log only.
package analytics

import android.util.Log

object Analytics {
    @JvmStatic
    fun logEvent(event: String) {
        Log.i("Analytics", "event: $event")
    }

    @JvmStatic
    fun track(event: String) = logEvent(event)

    @JvmStatic
    fun log(message: String) {
        Log.d("Analytics", message)
    }
}
