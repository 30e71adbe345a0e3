/*
 * Handles preference clicks and picks its action from the kind given at construction. Kind 0
 * launches a PreferenceLaunchTask in the activity's lifecycle scope, so the task ends with that
 * activity's lifecycle. Every other kind passes the activity and the value read under
 * ConfigKeys.LINK to a helper.
 */
package app.settings

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference

import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.util.y_2

import config.ConfigKeys

import kotlinx.coroutines.launch

import tasks.PreferenceLaunchTask

class SettingsClickListener(val context: Context, val kind: Int)
    :    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Any kind other than 0 takes the else branch, and both branches report the click as
        // handled even when context is not an activity and nothing runs.
        when (kind) {
            0 -> {
                d_2.a()
                (context as? AppCompatActivity)?.let { cmp ->
                    cmp.lifecycleScope.launch(block = PreferenceLaunchTask(context, null))
                }
                return true
            }

            else -> {
                d_2.a()
                (context as? Activity)?.let {
                    y_2.p(
                        it,
                        e_2.a_2.a().i.i(ConfigKeys.LINK)
                    )
                }

                return true
            }
        }
    }
}
