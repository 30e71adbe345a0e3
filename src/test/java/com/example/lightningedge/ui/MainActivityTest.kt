/*
 * Robolectric test that presses and holds the left arrow of MainActivity. It checks that the hole
 * moved left and was saved as the current theme's holeX. It also checks that the hole stops moving
 * once the arrow is released.
 */
package com.example.lightningedge.ui

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.ThemePreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    /**
     * Advances the paused main looper's clock by 50 ms, so repeats posted while the arrow is held
     * actually run.
     */
    private fun wait50ms() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun holdingAnArrowMovesTheSavedHoleUntilReleased() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val start = activity.holeX
        touch(activity.binding.btnLeft, MotionEvent.ACTION_DOWN)
        wait50ms()
        touch(activity.binding.btnLeft, MotionEvent.ACTION_UP)
        val moved = ThemePreferences(activity).getCurrentTheme().holeX!!
        assertTrue(moved < start)
        assertEquals(activity.holeX, moved)
        wait50ms()
        // A further 50 ms after release must leave holeX unchanged, so no repeat is still running.
        assertEquals(moved, activity.holeX)
    }
}
