package evbetra.app.speakerlouder90.services

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.hypot

/**
 * Drags a window view: onMove gets the new position (start position plus the finger's travel),
 * onEnd runs when the drag ends. A touch that never passes the touch slop is a click.
 */
class DragTouchListener(
    context: Context,
    private val view: View,
    private val positionProvider: () -> Point,
    private val onMove: (Int, Int) -> Unit,
    private val onEnd: () -> Unit
) : View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var start = Point()
    private var dragging = false

    init {
        view.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                start = positionProvider()
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (!dragging && hypot(dx, dy) > touchSlop) dragging = true
                if (dragging) onMove(start.x + dx.toInt(), start.y + dy.toInt())
            }
            MotionEvent.ACTION_UP -> if (dragging) onEnd() else view.performClick()
        }
        return true
    }
}
