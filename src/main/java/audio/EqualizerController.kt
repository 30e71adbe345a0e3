package audio

import utils.PreferenceManager

/**
 * The equalizer's stored settings.
 */
class EqualizerController(val prefs: PreferenceManager)
