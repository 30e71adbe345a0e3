/*
 * Drives the equalizer page opened from NewHomeActivity with real clicks, key events and touch
 * events under Robolectric. It then reads back the stored preferences, the app's band settings and
 * the audio effects held by EqualizerController. Each test opens the activity with
 * SoundServiceState.isRunning set and the equalizer initialised, and teardown releases and clears
 * the shared Equalizer. Clicks go through click, which calls settle so the main looper is idled
 * and real time can pass.
 */
package app.equalizer

import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import evbetra.app.speakerlouder90.services.SoundServiceState
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import audio.EqualizerController
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.CustomSound
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The older equalizer page of the home screen: bands, save, pick and delete presets, switch. */
@RunWith(RobolectricTestRunner::class)
class EqualizerFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<ApplicationGlobal>()
    private val prefs get() = app.preferences
    private lateinit var eq: EqualizerFragment

    /**
     * Runs for about ms of wall-clock time, alternately advancing the main looper 25 ms and
     * sleeping 25 ms, so that both posted delays and work on other threads can finish.
     */
    private fun settle(ms: Long = 400) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }
    }

    private fun click(v: View) {
        v.performClick()
        settle(250)
    }

    private fun band(i: Int) = app.eqSettings.getBandLevel(i)

    /**
     * Opens the preset picker from the title and takes the first RecyclerView in the newest
     * dialog. Measuring and laying it out at 700 by 4000 px creates view holders for the positions
     * the tests click.
     */
    private fun list(): RecyclerView {
        click(eq.binding.spinnerTitle)
        val list = ShadowDialog.getLatestDialog().window!!.decorView.let { findList(it)!! }
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 700, 4000)
        return list
    }

    private fun findList(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }

    @Before
    fun open() {
        SoundServiceState.isRunning = true
        app.eqSettings.initEqualizer()
        val activity = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        click(activity.findViewById(R.id.btn_page_equalizer))
        eq = activity.supportFragmentManager.findFragmentById(R.id.home_container) as EqualizerFragment
    }

    @After
    fun release() {
        SoundServiceState.isRunning = false
        // The ?. skips release when no Equalizer exists, and clearing the field keeps the next
        // test from reaching a released effect.
        EqualizerController.equalizer?.release()
        EqualizerController.equalizer = null
    }

    @Test
    fun bandIsStoredThenSavedAsPresetPickedAndDeleted() {
        assertEquals("Normal", eq.binding.spinnerTitle.text.toString())
        val bar = eq.binding.seekEq1.seekBar
        // One D-pad right press moves the first band's bar by one step, and the stored level must
        // then equal its progress.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(bar.progress, band(0))
        // The live effect must hold the stored level minus half of eqMaxBand; for example, with an
        // eqMaxBand of 20, a stored 11 would give 1.
        assertEquals(band(0) - app.eqSettings.eqMaxBand / 2, EqualizerController.equalizer!!.getBandLevel(0.toShort()).toInt())

        click(eq.binding.btnSave)
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<TextView>(R.id.edtPresetName).text = "Mine"
        click(nameDialog.findViewById(R.id.btnSave))
        settle()
        assertEquals("Mine", (prefs.getCustomSounds()[0] as CustomSound).eqName)
        assertEquals(app.getString(R.string.saved_successfully, "Mine"), ShadowToast.getTextOfLatestToast())

        click(list().findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals(app.resources.getIntArray(R.array.classical).toList(), (0..4).map { band(it) })
        assertEquals(2, prefs.getInt("selected_eq_", -1))

        // Deleting position 0 must leave 23 presets and move the stored selection one place up,
        // from 2 to 1.
        click(list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.item_delete))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk))
        assertEquals(23, prefs.getCustomSounds().size)
        assertEquals(1, prefs.getInt("selected_eq_", -1))
    }

    @Test
    fun virtualizerDialStaysWhereDraggedAndIsStored() {
        val dial = eq.binding.boostVirtualizer
        val x = dial.width - 1f
        val y = dial.height / 2f
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        settle(300)
        val stored = prefs.getInt("virtualizer_value", 0)
        assertTrue(stored in 1..100)
        assertEquals(stored, dial.progress)
    }

    @Test
    fun switchMutesAndZeroesStrengths() {
        prefs.putInt("bass_value", 30)
        EqualizerFragment.applyVolume(eq)
        // A stored bass value of 30 must become a BassBoost strength of 300, ten times the value.
        assertEquals(300, EqualizerController.bassBoost!!.roundedStrength.toInt())
        // Pressed is set before the click, as a real touch would leave it.
        eq.binding.switchEq.isPressed = true
        click(eq.binding.switchEq)
        assertTrue(prefs.getBoolean("eq_mute", false))
        assertFalse(eq.binding.switchEq.isChecked)
        assertEquals(0, EqualizerController.bassBoost!!.roundedStrength.toInt())
    }
}
