/*
 * Exercises the edge-lighting page of the home activity. Each test resets the tab-click throttle,
 * opens the page through its home button, then switches tabs or works the page's switches and seek
 * bar. It checks the navigation destination, the values saved through ThemePreferences and the
 * overlay held in EdgeLighting.edgeView. Every tab tap is followed by idling the main looper for
 * one second so navigation and delayed work can finish. The overlay appears only after
 * canDrawOverlays has been granted through ShadowSettings.
 */
package evbetra.app.reloudly.fragments

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.speakerlouder90.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import theme.ThemePreferences
import utils.AppUtils
import theme.EdgeLighting
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EdgePageTest {
    private lateinit var home: NewHomeActivity
    /**
     * A new ThemePreferences is built on each read, so it reflects what has been stored so far. It
     * needs home, so it can only be used after openEdgePage.
     */
    private val store get() = ThemePreferences(home)

    @Before
    fun openEdgePage() {
        // The tab buttons drop taps within 500 ms of the last one; the clock restarts every test.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(AppUtils, 0L)
        home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btn_page_edge).performClick()
        idle()
    }

    /**
     * Advances the main clock by a full second, longer than the 500 ms throttle, so consecutive
     * tab taps are each accepted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun tab(id: Int) {
        home.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Reads the navigation controller of the edge switch host view. The !! fails if no destination
     * has been set yet.
     */
    private fun destination() = Navigation.findNavController(home, R.id.switch_edge_host_fragment).currentDestination!!.id

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> shownPage(): T {
        val host = home.supportFragmentManager.findFragmentById(R.id.home_container)!!
            .childFragmentManager.findFragmentById(R.id.switch_edge_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    @Test
    fun pageOpensOnColourAndTabsSwitch() {
        assertEquals(R.id.edgeColorFragment, destination())
        tab(R.id.btn_border)
        assertEquals(R.id.edgeBorderFragment, destination())
        assertTrue(shownPage<Fragment>() is EdgeBorderFragment)
        tab(R.id.btn_color)
        assertEquals(R.id.edgeColorFragment, destination())
    }

    @Test
    fun enableSwitchNeedsOverlayPermissionThenShowsAndRemovesTheBorder() {
        val switch = shownPage<EdgeColorFragment>().binding.switchEdgeLightning
        // Without overlay permission the switch returns to unchecked and the permission dialog
        // shows. Nothing is stored and no overlay is created.
        switch.performClick()
        assertFalse(switch.isChecked)
        assertTrue(home.getPermissionDialog().isShowing)
        assertFalse(store.isEdgeEnabled())
        assertNull(EdgeLighting.edgeView)

        // Granting the permission through the shadow lets the same switch turn edge lighting on
        // and build the overlay with the current theme.
        ShadowSettings.setCanDrawOverlays(true)
        switch.performClick()
        assertTrue(store.isEdgeEnabled())
        assertEquals(store.getCurrentTheme(), EdgeLighting.edgeView!!.theme)
        switch.performClick()
        assertFalse(store.isEdgeEnabled())
        assertNull(EdgeLighting.edgeView)
    }

    @Test
    fun overlayOtherAppsSwitchIsStored() {
        shownPage<EdgeColorFragment>().binding.switchOverlay.performClick()
        assertTrue(store.isOverlayOtherApps())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun savedNotchWidthsSurviveOpeningTheBorderPage() {
        // Notch widths 200 and 120 are saved before the border page opens on a fixed 360 by 640 dp
        // screen. They must read back unchanged once that page has loaded.
        store.saveTheme(store.getCurrentTheme().apply { notchTop = 200; notchBottom = 120 })
        tab(R.id.btn_border)
        val saved = store.getCurrentTheme()
        assertEquals(200 to 120, saved.notchTop to saved.notchBottom)
    }

    @Test
    fun borderEditsAreSavedAndReachTheOverlay() {
        tab(R.id.btn_border)
        val page = shownPage<EdgeBorderFragment>()
        // The overlay is started by hand so the edits can be compared with its theme. It is
        // stopped at the end of the test.
        EdgeLighting.start(home, store.getCurrentTheme())
        // Setting progress in code must save size 9. The notch click then turns notchCheck on with
        // holeShape "No".
        page.binding.seekWidth.progress = 9
        page.binding.clNotchScreen.performClick()
        val saved = store.getCurrentTheme()
        assertEquals(9, saved.size)
        assertTrue(saved.notchCheck)
        assertEquals("No", saved.holeShape)
        assertEquals(saved, EdgeLighting.edgeView!!.theme)
        EdgeLighting.stop(home)
    }
}
