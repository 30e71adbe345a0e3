package theme

import evbetra.app.reloudly.activities.EditLightingThemeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The theme editor's save: stores the edited theme in the library (a new row when adding) and
 * closes the editor.
 */
class ThemeCoroutine(
    private val activity: EditLightingThemeActivity,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.saveTheme(activity.addTheme)
        activity.finish()
    }
}
