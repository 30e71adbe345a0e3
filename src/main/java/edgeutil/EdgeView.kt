package edgeutil

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.example.lightningedge.model.ThemeModel
import kotlin.math.hypot

/**
 * Draws a theme's lit border: the screen outline with its corner radii, plus the notch or the
 * punch hole, stroked with the theme's colours turning at its speed. The edge overlay and the
 * theme rows' previews both use it.
 */
class EdgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var theme: ThemeModel? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()
    private val rotation = Matrix()
    private var angle = 0f

    override fun onDraw(canvas: Canvas) {
        val theme = theme ?: return
        val colors = theme.colorArray?.takeIf { it.isNotEmpty() } ?: return
        val w = width.toFloat()
        val h = height.toFloat()
        val inset = theme.size / 2f
        paint.strokeWidth = theme.size.toFloat()
        rotation.setRotate(angle, w / 2, h / 2)
        paint.shader = SweepGradient(w / 2, h / 2, colors + colors[0], null).apply { setLocalMatrix(rotation) }

        val top = theme.cornerTop.toFloat()
        val bottom = theme.cornerBottom.toFloat()
        path.reset()
        path.addRoundRect(
            RectF(inset, inset, w - inset, h - inset),
            floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom), Path.Direction.CW
        )
        if (theme.notchCheck) {
            val topHalf = (theme.notchTop ?: (w / 2).toInt()) / 2f
            val bottomHalf = (theme.notchBottom ?: (w / 2 - 200).toInt()) / 2f
            val y = theme.notchHeight.toFloat()
            val rTop = theme.notchRadiusTop.toFloat()
            val rBottom = theme.notchRadiusBottom.toFloat()
            // Along the top edge into the notch and out again; each corner is rounded by its radius.
            val xs = floatArrayOf(
                w / 2 - topHalf - 2 * rTop, w / 2 - topHalf, w / 2 - bottomHalf,
                w / 2 + bottomHalf, w / 2 + topHalf, w / 2 + topHalf + 2 * rTop
            )
            val ys = floatArrayOf(inset, inset, y, y, inset, inset)
            path.moveTo(xs[0], ys[0])
            for (i in 1..4) {
                val r = if (i == 1 || i == 4) rTop else rBottom
                roundCorner(xs[i - 1], ys[i - 1], xs[i], ys[i], xs[i + 1], ys[i + 1], r)
            }
            path.lineTo(xs[5], ys[5])
        }
        if (theme.holeShape == "circle") {
            val x = (theme.holeX ?: (w / 2).toInt()).toFloat()
            val y = theme.holeY.toFloat()
            path.addOval(RectF(x - theme.holeRadiusX, y - theme.holeRadiusY, x + theme.holeRadiusX, y + theme.holeRadiusY), Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
        angle = (angle + theme.speed) % 360
        postInvalidateOnAnimation()
    }

    /** Line towards corner (x, y) coming from (px, py), then a curve of radius [r] turning towards (nx, ny). */
    private fun roundCorner(px: Float, py: Float, x: Float, y: Float, nx: Float, ny: Float, r: Float) {
        val inLength = hypot(x - px, y - py)
        val outLength = hypot(nx - x, ny - y)
        val d = minOf(r, inLength / 2, outLength / 2)
        if (d <= 0f) {
            path.lineTo(x, y)
            return
        }
        path.lineTo(x - (x - px) / inLength * d, y - (y - py) / inLength * d)
        path.quadTo(x, y, x + (nx - x) / outLength * d, y + (ny - y) / outLength * d)
    }
}

/**
 * Shows [theme] on this view.
 */
fun EdgeView.renderEdge(theme: ThemeModel) {
    this.theme = theme
    invalidate()
}
