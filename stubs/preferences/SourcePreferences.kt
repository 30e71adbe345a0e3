// Stand-in for the premium-helper SDK's purchase-screen opener (by source). No billing here: the
// source is logged and nothing is offered.
package preferences

import android.app.Activity
import android.util.Log

object SourcePreferences {
    @JvmStatic
    fun setSource(activity: Activity, source: String, theme: Int) {
        Log.i("PremiumHelper", "purchase screen from $source: no billing")
    }
}
