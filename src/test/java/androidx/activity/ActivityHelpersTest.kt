/*
 * Robolectric checks of small helpers for window, text, audio, notification and back-navigation
 * objects, judged by reading back the framework objects they touch. A hand-made
 * OnBackInvokedDispatcher records registrations. lastLog reads the newest captured log entry, so
 * logging helpers can be checked by tag and message.
 */
package androidx.activity

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Insets
import android.media.AudioAttributes
import android.text.TextPaint
import android.view.WindowInsets
import android.view.WindowManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import com.applovin.impl.sdk.y_2 as SdkLogger
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityHelpersTest {

    /**
     * Returns the tag and message of the newest entry; an empty log makes last() throw
     * NoSuchElementException.
     */
    private fun lastLog() = ShadowLog.getLogs().last().let { it.tag to it.msg }

    @Test
    fun cutoutModesAndTextParams() {
        val lp = WindowManager.LayoutParams()
        // One LayoutParams is reused, so each call must replace the mode set before it; 3, 1 and 2
        // are the framework's ALWAYS, SHORT_EDGES and NEVER cutout modes.
        a0_2.j(lp); assertEquals(3, lp.layoutInDisplayCutoutMode)
        v_2.c(lp); assertEquals(1, lp.layoutInDisplayCutoutMode)
        v_2.d(lp, 2); assertEquals(2, lp.layoutInDisplayCutoutMode)
        val paint = TextPaint()
        assertSame(paint, a0_2.f(paint).build().textPaint)
    }

    @Test
    fun windowContrastInsetsAndAudioSetters() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        x_2.e(window); assertFalse(window.isStatusBarContrastEnforced)
        y_2.e(window); assertTrue(window.isNavigationBarContrastEnforced)
        val insets = Insets.of(1, 2, 3, 4)
        // a builder keeps its system insets "consumed" (all zero) until one system-window inset is set
        val b = WindowInsets.Builder().setSystemWindowInsets(Insets.NONE)
        // Both helpers write into one builder, and the next lines expect the same insets back as
        // mandatory and as ordinary system gesture insets.
        x_2.f(b, insets); y_2.f(b, insets)
        assertEquals(insets, b.build().mandatorySystemGestureInsets)
        assertEquals(insets, b.build().systemGestureInsets)
        val aab = AudioAttributes.Builder()
        y_2.d(aab, 3)
        assertEquals(3, aab.build().allowedCapturePolicy)
        val nm = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        y_2.c(nm)
        assertEquals("com.google.android.gms", nm.notificationDelegate)
    }

    @Test
    fun backCallbackFlagsCastAndRegistration() {
        assertEquals(131072L, p_2.b().value)
        val cb = OnBackInvokedCallback { }
        assertSame(cb, p_2.c(cb))
        // A String argument must end in ClassCastException, not in a null or some other result.
        assertTrue(runCatching { p_2.c("x") }.exceptionOrNull() is ClassCastException)
        val registered = mutableListOf<Pair<Int, OnBackInvokedCallback>>()
        // Records each registration as a priority and callback pair, so the call made by p_2.f can
        // be checked; unregistering does nothing.
        val dispatcher = object : OnBackInvokedDispatcher {
            override fun registerOnBackInvokedCallback(priority: Int, callback: OnBackInvokedCallback) { registered += priority to callback }
            override fun unregisterOnBackInvokedCallback(callback: OnBackInvokedCallback) {}
        }
        p_2.f(dispatcher, cb)
        assertEquals(listOf(0 to cb), registered)
    }

    @Test
    fun backPressCallbackHandsItselfToHandler() {
        val seen = mutableListOf<f0_2>()
        // The handler lambda records what it is given; after a() it must have seen the callback
        // object itself, exactly once.
        val callback = n0_2({ seen += it }, true)
        callback.a()
        assertEquals(listOf<f0_2>(callback), seen)
    }

    @Test
    fun s0_2Helpers() {
        val provider = s0_2()
        assertNotSame(provider.create(), provider.create())
        // The default must be 2 seconds converted to milliseconds, 2000, stored under the given
        // name.
        val key = s0_2.b(TimeUnit.SECONDS, 2, "k")
        assertEquals("k", key.name); assertEquals(2000L, key.defaultValue)
        val sb = StringBuilder("a")
        assertEquals("a7;", s0_2.c(sb, 7, ";")); assertEquals("a7;", sb.toString())
        assertEquals("abc", s0_2.d("a", "b", "c").toString())
        val map = HashMap<String, Int>()
        // Each value comes before its key, and the first value comes before the map. That gives
        // the pairs 1-a, 2-b, 3-a and 4-d, so a ends at 3 because the later put replaces 1.
        s0_2.e(1, map, "a", 2, "b", 3, "a", 4, "d")
        assertEquals(mapOf("a" to 3, "b" to 2, "d" to 4), map)
        s0_2.f("n=", 5, "TAG"); assertEquals("TAG" to "n=5", lastLog())
        s0_2.g("a", "b", SdkLogger(), "T"); assertEquals("T" to "ab", lastLog())
    }

    @Test
    fun t0_2Helpers() {
        assertEquals(8, t0_2.b(3, 10, 4, 1))
        // Arguments 1, 1, 0, 0 must throw ArithmeticException, as Java integer division or
        // remainder by zero does.
        assertTrue(runCatching { t0_2.b(1, 1, 0, 0) }.exceptionOrNull() is ArithmeticException)
        assertEquals("abcde", t0_2.d("a", "b", "c", "d", "e"))
        val m = hashMapOf<Any, Any>("k" to 1)
        // The copy must not follow the later change to m, and it must refuse writes with
        // UnsupportedOperationException.
        val copy = t0_2.e(m)
        m["k"] = 2
        assertEquals(1, copy["k"])
        assertTrue(runCatching { (copy as MutableMap<Any, Any>)["x"] = 1 }.exceptionOrNull() is UnsupportedOperationException)
        val sb = StringBuilder()
        t0_2.f(sb, 1, "x", 2, "y"); assertEquals("1x2y", sb.toString())
        val listener = object : com.applovin.mediation.MaxAdListener { override fun toString() = "L" }
        t0_2.g(StringBuilder("s:"), listener, SdkLogger(), "T"); assertEquals("T" to "s:L", lastLog())
        t0_2.h(StringBuilder("p"), "q", GoogleAdManagerMediationAdapter()); assertEquals("pq", lastLog().second)
    }
}
