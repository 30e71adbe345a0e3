package evbetra.app.reloudly.listeners

import evbetra.app.reloudly.custom.joystick.JoyStickView
import evbetra.app.reloudly.fragments.EdgeBorderFragment

/**
 * Moves the punch hole with the joystick, up to 10 px a step; the page does not scroll meanwhile.
 */
class JoystickMoveListener(private val fragment: EdgeBorderFragment) : JoyStickView.OnMoveListener {
    override fun onMove(x: Float, y: Float) = fragment.run {
        binding.root.scrollingEnabled = false
        val metrics = resources.displayMetrics
        holeX = (holeX + (x * 10).toInt()).coerceIn(0, metrics.widthPixels)
        holeY = (holeY + (y * 10).toInt()).coerceIn(0, metrics.heightPixels)
        themeModel.holeX = holeX
        themeModel.holeY = holeY
        applyTheme(themeModel)
    }
}

class JoystickTouchUpListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() = fragment.run {
        binding.root.scrollingEnabled = true
        applyTheme(themeModel)
    }
}
