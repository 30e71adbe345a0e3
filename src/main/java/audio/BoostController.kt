package audio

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
}
