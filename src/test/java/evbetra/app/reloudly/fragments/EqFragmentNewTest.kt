/*
 * Tests the advanced equalizer page reached from the boost tab. The sound service is marked
 * running and the equalizer effects are created before the activity starts. Each step is a click,
 * key press or touch followed by settle, which pumps the main looper against real time so work
 * posted from other threads gets to run. Results are read from three places: the app's eqSettings
 * bands, the stored preferences and preset list, and the EqualizerController effects. The save,
 * list and confirm dialogs are each reached as the latest dialog shown, and the equalizer is
 * released after every test.
 */
package evbetra.app.reloudly.fragments

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import evbetra.app.speakerlouder90.services.SoundServiceState
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.adapters.PresetListAdapter
import audio.EqualizerController
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.CustomSound
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import utils.AppUtils
import java.time.Duration

/** The equalizer page of the boost tab: bands, dials, switch, presets (save, pick, rename, delete), reset. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp-xhdpi")
class EqFragmentNewTest {
    /**
     * Unlike the getters in the other tests, this is read once, when the test instance is
     * constructed.
     */
    private val app = ApplicationProvider.getApplicationContext<ApplicationGlobal>()
    private val prefs get() = app.preferences
    private lateinit var activity: NewHomeActivity

    /**
     * Alternates 25 ms of main-looper time with 25 ms of real sleep until ms of wall time have
     * passed, then drains whatever is due. The default of 800 ms is used after page changes.
     */
    private fun settle(ms: Long = 800) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(v: View) {
        // -1000 places the last click a second before time zero, so the click throttle never drops
        // this tap.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(AppUtils, -1000L)
        v.performClick()
        settle(300)
    }

    /**
     * Recomputed on every read through three fragment managers. The visible child of the switch
     * host must be the equalizer page, otherwise first() throws or the cast fails.
     */
    private val eq: EqFragmentNew
        get() = (activity.supportFragmentManager.findFragmentById(R.id.home_container) as EqHolderFragment)
            .childFragmentManager.findFragmentById(R.id.switch_host_fragment)!!
            .childFragmentManager.fragments.first { it.isVisible } as EqFragmentNew

    /**
     * Stored levels run from 0 to eqMaxBand. The equalizer receives them shifted down by eqMaxBand
     * / 2.
     */
    private fun band(i: Int) = app.eqSettings.getBandLevel(i)

    @Before
    fun openEqualizer() {
        SoundServiceState.isRunning = true // the sound service runs
        app.eqSettings.initEqualizer() // the effects SoundService makes
        activity = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        // showPage puts EqHolderFragment into the home container. The advanced button then
        // switches it to the equalizer page.
        activity.showPage(EqHolderFragment())
        settle()
        click(activity.findViewById(R.id.btn_advance_eq))
        settle()
    }

    @After
    fun release() {
        SoundServiceState.isRunning = false
        // Released and cleared so the next test's initEqualizer does not start with this test's
        // effect.
        EqualizerController.equalizer?.release()
        EqualizerController.equalizer = null
    }

    @Test
    fun basicAndAdvancedPagesSwitch() {
        assertTrue(eq.isVisible)
        click(activity.findViewById(R.id.btn_basic_eq))
        settle()
        // The page now shown is the last fragment of the switch host, and it must be
        // BoostFragmentNew.
        val shown = (activity.supportFragmentManager.findFragmentById(R.id.home_container) as EqHolderFragment)
            .childFragmentManager.findFragmentById(R.id.switch_host_fragment)!!.childFragmentManager.fragments.last()
        assertEquals(BoostFragmentNew::class.java, shown.javaClass)
    }

    @Test
    fun opensWithLabelsPresetAndStoredLevels() {
        val b = eq.binding
        val labels = arrayListOf<View>()
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings. The first band must hold
        // exactly one view showing its label.
        b.seekEq1.findViewsWithText(labels, app.eqSettings.getBandLabel(0), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, labels.size)
        // 23 presets exist before any is saved, and the selected one is Normal.
        assertEquals(23, prefs.getCustomSounds().size)
        assertEquals("Normal", b.spinnerTitle.text.toString())
        assertEquals(band(2), b.seekEq3.sProgress)
        assertTrue(b.switchEq.isChecked)
    }

    @Test
    fun bandMoveIsStoredAndReachesTheEqualizer() {
        val before = band(1)
        val bar = eq.binding.seekEq2.seekBar
        // A DPAD_RIGHT key press raises the band's seek bar one step without needing layout or
        // touch coordinates.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        settle(300)
        assertTrue(band(1) > before)
        // The equalizer gets the stored level minus half the range; for example, with eqMaxBand 30
        // a stored 16 becomes 1.
        assertEquals(band(1) - app.eqSettings.eqMaxBand / 2, EqualizerController.equalizer!!.getBandLevel(1.toShort()).toInt())
        assertEquals(band(1), eq.binding.seekEq2.sProgress)
    }

    @Test
    fun bassDialStoresAndAppliesItsStrength() {
        val dial = eq.binding.boostBass
        // Touching one pixel inside the right edge at mid height must give the bass dial a value
        // from 1 to 100. Event times 0 and 10 need no real clock.
        val x = dial.width.toFloat() - 1f
        val y = dial.height / 2f
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        settle(300)
        val stored = prefs.getInt("bass_value", 0)
        assertTrue(stored in 1..100)
        // The bass strength is the stored value times 10, so a stored 100 becomes 1000.
        assertEquals(stored * 10, EqualizerController.bassBoost!!.roundedStrength.toInt())
    }

    @Test
    fun switchMutesAndUnmutes() {
        // A bass value of 50 is stored first so the test can check that unmuting brings it back to
        // the dial.
        prefs.putInt("bass_value", 50)
        val sw = eq.binding.switchEq
        // The switch is marked pressed before each click, as a real tap would leave it.
        sw.isPressed = true
        sw.performClick()
        settle(300)
        // Muting must store eq_mute, disable the equalizer and the save button, and zero both the
        // bass dial and the bass strength.
        assertTrue(prefs.getBoolean("eq_mute", false))
        assertFalse(EqualizerController.equalizer!!.enabled)
        assertFalse(eq.binding.btnSave.isEnabled)
        assertEquals(0, eq.binding.boostBass.progress)
        assertEquals(0, EqualizerController.bassBoost!!.roundedStrength.toInt())
        sw.isPressed = true
        sw.performClick()
        settle()
        assertFalse(prefs.getBoolean("eq_mute", true))
        assertTrue(EqualizerController.equalizer!!.enabled)
        assertTrue(eq.binding.btnSave.isEnabled)
        assertEquals(50, eq.binding.boostBass.progress)
    }

    /**
     * Opens the save dialog, enters the name and confirms. The bands must be changed first,
     * because an unchanged set cannot be saved.
     */
    private fun saveAs(name: String) {
        click(eq.binding.btnSave)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.TextView>(R.id.edtPresetName).text = name
        click(dialog.findViewById(R.id.btnSave))
        settle(400)
    }

    private fun nudgeBand() {
        // DPAD_LEFT lowers the first band one step, so the levels differ from the selected preset
        // and saving is allowed.
        eq.binding.seekEq1.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        settle(300)
    }

    @Test
    fun savesLevelsAsPresetAndRefusesUnchangedEmptyOrTakenNames() {
        // Saving with unchanged levels only shows the can_not_save toast.
        click(eq.binding.btnSave)
        assertEquals(app.getString(R.string.can_not_save), ShadowToast.getTextOfLatestToast())
        nudgeBand()
        click(eq.binding.btnSave)
        val dialog = ShadowDialog.getLatestDialog()
        // An empty name leaves the dialog open and sets an error on the name field.
        click(dialog.findViewById(R.id.btnSave))
        assertEquals(app.getString(R.string.name_cant_empty), dialog.findViewById<android.widget.TextView>(R.id.edtPresetName).error.toString())
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.widget.TextView>(R.id.edtPresetName).text = "Mine"
        click(dialog.findViewById(R.id.btnSave))
        settle(400)
        // The new preset is placed at index 0 and selected there, so the list grows to 24.
        val saved = prefs.getCustomSounds()[0] as CustomSound
        assertEquals(CustomSound("Mine", band(0), band(1), band(2), band(3), band(4), true), saved)
        assertEquals(0, prefs.getInt("selected_eq_", -1))
        assertEquals("Mine", eq.binding.spinnerTitle.text.toString())
        assertEquals(app.getString(R.string.saved_successfully, "Mine"), ShadowToast.getTextOfLatestToast())
        nudgeBand()
        // A second save under the same name is refused with a toast, and the count stays at 24.
        saveAs("Mine")
        assertEquals(app.getString(R.string.preset_already_exists, "Mine"), ShadowToast.getTextOfLatestToast())
        assertEquals(24, prefs.getCustomSounds().size)
    }

    private fun openList(): RecyclerView {
        click(eq.binding.spinnerTitle)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerAllAudio)
        // The list is measured and laid out by hand at 700 by 4000 px so its rows exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 700, 4000)
        return list
    }

    @Test
    fun pickedPresetAppliesItsLevelsAndIsStored() {
        // Row 1 is the built-in Classical preset. Its bands must equal the classical resource
        // array, and the list dialog must close.
        val row = openList().findViewHolderForAdapterPosition(1)!!.itemView
        click(row)
        settle(300)
        val classical = app.resources.getIntArray(R.array.classical)
        assertEquals(classical.toList(), (0..4).map { band(it) })
        assertEquals(1, prefs.getInt("selected_eq_", -1))
        assertEquals("Classical", eq.binding.spinnerTitle.text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun customPresetIsRenamedButNotToAnEmptyName() {
        nudgeBand()
        saveAs("Mine")
        val row = openList().findViewHolderForAdapterPosition(0)!!.itemView
        click(row.findViewById(R.id.item_edit))
        val edit = row.findViewById<android.widget.EditText>(R.id.item_edit_name)
        // A single space must be refused as an empty name.
        edit.setText(" ")
        click(row.findViewById(R.id.item_done))
        assertEquals(app.getString(R.string.name_cant_empty), ShadowToast.getTextOfLatestToast())
        edit.setText("Ours")
        click(row.findViewById(R.id.item_done))
        assertEquals("Ours", (prefs.getCustomSounds()[0] as CustomSound).eqName)
        assertEquals("Ours", eq.binding.spinnerTitle.text.toString())

        // A list that holds only the preset being renamed refuses a blank name too
        val single = PresetListAdapter()
        var renamedTo: String? = null
        // Only the rename callback is captured, and it must not fire for a blank name.
        single.updateAdapter(arrayListOf(CustomSound("Solo", 1, 2, 3, 4, 5, true)), {}, { _, name -> renamedTo = name }, {})
        // The view holder is made by hand with a plain FrameLayout as parent, without a
        // RecyclerView.
        val holder = single.onCreateViewHolder(FrameLayout(activity), 0)
        single.onBindViewHolder(holder, 0)
        click(holder.itemView.findViewById(R.id.item_edit))
        holder.itemView.findViewById<android.widget.EditText>(R.id.item_edit_name).setText(" ")
        // The count check proves that exactly one toast is shown for the refused rename.
        val toasts = ShadowToast.shownToastCount()
        click(holder.itemView.findViewById(R.id.item_done))
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.name_cant_empty), ShadowToast.getTextOfLatestToast())
        assertNull(renamedTo)
    }

    @Test
    fun customPresetIsDeletedAfterConfirmAndNoKeepsIt() {
        nudgeBand()
        saveAs("Mine")
        var row = openList().findViewHolderForAdapterPosition(0)!!.itemView
        click(row.findViewById(R.id.item_delete))
        var confirm = ShadowDialog.getLatestDialog()
        // Cancel closes the confirmation and keeps all 24 presets.
        click(confirm.findViewById(R.id.btnCancel))
        assertFalse(confirm.isShowing)
        assertEquals(24, prefs.getCustomSounds().size)
        row = openList().findViewHolderForAdapterPosition(0)!!.itemView
        click(row.findViewById(R.id.item_delete))
        confirm = ShadowDialog.getLatestDialog()
        click(confirm.findViewById(R.id.btnOk))
        assertFalse(confirm.isShowing)
        assertEquals(23, prefs.getCustomSounds().size)
        // Deleting the selected custom preset brings the selection back to Normal at index 0.
        assertEquals("Normal", eq.binding.spinnerTitle.text.toString())
        assertEquals(0, prefs.getInt("selected_eq_", -1))
    }

    @Test
    fun resetFlattensBandsAndDials() {
        nudgeBand()
        prefs.putInt("bass_value", 60)
        click(eq.binding.btnReset)
        settle(300)
        // Reset puts every band at the middle of its range, eqMaxBand / 2, which the equalizer
        // receives as 0. It also clears the stored bass value.
        assertEquals(List(5) { app.eqSettings.eqMaxBand / 2 }, (0..4).map { band(it) })
        assertEquals(0, prefs.getInt("bass_value", -1))
        assertEquals(0, EqualizerController.equalizer!!.getBandLevel(0.toShort()).toInt())
    }

    @Test
    fun deniedNotificationRequestIsCounted() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Each denied result for request code 103 adds one to start_permission_count. Once the
        // permission is granted, the count stays at 2.
        eq.onActivityResult(103, 0, null)
        eq.onActivityResult(103, 0, null)
        assertEquals(2, prefs.getInt("start_permission_count", 0))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        eq.onActivityResult(103, 0, null)
        assertEquals(2, prefs.getInt("start_permission_count", 0))
    }
}
