/*
 * Exposes the palette and theme tables as LiveData taken straight from the DAO, and seeds either
 * table from the companion lists when it is empty. Picking a palette or a theme stores the theme
 * in ThemePreferences and then sends an update through ThemeHelper; saveColor and selectTheme
 * share that one path. theme is an in-memory working copy that reaches the database only through
 * saveTheme.
 */
package com.example.lightningedge

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.example.lightningedge.model.ColorLibModel
import com.example.lightningedge.model.ColorsArrayModel
import com.example.lightningedge.model.ThemeModel
import theme.ThemeAction
import theme.ThemePreferences
import theme.dao.ThemeDao
import theme.dao.insertColors
import theme.dao.insertTheme
import theme.dao.isColorsEmpty
import theme.dao.isThemesEmpty
import theme.dao.updateTheme
import theme.ThemeHelper

/**
 * The edge-lighting library (palettes and themes from the theme database) and the current theme.
 */
class VM(application: Application, private val themeDao: ThemeDao) : AndroidViewModel(application) {
    private val themePreferences = ThemePreferences(application)

    /**
     * Both LiveData are taken once, when the view model is built, and every observer shares these
     * same instances.
     */
    val colorList: LiveData<List<ColorLibModel>> = themeDao.getAllColors()
    val exclusiveThemes: LiveData<List<ThemeModel>> = themeDao.getAllThemes()

    /**
     * The theme open in the theme editor.
     */
    var theme: ThemeModel = ThemeModel()

    /**
     * Fills the empty library with the built-in palettes and themes.
     */
    suspend fun loadEdgeColorState() {
        // Comparing with true makes a null answer count as not empty, so nothing is seeded then.
        // The two checks are independent: with palettes present but no themes, only the themes are
        // inserted.
        if (themeDao.isColorsEmpty() == true) {
            // Each palette's string list is wrapped with id 0, and all eight go into a single
            // insertColors call.
            themeDao.insertColors(PALETTES.map { ColorLibModel(0, ColorsArrayModel(it)) })
        }
        if (themeDao.isThemesEmpty() == true) {
            // Themes are inserted one call per item, whereas the palettes go in as one batch.
            THEMES.forEach { themeDao.insertTheme(it) }
        }
    }

    /**
     * The current theme takes the palette's colours.
     */
    fun saveColor(color: ColorLibModel) {
        // This reads the stored current theme, not the theme field, so the palette changes the
        // applied theme and leaves the editor's copy as it was.
        val current = themePreferences.getCurrentTheme()
        current.colorList = color.colors
        selectTheme(current)
    }

    /**
     * Stores the edited [theme]: a new row when [add], else its own row.
     */
    suspend fun saveTheme(add: Boolean) {
        // The caller picks insert or update; nothing here checks whether theme already has a row.
        if (add) themeDao.insertTheme(theme) else themeDao.updateTheme(theme)
    }

    fun selectTheme(theme: ThemeModel) {
        themePreferences.saveTheme(theme)
        ThemeHelper.sendUpdate(getApplication(), theme, ThemeAction.UPDATE_THEME)
    }

    companion object {
        /**
         * Entries are six hex digits without '#'. ColorsArrayModel.colorArray prepends '#' before
         * parsing, so an entry that already had '#' would fail to parse.
         */
        val PALETTES = listOf(
            listOf("EB1111", "1A11EB", "EB11DA", "11D6EB", "EBDA11", "11EB37"),
            listOf("FF0000", "FF7F00", "FFFF00", "00FF00", "0000FF", "8B00FF"),
            listOf("00C6FF", "0072FF"),
            listOf("F7971E", "FFD200"),
            listOf("FC466B", "3F5EFB"),
            listOf("11998E", "38EF7D"),
            listOf("EE0979", "FF6A00"),
            listOf("8E2DE2", "4A00E0", "00D2FF")
        )

        /**
         * Themes refer to palettes by index: Rainbow uses PALETTES[1], the six-colour spectrum;
         * Ocean uses [2], Sunset [6], Neon hole [4] and Notch [7]. Reordering PALETTES changes
         * these colours, and any field not named takes ThemeModel's default.
         */
        val THEMES = listOf(
            ThemeModel(title = "Rainbow", speed = 7, size = 10, colorList = ColorsArrayModel(PALETTES[1])),
            ThemeModel(title = "Ocean", speed = 4, size = 14, colorList = ColorsArrayModel(PALETTES[2])),
            ThemeModel(title = "Sunset", speed = 5, size = 12, cornerTop = 60, cornerBottom = 60, colorList = ColorsArrayModel(PALETTES[6])),
            ThemeModel(title = "Neon hole", speed = 9, size = 8, holeShape = "circle", colorList = ColorsArrayModel(PALETTES[4])),
            ThemeModel(title = "Notch", speed = 6, size = 10, notchCheck = true, colorList = ColorsArrayModel(PALETTES[7]))
        )
    }
}
