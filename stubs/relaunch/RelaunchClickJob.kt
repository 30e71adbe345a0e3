// Stand-in for the premium-helper SDK's relaunch-offer purchase job (launch block). No billing
// here: the purchase is not made.
package relaunch

import android.util.Log
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun RelaunchClickJob(activity: RelaunchPremiumActivity, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    Log.i("PremiumHelper", "purchase of ${activity.k?.a()}: no billing")
}
