package theme.dao

import com.example.lightningedge.model.ColorLibModel
import com.example.lightningedge.model.ColorsArrayModel
import com.example.lightningedge.model.ThemeModel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// ThemeDao is a Java interface in the suspend form (last parameter a Continuation, result Object);
// these let Kotlin call it as suspend functions.

suspend fun ThemeDao.getThemeByColorList(colorList: ColorsArrayModel?): ThemeModel? =
    suspendCoroutineUninterceptedOrReturn { getThemeByColorList(colorList, it) }

suspend fun ThemeDao.insertTheme(theme: ThemeModel): Unit =
    suspendCoroutineUninterceptedOrReturn { insertTheme(theme, it) }

suspend fun ThemeDao.updateTheme(theme: ThemeModel): Unit =
    suspendCoroutineUninterceptedOrReturn { updateTheme(theme, it) }

suspend fun ThemeDao.deleteTheme(theme: ThemeModel): Unit =
    suspendCoroutineUninterceptedOrReturn { deleteTheme(theme, it) }

suspend fun ThemeDao.insertColors(colors: List<ColorLibModel>): Unit =
    suspendCoroutineUninterceptedOrReturn { insertColors(ArrayList(colors), it) }

suspend fun ThemeDao.deleteColors(colors: List<ColorLibModel>): Unit =
    suspendCoroutineUninterceptedOrReturn { deleteColors(ArrayList(colors), it) }

suspend fun ThemeDao.isColorsEmpty(): Boolean? =
    suspendCoroutineUninterceptedOrReturn { isColorsEmpty(it) }

suspend fun ThemeDao.isThemesEmpty(): Boolean? =
    suspendCoroutineUninterceptedOrReturn { isThemesEmpty(it) }
