package theme

import android.content.Context
import android.content.SharedPreferences
import com.example.lightningedge.model.ThemeModel
import com.google.gson.Gson

/**
 * The edge-lighting settings: the current theme (as JSON), whether edge lighting is on, whether
 * the theme was applied, and the "overlayOtherApps" flag that EdgeColorFragment writes directly.
 */
class ThemePreferences(context: Context) {
    private val appContext = context.applicationContext

    val sharedPreferences: Lazy<SharedPreferences> = lazy {
        appContext.getSharedPreferences("edge_lighting", Context.MODE_PRIVATE)
    }

    /**
     * A new instance on every call; the default theme while none is saved.
     */
    fun getCurrentTheme(): ThemeModel =
        sharedPreferences.value.getString(KEY_THEME, null)?.let { Gson().fromJson(it, ThemeModel::class.java) }
            ?: ThemeModel()

    fun saveTheme(model: ThemeModel) {
        sharedPreferences.value.edit().putString(KEY_THEME, Gson().toJson(model)).apply()
    }

    fun isEdgeEnabled(): Boolean = sharedPreferences.value.getBoolean(KEY_ENABLED, false)

    fun setEdgeEnabled(enabled: Boolean) {
        sharedPreferences.value.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    fun setApplied(applied: Boolean) {
        sharedPreferences.value.edit().putBoolean(KEY_APPLIED, applied).apply()
    }

    fun isOverlayOtherApps(): Boolean = sharedPreferences.value.getBoolean(KEY_OVERLAY_OTHER_APPS, false)

    companion object {
        const val KEY_THEME = "current_theme"
        const val KEY_ENABLED = "edge_enabled"
        const val KEY_APPLIED = "theme_applied"
        const val KEY_OVERLAY_OTHER_APPS = "overlayOtherApps"
    }
}
