/*
 * For action 0, opens the apps list only when both the overlay permission and usage access are
 * granted. Otherwise it shows the activity's permission dialog. Every other action calls d_2.a_2.a
 * with the activity.
 */
package app.ui2

import android.content.Intent
import android.provider.Settings
import android.view.View
import evbetra.app.speakerlouder90.activities.AppsListActivity
import evbetra.app.speakerlouder90.activities.SettingActivity
import utils.AppSettings

class SettingsOverlayClickListener (private val activity: SettingActivity, private val action : Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Both checks must pass. Lacking either one leads to the dialog rather than
                // opening the list.
                if (Settings.canDrawOverlays(activity) && AppSettings.hasUsageAccess(activity)) {
                    activity.startActivity(Intent(activity, AppsListActivity::class.java))
                } else {
                    activity.showPermissionDialog()
                }
            }
            else -> {
                com.zipoapps.premiumhelper.d_2.a_2.a(activity)
            }
        }
    }
}
