package app.equalizer

/** The booster screen under the name the switchboards and PreferenceChangeListener use. */
typealias BoosterFragment = evbetra.app.reloudly.fragments.BoostFragmentNew
