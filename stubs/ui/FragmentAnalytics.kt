// Stand-in for the analytics SDK's per-screen events: events go to the log only.
package ui

import android.util.Log
import androidx.fragment.app.Fragment

object FragmentAnalytics {
    @JvmStatic
    fun logEvent(fragment: Fragment, event: String) {
        Log.i("Analytics", "${fragment.javaClass.simpleName}: $event")
    }
}
