// Stand-in for the premium-helper SDK's purchase flow started from the onboarding offer. No
// billing here: nothing is bought and the screen stays.
package app.theme.ui

import android.util.Log
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

suspend fun priceclick(premiumHelper: PremiumHelper, activity: StartLikeProActivity, plan: StartLikeProActivity.Plan) {
    Log.i("PremiumHelper", "purchase of ${plan.id} from ${activity.localClassName}: no billing")
}
