/*
 * Logs the activity's holeY, writes it into the current ThemeModel and reapplies that model, so
 * each vertical step becomes visible.
 */
package app.listener

import android.util.Log
import com.example.lightningedge.model.ThemeModel
import com.example.lightningedge.ui.MainActivity

class UpDownJobUpdate(private val activity: MainActivity) {
    fun update() {
        Log.i("upDownJob: ", activity.holeY.toString())
        val model: ThemeModel = activity.currentTheme()
        model.holeY = activity.holeY
        activity.applyTheme(model)
    }
}
