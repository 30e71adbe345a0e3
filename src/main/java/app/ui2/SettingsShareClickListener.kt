/*
 * For action 0, gets the premium helper and then records "SOURCE_SETTINGS" with -1 through
 * SourcePreferences. Any other action passes the value configured under ConfigKeys.INFO_PAGE_URL
 * to y_2.p. The same activity is passed to each call.
 */
package app.ui2

import android.view.View
import com.zipoapps.premiumhelper.util.y_2
import evbetra.app.speakerlouder90.activities.SettingActivity
import config.ConfigKeys
import preferences.SourcePreferences

class SettingsShareClickListener (private val activity: SettingActivity, private val action: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                com.zipoapps.premiumhelper.e_2.a_2.a()
                SourcePreferences.setSource(
                    activity,
                    "SOURCE_SETTINGS",
                    -1
                )
            }
            else -> {
                y_2.p(
                    activity,
                    com.zipoapps.premiumhelper.e_2.a_2.a().i
                        .i(ConfigKeys.INFO_PAGE_URL)
                )
            }
        }
    }
}
