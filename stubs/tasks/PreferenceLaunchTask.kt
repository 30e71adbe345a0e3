// Stand-in for the premium-helper SDK's preference-screen purchase job (launch block). No billing
// here: nothing is bought.
package tasks

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun PreferenceLaunchTask(context: Context, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    Log.i("PremiumHelper", "preference purchase click: no billing")
}
