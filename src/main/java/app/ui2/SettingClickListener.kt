/*
 * Handles three settings buttons, chosen by action. Action 0 logs the click and goes back. Action
 * 1 passes the support email and VIP email strings to h_2.d. Any other value asks the premium
 * helper to send premium support for this activity.
 */
package app.ui2

import android.view.View
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.SettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingClickListener (private val activity: SettingActivity, private val action: Int) :  View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                BaseActivity.logEvent(activity, "btnBack.setOnClickListener")
                activity.onBackPressed()
            }
            1 -> {
                val email = activity.getString(R.string.ph_support_email)
                com.zipoapps.premiumhelper.util.h_2.d(
                    activity,
                    email,
                    activity.getString(R.string.ph_support_email_vip)
                )
            }
            else -> {
                val premiumHelper = com.zipoapps.premiumhelper.e_2.a_2.a()
                // The call runs in a new scope on the main dispatcher, so it is not tied to the
                // activity's lifecycle.
                CoroutineScope(Dispatchers.Main).launch { premiumHelper.sendPremiumSupport(activity, null) }
            }
        }
    }
}
