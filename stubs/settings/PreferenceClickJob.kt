// Stand-in for the premium-helper SDK's settings-screen click job (launch block). No billing here:
// nothing is bought.
package settings

import android.util.Log
import com.zipoapps.premiumhelper.ui.settings.b_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun PreferenceClickJob(screen: b_2, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    Log.i("PremiumHelper", "settings click on ${screen.tag}: no billing")
}
