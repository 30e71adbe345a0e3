package fh

import android.view.View
import android.view.WindowManager

/** Adds or removes an overlay window only when that changes something, since WindowManager throws otherwise. */
object WindowLayoutHelper {
    fun detach(view: View, windowManager: WindowManager) {
        if (view.isAttachedToWindow) windowManager.removeView(view)
    }

    fun attach(windowManager: WindowManager, view: View, params: WindowManager.LayoutParams) {
        if (!view.isAttachedToWindow) windowManager.addView(view, params)
    }
}
