package theme

/**
 * What ThemeHelper.sendUpdate asks of the running edge overlay.
 */
enum class ThemeAction {
    UPDATE_THEME
}
