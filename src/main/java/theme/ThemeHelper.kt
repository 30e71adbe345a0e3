package theme

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.example.lightningedge.model.ThemeModel

object ThemeHelper {
    /**
     * Hands [model] to the running edge overlay; nothing happens while it is off.
     */
    fun sendUpdate(context: Context, model: ThemeModel, action: ThemeAction) {
        when (action) {
            ThemeAction.UPDATE_THEME -> EdgeLighting.update(model)
        }
    }

    /**
     * Makes [theme] the current theme and shows it.
     */
    fun applyTheme(activity: Activity, theme: ThemeModel) {
        ThemePreferences(activity).saveTheme(theme)
        sendUpdate(activity, theme, ThemeAction.UPDATE_THEME)
    }

    /**
     * Calls [onPress] when [view] is pressed and [onRelease] when it is let go.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindHoldButton(view: View, onPress: () -> Unit, onRelease: () -> Unit) {
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> onPress()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onRelease()
            }
            true
        }
    }
}
