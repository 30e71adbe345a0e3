package evbetra.app.reloudly.listeners

import androidx.lifecycle.lifecycleScope
import evbetra.app.reloudly.fragments.EdgeBorderFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// The border page's hold arrows: pressing one moves the punch hole 1 px every 5 ms until the
// screen edge or the release. Up/down keep their job in tagPrimary, left/right in tagSecondary.

private fun EdgeBorderFragment.moveHole(dx: Int, dy: Int): Job = viewLifecycleOwner.lifecycleScope.launch {
    val metrics = resources.displayMetrics
    while (isActive && holeXDefault + dx in 0..metrics.widthPixels && holeY + dy in 0..metrics.heightPixels) {
        holeXDefault += dx
        holeY += dy
        themeModel.holeX = holeXDefault
        themeModel.holeY = holeY
        applyTheme(themeModel)
        delay(5)
    }
}

class UpPressListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() = fragment.run { tagPrimary?.cancel(); tagPrimary = moveHole(0, -1) }
}

class DownPressListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() = fragment.run { tagPrimary?.cancel(); tagPrimary = moveHole(0, 1) }
}

class LeftPressListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() = fragment.run { tagSecondary?.cancel(); tagSecondary = moveHole(-1, 0) }
}

class RightPressListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() = fragment.run { tagSecondary?.cancel(); tagSecondary = moveHole(1, 0) }
}

class UpReleaseListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() { fragment.tagPrimary?.cancel() }
}

class DownReleaseListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() { fragment.tagPrimary?.cancel() }
}

class LeftReleaseListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() { fragment.tagSecondary?.cancel() }
}

class RightReleaseListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() { fragment.tagSecondary?.cancel() }
}
