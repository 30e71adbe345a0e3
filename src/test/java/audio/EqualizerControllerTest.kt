/*
 * Robolectric tests for EqualizerController over the application's preferences. The equalizer,
 * bass boost and virtualizer effects sit in shared fields on EqualizerController rather than on
 * the instance. Each test therefore releases and clears them afterwards, so the next initEqualizer
 * starts fresh. Band levels are stored as raw values up to eqMaxBand and reach the effect relative
 * to the middle of that range.
 */
package audio

import androidx.test.core.app.ApplicationProvider
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.models.CustomSound
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the equalizer screens rest on: band levels, strengths and mute reach the effects; presets are stored. */
@RunWith(RobolectricTestRunner::class)
class EqualizerControllerTest {
    private val app = ApplicationProvider.getApplicationContext<ApplicationGlobal>()
    private val controller = EqualizerController(app.preferences)

    @After
    fun release() {
        // Release frees the effect; without also nulling the fields, a later test would reuse
        // released objects.
        EqualizerController.equalizer?.release()
        EqualizerController.equalizer = null
        EqualizerController.bassBoost = null
        EqualizerController.virtualizer = null
    }

    @Test
    fun bandLevelIsStoredAndAppliedAroundTheMiddleOfTheRange() {
        assertEquals(3000, controller.eqMaxBand)
        // 1500 is half of 3000, the flat middle of the range.
        assertEquals(1500, controller.getBandLevel(5)) // no level stored: flat
        controller.initEqualizer()
        val flat = controller.eqMaxBand / 2
        assertTrue(flat > 0)
        controller.setBandLevel(1, flat + 300)
        assertEquals(flat + 300, app.preferences.getInt("eq_band_1", -1))
        // The effect reads 300, which is the stored value less the middle, so flat + 300 raises
        // the band by 300.
        assertEquals(300, EqualizerController.equalizer!!.getBandLevel(1.toShort()).toInt())
        assertTrue(controller.getBandLabel(0).endsWith("Hz"))
    }

    @Test
    fun muteTurnsTheBandEffectOffAndStrengthsGoToTheEffects() {
        app.preferences.putInt("bass_value", 40)
        controller.initEqualizer()
        // Stored bass 40 reaches the effect as 400, and virtualizer 25 reaches it as 250, so
        // strengths are scaled by ten.
        assertEquals(400, EqualizerController.bassBoost!!.roundedStrength.toInt())
        controller.setVirtualizerStrength(25)
        assertEquals(250, EqualizerController.virtualizer!!.roundedStrength.toInt())
        controller.setMuted(true)
        assertTrue(app.preferences.getBoolean("eq_mute", false))
        assertFalse(EqualizerController.equalizer!!.enabled)
        controller.setMuted(false)
        assertTrue(EqualizerController.equalizer!!.enabled)
    }

    @Test
    fun presetsAreStoredAsOneListAndEachReadIsANewList() {
        val list = app.preferences.getCustomSounds()
        assertTrue(list.isEmpty())
        list.add(CustomSound("Mine", 1, 2, 3, 4, 5, true))
        app.preferences.saveCustomSounds(list)
        val read = app.preferences.getCustomSounds()
        assertEquals(CustomSound("Mine", 1, 2, 3, 4, 5, true), read[0])
        // Each read builds a new list, so changing one read leaves the stored presets alone until
        // saveCustomSounds.
        assertNotSame(read, app.preferences.getCustomSounds())
    }
}
