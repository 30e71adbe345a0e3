package evbetra.app.speakerlouder90.services

import android.view.View
import android.view.WindowManager

/**
 * Adds or removes an overlay window only when that changes something, since WindowManager throws otherwise.
 * A window's root has a parent from addView to removeView, while isAttachedToWindow follows only on a later
 * main-loop pass.
 */
object WindowLayoutHelper {
    fun detach(view: View, windowManager: WindowManager) {
        if (view.parent != null) windowManager.removeView(view)
    }

    fun attach(windowManager: WindowManager, view: View, params: WindowManager.LayoutParams) {
        if (view.parent == null) windowManager.addView(view, params)
    }
}
