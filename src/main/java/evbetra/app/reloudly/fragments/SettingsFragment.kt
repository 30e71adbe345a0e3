package evbetra.app.reloudly.fragments

import app.equalizer.BaseFragment
import theme.ThemePreferences

/**
 * Base of the edge-lighting settings pages: [preferences] is the edge-lighting store.
 */
open class SettingsFragment : BaseFragment() {
    fun preferences(): ThemePreferences = themePreferences
}
