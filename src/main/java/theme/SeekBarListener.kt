package theme

import android.widget.SeekBar

/**
 * Hands every progress change of [seekBar] to [onProgress].
 */
class SeekBarListener(private val seekBar: SeekBar, private val onProgress: (Int) -> Unit) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        onProgress(progress)
    }

    override fun onStartTrackingTouch(bar: SeekBar) {}

    override fun onStopTrackingTouch(bar: SeekBar) {}
}
