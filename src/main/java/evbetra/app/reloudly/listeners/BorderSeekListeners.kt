/*
 * Holds ten seek-bar callbacks of the border page, each a function of the bar's progress. Each one
 * writes the progress into one or two fields of the fragment's shared themeModel. It then calls
 * applyTheme with that model, so every move shows at once. The progress goes in unchanged, except
 * for the notch's bottom width.
 */
package evbetra.app.reloudly.listeners

import evbetra.app.reloudly.fragments.EdgeBorderFragment

// Seek-bar callbacks of the border page: each puts the bar's progress into the edited theme and
// applies it.

class WidthSeekListener(private val fragment: EdgeBorderFragment) : (Int) -> Unit {
    /**
     * Progress 0 passes through as it is; no minimum is applied here.
     */
    override fun invoke(progress: Int) = fragment.run { themeModel.size = progress; applyTheme(themeModel) }
}

class SpeedSeekListener(private val fragment: EdgeBorderFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) = fragment.run { themeModel.speed = progress; applyTheme(themeModel) }
}

class TopScreenSeekListener(private val fragment: EdgeBorderFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) = fragment.run { themeModel.cornerTop = progress; applyTheme(themeModel) }
}

class BottomScreenSeekListener(private val fragment: EdgeBorderFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) = fragment.run { themeModel.cornerBottom = progress; applyTheme(themeModel) }
}

class TopWidthSeekListener(private val fragment: EdgeBorderFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) = fragment.run { themeModel.notchTop = progress; applyTheme(themeModel) }
}

/**
 * The bar shows half the notch's bottom width.
 */
class BottomWidthSeekListener(private val fragment: EdgeBorderFragment) : (Int) -> Unit {
    /**
     * Doubles the progress: a bar at 40 sets a bottom width of 80.
     */
    override fun invoke(progress: Int) = fragment.run { themeModel.notchBottom = progress * 2; applyTheme(themeModel) }
}

class NotchHeightSeekListener(private val fragment: EdgeBorderFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) = fragment.run { themeModel.notchHeight = progress; applyTheme(themeModel) }
}

class NotchTopRadiusSeekListener(private val fragment: EdgeBorderFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) = fragment.run { themeModel.notchRadiusTop = progress; applyTheme(themeModel) }
}

class NotchBottomRadiusSeekListener(private val fragment: EdgeBorderFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) = fragment.run {
        // The stored bar position and the radius take the same progress value.
        themeModel.notchRadiusBottomProgress = progress
        themeModel.notchRadiusBottom = progress
        applyTheme(themeModel)
    }
}

class HoleSizeSeekListener(private val fragment: EdgeBorderFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) = fragment.run {
        // The same progress goes to both radii, so the hole stays round: 30 gives 30 by 30.
        themeModel.holeRadiusX = progress
        themeModel.holeRadiusY = progress
        applyTheme(themeModel)
    }
}
