/*
 * Steps the activity's holeY by one pixel every 5 ms, down toward the screen height or up toward
 * 0. Each step is applied on the main thread through UpDownJobUpdate, and the scope state is
 * logged. The loop ends when the scope is cancelled or the bound is hit.
 */
package app.listener

import android.util.Log
import com.example.lightningedge.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class UpDownJob(private val moveDown: Boolean, private val activity: MainActivity) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive &&
            (if (moveDown) activity.holeY < activity.resources.displayMetrics.heightPixels else activity.holeY > 0)
        ) {
            activity.holeY += if (moveDown) 1 else -1
            withContext(Dispatchers.Main) { UpDownJobUpdate(activity).update() }
            Log.i("upDownJob: ", scope.isActive.toString() + "   data")
            delay(5)
        }
    }
}
