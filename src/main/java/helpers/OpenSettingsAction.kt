package helpers

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/** Opens the system's usage access settings (request code 102). */
class OpenSettingsAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 102)
    }
}
