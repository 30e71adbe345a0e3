/*
 * Declares the data-access calls for stored themes and color sets. List reads return LiveData that
 * updates when the data changes, while single reads, writes and emptiness checks take a coroutine
 * Continuation and return an Object through which the result is delivered. RoomThemeDao implements
 * every method on a Room database.
 */
package theme.dao;

import androidx.lifecycle.LiveData;

import com.example.lightningedge.model.ColorLibModel;
import com.example.lightningedge.model.ColorsArrayModel;
import com.example.lightningedge.model.ThemeModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface ThemeDao {
    LiveData<List<ThemeModel>> getAllThemes();

    /**
     * Yields null when no theme has a matching color list.
     */
    Object getThemeByColorList(ColorsArrayModel colorList, Continuation<? super ThemeModel> continuation);

    Object insertTheme(ThemeModel theme, Continuation<? super Unit> continuation);

    Object updateTheme(ThemeModel theme, Continuation<? super Unit> continuation);

    Object deleteTheme(ThemeModel theme, Continuation<? super Unit> continuation);


    LiveData<List<ColorLibModel>> getAllColors();

    /**
     * Takes a raw ArrayList and Continuation, so the element type is not checked at compile time.
     */
    Object insertColors(ArrayList arrayList, Continuation continuation);

    Object deleteColors(ArrayList arrayList, Continuation continuation);

    /**
     * Resolves to true when the colors table has no rows.
     */
    Object isColorsEmpty(Continuation<? super Boolean> continuation);

    Object isThemesEmpty(Continuation<? super Boolean> continuation);
}
