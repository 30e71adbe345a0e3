/*
 * Moves the activity's holeX one pixel every 5 ms toward 0 or the screen width, applying each step
 * on the main thread through StartEndJobUpdate, until the scope is cancelled or that bound is
 * reached.
 */
package app.listener

import com.example.lightningedge.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class StartEndJob(private val moveLeft: Boolean, private val activity: MainActivity) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive &&
            (if (moveLeft) activity.holeX > 0 else activity.holeX < activity.resources.displayMetrics.widthPixels)
        ) {
            activity.holeX += if (moveLeft) -1 else 1
            withContext(Dispatchers.Main) { StartEndJobUpdate(activity).update() }
            delay(5)
        }
    }
}
