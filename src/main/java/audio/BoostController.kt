package audio

import analytics.Analytics
import android.media.audiofx.LoudnessEnhancer
import utils.PreferenceManager

/**
 * The boost level and its ceiling, kept in the settings store.
 */
class BoostController(val settings: PreferenceManager) {
    /** The max-boost ceiling above 100 %: 10 (110 %) .. 90 (190 %), or 100 for Max (200 %). */
    fun getBoostValue(): Int = settings.getInt("max_boost", 100)

    fun setBoostValue(value: Int) = settings.putInt("max_boost", value)

    val prefs: PreferenceManager get() = settings

    /** Bass and virtualizer strengths of the equalizer dials, 0..100. */
    fun getBassValue(): Int = settings.getInt("bass_value", 0)

    fun getVirtualizerValue(): Int = settings.getInt("virtualizer_value", 0)

    fun logMessage(message: String) = Analytics.log(message)

    /** The dial level 0..100, capped at the max-boost limit; 0 while the booster is switched off ("boost_mute"). */
    fun boostLevel(): Int =
        if (settings.getBoolean("boost_mute", false)) 0 else minOf(settings.getInt(BOOST_LEVEL, 0), getBoostValue())

    fun saveBoostLevel(level: Int) = settings.putInt(BOOST_LEVEL, level)

    /** A level chosen on a screen: the booster is switched on at that level; the running service applies it. */
    fun applyBoost(level: Int) {
        settings.putBoolean("boost_mute", false)
        saveBoostLevel(level)
    }

    fun setLevel(level: Int) = applyBoost(level)

    companion object {
        const val BOOST_LEVEL = "boost_level"

        /** Created by SoundService on the global output mix (session 0); gain = level × 100 mB. */
        @JvmField
        var loudnessEnhancer: LoudnessEnhancer? = null
    }
}
