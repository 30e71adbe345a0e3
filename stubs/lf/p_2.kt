// Stand-in for the premium-helper SDK's "show rate dialog" coroutine. There is no store to rate in
// here, so it only clears the pending flag that showRateDialog set.
package lf

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class p_2(
    private val delayMs: Int,
    private val premiumHelper: PremiumHelper,
    private val activity: AppCompatActivity,
    private val theme: Int,
    private val onComplete: Any?,
    private val onDismiss: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs.toLong())
        premiumHelper.n.h = false
    }
}
