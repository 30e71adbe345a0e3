// Stand-in for the analytics SDK's click log: clicks go to the log only.
package equalizer

import android.util.Log

object ClickLog {
    @JvmStatic
    fun log(screen: Any, click: String) {
        Log.i("Analytics", "${screen.javaClass.simpleName}: $click")
    }
}
