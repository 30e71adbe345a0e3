/*
 * Checks ViewabilityCollector with a child provider that returns empty info and visits nothing, so
 * every result comes from the collector itself. getOutputDeviceInfo reports geometry plus a
 * noOutputDevice flag. visit walks root windows holding registered views. The collector reads the
 * static ViewRegistry.instance, PlatformHelpers.uiModeManager and OutputDeviceHolder.state, which
 * the tests set and @After resets.
 */
package viewability

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import adstate.AdViewState
import app.core.PlatformHelpers
import bridge.ViewRegistry
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.OutputDeviceState
import tracking.TrackedView
import util.OutputDeviceHolder
import walker.ViewVisitor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewabilityCollectorTest {
    /**
     * The visitor below asserts that this same provider object is passed to it on every visit.
     */
    private val child = object : ChildViewProvider {
        override fun getOutputDeviceInfo(view: View) = JSONObject()
        override fun visit(view: View, state: JSONObject, visitor: Visitor, isRoot: Boolean, deep: Boolean) {}
    }
    private val collector = ViewabilityCollector(child)

    @After
    fun reset() {
        // Restores the static state so a TV mode or a registry set by one test cannot leak into
        // the next.
        ViewRegistry.instance = null
        PlatformHelpers.uiModeManager = null
        OutputDeviceHolder.state = OutputDeviceState.UNKNOWN
    }

    @Test
    fun noOutputDeviceOnlyOnTvWithoutDetectedDevice() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val info = collector.getOutputDeviceInfo(View(activity))
        // A view that is not laid out reports zero geometry, and noOutputDevice is false outside
        // TV mode.
        assertEquals(listOf(0, 0, 0, 0, false), listOf("x", "y", "width", "height", "noOutputDevice").map { info.get(it) })
        val ui = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // TV mode together with NOT_DETECTED is what turns noOutputDevice on.
        shadowOf(ui).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        PlatformHelpers.uiModeManager = ui
        OutputDeviceHolder.state = OutputDeviceState.NOT_DETECTED
        assertTrue(collector.getOutputDeviceInfo(View(activity)).getBoolean("noOutputDevice"))
    }

    @Test
    fun visitsEachVisibleRootOnceInAscendingZ() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        // Each root is added as its own window, and its z is set after adding.
        fun root(z: Float) = FrameLayout(activity).also { activity.windowManager.addView(it, WindowManager.LayoutParams()); it.z = z }
        fun tracked(parent: FrameLayout, id: String) = View(activity).also { parent.addView(it) }.let { TrackedView(it, id, AdViewState(null)) }
        val high = root(5f); val low = root(1f); val hidden = root(0f)
        val faded = FrameLayout(activity).apply { alpha = 0f }.also { hidden.addView(it) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val registry = ViewRegistry()
        // a and c share root high, b is in low, d sits under a parent with alpha 0, and e is GONE.
        // Root hidden therefore holds no visible tracked view.
        registry.views += listOf(tracked(high, "a"), tracked(low, "b"), tracked(high, "c"), tracked(faded, "d"),
            tracked(hidden, "e").also { it.view.get()!!.visibility = View.GONE })
        val seen = mutableListOf<View>()
        val visitor = object : ViewVisitor {
            override fun visit(root: View, provider: ViewabilityProvider, state: JSONObject, deep: Boolean) { assertSame(child, provider); seen += root }
        }
        // With no registry instance set, nothing is visited.
        collector.visit(high, JSONObject(), visitor, true, false)
        assertTrue(seen.isEmpty())
        ViewRegistry.instance = registry
        collector.visit(high, JSONObject(), visitor, true, false)
        // Roots are visited in ascending z, low (1) then high (5). high appears once although it
        // holds both a and c, and hidden is skipped. The root passed to visit does not limit the
        // walk.
        assertEquals(listOf<View>(low, high), seen)
    }
}
