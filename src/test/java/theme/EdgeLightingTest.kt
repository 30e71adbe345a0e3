/*
 * Checks the edge-lighting overlay that EdgeLighting.start attaches to an activity. The test reads
 * it through the static edgeView. ThemeHelper.sendUpdate swaps the theme it draws, and
 * EdgeLighting.stop detaches it and clears edgeView. Stopping the activity hides the view unless
 * the overlayOtherApps preference is set.
 */
package theme

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.example.lightningedge.model.ThemeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EdgeLightingTest {

    @Test
    fun overlayShowsTheThemeFollowsUpdatesAndLeavesOnStop() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val theme = ThemeModel(title = "first")
        EdgeLighting.start(controller.get(), theme)
        // Attaching is posted to the main looper, so the view is attached only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        val view = EdgeLighting.edgeView!!
        assertTrue(view.isAttachedToWindow)
        assertSame(theme, view.theme)
        assertEquals(View.VISIBLE, view.visibility)

        val edited = ThemeModel(title = "edited")
        ThemeHelper.sendUpdate(controller.get(), edited, ThemeAction.UPDATE_THEME)
        // The update reaches the view with no idling in between.
        assertSame(edited, view.theme)

        EdgeLighting.stop(controller.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(view.isAttachedToWindow)
        // edgeView is static, and clearing it on stop keeps a detached view from carrying over.
        assertNull(EdgeLighting.edgeView)
    }

    @Test
    fun inTheBackgroundTheBorderStaysOnlyWithOverlayOtherApps() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        EdgeLighting.start(controller.get(), ThemeModel())
        val view = EdgeLighting.edgeView!!

        // Pausing and stopping the activity hides the view (GONE); starting it again shows it.
        controller.pause().stop()
        assertEquals(View.GONE, view.visibility)
        controller.start()
        assertEquals(View.VISIBLE, view.visibility)

        // commit() writes the flag synchronously, so the following stop already sees
        // overlayOtherApps set and leaves the view visible.
        ThemePreferences(controller.get()).sharedPreferences.value.edit().putBoolean("overlayOtherApps", true).commit()
        controller.stop()
        assertEquals(View.VISIBLE, view.visibility)
        // Stopping here clears the static edgeView for the next test.
        EdgeLighting.stop(controller.get())
    }
}
