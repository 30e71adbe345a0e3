/*
 * Moves the border page's punch hole while an arrow is held. Each press listener cancels the job
 * of its axis and launches moveHole, which steps the fragment's holeX and holeY, copies them into
 * themeModel and redraws. Each release listener cancels that axis's job. The two axes keep
 * separate jobs, so a vertical hold and a horizontal hold can run together.
 */
package evbetra.app.reloudly.listeners

import androidx.lifecycle.lifecycleScope
import evbetra.app.reloudly.fragments.EdgeBorderFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// The border page's hold arrows: pressing one moves the punch hole 1 px every 5 ms until the
// screen edge or the release. Up/down keep their job in verticalMoveJob, left/right in
// horizontalMoveJob.

private fun EdgeBorderFragment.moveHole(dx: Int, dy: Int): Job = viewLifecycleOwner.lifecycleScope.launch {
    val metrics = resources.displayMetrics
    // Checks the next position, not the current one, so the hole stops at 0 or at the display
    // size: at holeX = 0 with dx = -1 the loop ends without moving.
    while (isActive && holeX + dx in 0..metrics.widthPixels && holeY + dy in 0..metrics.heightPixels) {
        holeX += dx
        holeY += dy
        themeModel.holeX = holeX
        themeModel.holeY = holeY
        applyTheme(themeModel)
        // A cancel from a release or a new press ends the loop here or at the isActive check.
        delay(5)
    }
}

class UpPressListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() = fragment.run { verticalMoveJob?.cancel(); verticalMoveJob = moveHole(0, -1) }
}

class DownPressListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() = fragment.run { verticalMoveJob?.cancel(); verticalMoveJob = moveHole(0, 1) }
}

class LeftPressListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() = fragment.run { horizontalMoveJob?.cancel(); horizontalMoveJob = moveHole(-1, 0) }
}

class RightPressListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() = fragment.run { horizontalMoveJob?.cancel(); horizontalMoveJob = moveHole(1, 0) }
}

class UpReleaseListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() { fragment.verticalMoveJob?.cancel() }
}

class DownReleaseListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() { fragment.verticalMoveJob?.cancel() }
}

class LeftReleaseListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() { fragment.horizontalMoveJob?.cancel() }
}

class RightReleaseListener(private val fragment: EdgeBorderFragment) : () -> Unit {
    override fun invoke() { fragment.horizontalMoveJob?.cancel() }
}
