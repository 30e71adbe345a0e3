package utils

import android.app.Activity
import android.os.SystemClock
import android.view.View

object AppUtils {
    /** Before a screen sends the user to a system settings screen (as SettingActivity does). */
    fun beforeLeavingApp(activity: Activity) {
        app.galvofen.PremiumHelperSetup.refreshInstance()
    }

    private var lastClickTime = 0L

    /** Sets a click listener that ignores taps coming within 500 ms of the last accepted one. */
    fun onSafeClick(action: () -> Unit, view: View) {
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= 500) {
                lastClickTime = now
                action()
            }
        }
    }
}
