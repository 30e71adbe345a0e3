/*
 * Touches are scaled by the view's half-size radius, clamped to the unit circle and kept in
 * knobX/knobY, which onDraw uses to shift the knob from the centre. Down and move go to the
 * OnMoveListener. Up or cancel recentres the knob and runs the InnerCircle's onTouchUp callback.
 */
package evbetra.app.reloudly.custom.joystick

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.min

/**
 * A joystick: the knob follows the finger inside the circle and reports its offset from the centre
 * as x and y between -1 and 1; letting go brings it back and tells [innerCircle]'s listener.
 */
class JoyStickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnMoveListener {
        fun onMove(x: Float, y: Float)
    }

    /**
     * The knob.
     */
    class InnerCircle {
        var onTouchUp: (() -> Unit)? = null

        fun setOnTouchUP(listener: () -> Unit) {
            onTouchUp = listener
        }
    }

    /**
     * Nullable: setting it to null silences release callbacks.
     */
    var innerCircle: InnerCircle? = InnerCircle()
    private var moveListener: OnMoveListener? = null
    private var knobX = 0f
    private var knobY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    fun setOnMoveListener(listener: OnMoveListener) {
        moveListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Half the smaller side, so on a non-square view the active area is the inscribed circle.
        val radius = min(width, height) / 2f
        // Before layout the size is zero; returning here avoids dividing by zero below.
        if (radius <= 0f) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                var dx = (event.x - width / 2f) / radius
                var dy = (event.y - height / 2f) / radius
                val length = hypot(dx, dy)
                // Points outside are scaled back onto the edge: a touch two radii to the right
                // gives (1, 0), while (0.3, 0.4) is kept.
                if (length > 1f) {
                    dx /= length
                    dy /= length
                }
                knobX = dx
                knobY = dy
                // Only down and move reach this listener; release does not send (0, 0).
                moveListener?.onMove(dx, dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                knobX = 0f
                knobY = 0f
                innerCircle?.onTouchUp?.invoke()
            }
        }
        // Runs for every action, including ones not handled above; returning true keeps the rest
        // of the gesture coming here.
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val radius = min(width, height) / 2f
        // Knob radius and knob travel are both half the outer radius, so at x = 1 the knob centre
        // is halfway out and its rim touches the edge.
        canvas.drawCircle(width / 2f + knobX * radius / 2, height / 2f + knobY * radius / 2, radius / 2, paint)
    }
}
