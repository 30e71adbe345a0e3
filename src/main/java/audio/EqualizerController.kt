package audio

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.util.Log
import utils.PreferenceManager

/**
 * The equalizer's stored settings. Band levels are stored on a 0..eqMaxBand scale (the middle is
 * flat) under "eq_band_<i>" and applied at once to the shared Equalizer that SoundService makes;
 * bass and virtualizer strengths (0..100) go to the BassBoost and Virtualizer beside it.
 */
class EqualizerController(val prefs: PreferenceManager) {

    companion object {
        private const val DEFAULT_MAX_BAND = 3000
        private val DEFAULT_CENTER_FREQS = intArrayOf(60000, 230000, 910000, 3600000, 14000000)

        var equalizer: Equalizer? = null
        var bassBoost: BassBoost? = null
        var virtualizer: Virtualizer? = null
    }

    /** Width of the Equalizer's level range in millibels (3000 while no Equalizer reports a range). */
    val eqMaxBand: Int
        get() = try {
            equalizer?.bandLevelRange?.let { it[1] - it[0] }?.takeIf { it > 0 } ?: DEFAULT_MAX_BAND
        } catch (e: Exception) {
            DEFAULT_MAX_BAND
        }

    /** Called from reset controls with the level every band is set to. */
    var onReset: ((Int) -> Unit)? = null

    /** Makes the effects on the global output mix (session 0), with the stored state applied. */
    fun initEqualizer() {
        logMessage("initEqualizer")
        try {
            equalizer = Equalizer(0, 0)
            bassBoost = BassBoost(0, 0)
            virtualizer = Virtualizer(0, 0)
            val muted = prefs.getBoolean("eq_mute", false)
            equalizer?.enabled = !muted
            bassBoost?.enabled = true
            virtualizer?.enabled = true
            setBassStrength(if (muted) 0 else prefs.getInt("bass_value", 0))
            setVirtualizerStrength(if (muted) 0 else prefs.getInt("virtualizer_value", 0))
        } catch (e: Exception) {
            logMessage("initEqualizer : ${e.message}")
        }
    }

    fun bandLevel(band: Int): Int = prefs.getInt("eq_band_$band", eqMaxBand / 2)

    fun getBandLevel(band: Int): Int = bandLevel(band)

    fun setBandLevel(band: Int, level: Int) {
        prefs.putInt("eq_band_$band", level)
        try {
            equalizer?.setBandLevel(band.toShort(), (level - eqMaxBand / 2).toShort())
        } catch (e: Exception) {
            logMessage("setBandLevel : ${e.message}")
        }
    }

    /** Centre frequency of the band, e.g. "60 Hz" or "14 kHz". */
    fun getBandLabel(band: Int): String {
        val milliHertz = try {
            equalizer?.getCenterFreq(band.toShort())
        } catch (e: Exception) {
            null
        } ?: DEFAULT_CENTER_FREQS[band]
        val hertz = milliHertz / 1000
        return if (hertz < 1000) "$hertz Hz" else "${hertz / 1000} kHz"
    }

    /** strength 0..100, the effect takes 0..1000. */
    fun setBassStrength(strength: Int) {
        try {
            bassBoost?.setStrength((strength * 10).toShort())
        } catch (e: Exception) {
            logMessage("setBassStrength : ${e.message}")
        }
    }

    fun setVirtualizerStrength(strength: Int) {
        try {
            virtualizer?.setStrength((strength * 10).toShort())
        } catch (e: Exception) {
            logMessage("setVirtualizerStrength : ${e.message}")
        }
    }

    /** Stores "eq_mute" and turns the band effect off while muted. */
    fun setMuted(muted: Boolean) {
        prefs.putBoolean("eq_mute", muted)
        try {
            equalizer?.enabled = !muted
        } catch (e: Exception) {
            logMessage("setMuted : ${e.message}")
        }
    }

    fun logMessage(msg: String) {
        Log.d("EqualizerController", msg)
    }
}
