/*
 * Wraps an AppCompatSeekBar and a TextView in a vertical layout. It passes the inner bar's events
 * to its own listener type, which receives the EqSeekBar rather than the inner bar. Progress
 * changes pass on only when the user makes them. The start and stop of a touch always pass on.
 */
package evbetra.app.speakerlouder90.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import evbetra.app.speakerlouder90.ApplicationGlobal

/**
 * One equalizer band: a bar for the level (0..eqMaxBand, the middle is flat) above its frequency
 * label. Only moves made by the user reach the listener; setting sProgress does not.
 */
class EqSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnSeekBarChangeListener {
        fun onStartTrackingTouch(seekBar: EqSeekBar)
        fun onProgressChanged(seekBar: EqSeekBar, progress: Int, fromUser: Boolean)
        fun onStopTrackingTouch(seekBar: EqSeekBar)
    }

    val seekBar = AppCompatSeekBar(context)
    private val label = TextView(context)
    private var listener: OnSeekBarChangeListener? = null

    /**
     * Reads and writes the inner bar; a write reaches the inner listener with fromUser false and
     * stops there.
     */
    var sProgress: Int
        get() = seekBar.progress
        set(value) {
            seekBar.progress = value
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // In the layout editor isInEditMode is true, and a fixed max of 3000 is used instead of
        // the app's eqMaxBand.
        seekBar.max = if (isInEditMode) 3000 else ApplicationGlobal.instance.eqSettings.eqMaxBand
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Always reports true, since only changes made by the user get this far.
                if (fromUser) listener?.onProgressChanged(this@EqSeekBar, progress, true)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                listener?.onStartTrackingTouch(this@EqSeekBar)
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                listener?.onStopTrackingTouch(this@EqSeekBar)
            }
        })
    }

    fun setEqText(text: String) {
        label.text = text
    }

    fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        listener = l
    }

    /**
     * The inner bar is also disabled, so a disabled band no longer takes touches.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        seekBar.isEnabled = enabled
    }
}
