/*
 * Robolectric tests for three small adapters. The first is an IntListPreference built from
 * attributes. The second is a FullScreenAdCallbacks object given a lambda and a shared state. The
 * third is a BackInvokedCallbackAdapter wrapping a lambda.
 */
package app.settings

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.listener.BackInvokedCallbackAdapter
import app.ui.prefs.IntListPreference
import evbetra.app.speakerlouder90.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preferences.FullScreenAdCallbacks
import preferences.FullScreenAdState

@RunWith(RobolectricTestRunner::class)
class PreferenceGlueTest {
    /**
     * A getter, so each use fetches the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun intListPreferenceReadsItsIntsAndMarksTheTitleOnlyWithoutThem() {
        // The mixed spacing in "10, 20,30" checks that blanks around the commas are dropped when
        // the ints are parsed.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.intValues, "10, 20,30").build()
        val withValues = IntListPreference(app, attrs)
        assertEquals(listOf(10, 20, 30), withValues.values)
        withValues.a_6 = TextView(app)
        withValues.d()
        // Index 2 of compoundDrawables is the TextView's right-hand drawable slot.
        assertNull(withValues.a_6!!.compoundDrawables[2])

        // With no intValues attribute, values stays null rather than an empty list.
        val without = IntListPreference(app, Robolectric.buildAttributeSet().build())
        assertNull(without.values)
        without.a_6 = TextView(app)
        without.d()
        assertNotNull(without.a_6!!.compoundDrawables[2])
    }

    @Test
    fun adCallbacksRunTheCallbackOnDismissAndFailureAndRecordTheImpression() {
        var calls = 0
        // The same FullScreenAdState is passed in and read back afterwards, so its triggered flag
        // shows what the callbacks recorded.
        val state = FullScreenAdState()
        val callbacks = FullScreenAdCallbacks({ calls++ }, state)
        callbacks.Z()
        callbacks.d0()
        assertEquals(0, calls)
        assertTrue(state.triggered)
        callbacks.a0()
        callbacks.c0()
        assertEquals(2, calls)
    }

    @Test
    fun backCallbackRunsItsLambdaOncePerBack() {
        var backs = 0
        val callback = BackInvokedCallbackAdapter { backs++ }
        // One invocation must run the lambda exactly once.
        callback.onBackInvoked()
        assertEquals(1, backs)
    }
}
