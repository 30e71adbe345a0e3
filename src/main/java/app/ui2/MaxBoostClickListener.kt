/*
 * Handles two settings clicks, chosen by action. Action 0 opens a single-choice dialog of maximum
 * boost levels from 110% up to "max", with the current level pre-checked; picking a level is
 * handed to BoostSelectListener. Any other action passes the configured settings page URL to
 * y_2.p.
 */
package app.ui2

import android.app.AlertDialog
import android.view.View
import com.zipoapps.premiumhelper.util.y_2
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.SettingActivity
import dialogs.BoostSelectListener
import config.ConfigKeys

class MaxBoostClickListener (private val activity: SettingActivity, private val action: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                BaseActivity.logEvent(activity, "tvMaxBoost.setOnClickListener")
                val items = arrayOf(
                    "110%",
                    "120%",
                    "130%",
                    "140%",
                    "150%",
                    "160%",
                    "170%",
                    "180%",
                    "190%",
                    activity.getString(R.string.max)
                )
                // The index is the stored value divided by 10, minus 1. A value of 40 gives index
                // 3, which is "140%". Integer division means 45 gives index 3 as well. A value
                // below 10 gives -1, which AlertDialog treats as no item checked.
                val checkedItem: Int = activity.boostSettings.getBoostValue() / 10 - 1

                val builder = AlertDialog.Builder(
                    activity
                )
                // Cancel is handled by a separate CancelListener. Selecting an item is handled by
                // BoostSelectListener, which receives the same items array.
                builder.setTitle(activity.resources.getString(R.string.maximum_allowed_boost))
                    .setSingleChoiceItems(
                        items,
                        checkedItem,
                        BoostSelectListener(1, items, activity)
                    )
                    .setNegativeButton(
                        activity.getString(R.string.cancel),
                        CancelListener()
                    )
                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()
            }
            else -> {
                // Every action other than 0 reaches this branch. It passes the value stored under
                // ConfigKeys.SETTINGS_PAGE_URL to y_2.p.
                y_2.p(
                    activity,
                    com.zipoapps.premiumhelper.e_2.a_2.a().i
                        .i(ConfigKeys.SETTINGS_PAGE_URL)
                )
            }
        }
    }
}
