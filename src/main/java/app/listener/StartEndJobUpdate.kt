/*
 * Copies the activity's holeX into its current ThemeModel and reapplies that model to the
 * activity.
 */
package app.listener

import com.example.lightningedge.model.ThemeModel
import com.example.lightningedge.ui.MainActivity

class StartEndJobUpdate(private val activity: MainActivity) {
    fun update() {
        val model: ThemeModel = activity.currentTheme()
        model.holeX = activity.holeX
        activity.applyTheme(model)
    }
}
