/*
 * Binds a ThemeModel to an insert-or-replace on the themes table, filling 29 placeholders in the
 * order of the column list in createQuery. Binding matches the plain insert adapter: nullable
 * strings and Integers become SQL NULL when absent, the color list becomes a string through the
 * DAO's converter, and the notch flag becomes 1 or 0. Only the conflict rule differs: an existing
 * row is replaced instead of aborting the insert.
 */
package theme.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.example.lightningedge.db.AppDataBase;
import com.example.lightningedge.model.ColorsArrayModel;
import com.example.lightningedge.model.ThemeModel;

public final class ThemeUpsertAdapter extends EntityInsertionAdapter {
    public final RoomThemeDao dao;

    public ThemeUpsertAdapter(RoomThemeDao roomThemeDao, AppDataBase appDataBase) {
        super(appDataBase);
        this.dao = roomThemeDao;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ThemeModel themeModel = (ThemeModel) obj;
        // Index 1 feeds nullif(?, 0): id 0 becomes NULL, so a new row is added, while an existing
        // id such as 4 replaces the stored row 4.
        statement.bindLong(1, themeModel.getId());
        if (themeModel.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, themeModel.getTitle());
        }
        statement.bindLong(3, themeModel.getSpeed());
        statement.bindLong(4, themeModel.getSize());
        statement.bindLong(5, themeModel.getCornerTop());
        statement.bindLong(6, themeModel.getCornerBottom());
        // The color string must be made the same way as in the other theme adapters so that all
        // three write one format.
        com.example.lightningedge.db.ColorArrayConverter colorConverter = this.dao.__colorArrayConverter;
        ColorsArrayModel colorList = themeModel.getColorList();
        // getClass throws NullPointerException if the DAO has no converter; the conversion is
        // static.
        colorConverter.getClass();
        String colorsToString = com.example.lightningedge.db.ColorArrayConverter.fromColorsArray(colorList);
        if (colorsToString == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, colorsToString);
        }
        if (themeModel.getShape() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, themeModel.getShape());
        }
        statement.bindLong(9, themeModel.getCheckBackground());
        if (themeModel.getColorBg() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, themeModel.getColorBg());
        }
        if (themeModel.getLinkBg() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, themeModel.getLinkBg());
        }
        // A null notchTop is bound as NULL; otherwise its intValue is widened to long.
        if (themeModel.getNotchTop() == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, themeModel.getNotchTop().intValue());
        }
        if (themeModel.getNotchBottom() == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, themeModel.getNotchBottom().intValue());
        }
        statement.bindLong(14, themeModel.getNotchHeight());
        statement.bindLong(15, themeModel.getNotchRadiusBottom());
        statement.bindLong(16, themeModel.getNotchRadiusBottomProgress());
        statement.bindLong(17, themeModel.getNotchRadiusTop());
        // The boolean is stored as 1 or 0 because SQLite has no boolean type.
        statement.bindLong(18, themeModel.getNotchCheck() ? 1L : 0L);
        if (themeModel.getHoleX() == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, themeModel.getHoleX().intValue());
        }
        statement.bindLong(20, themeModel.getHoleY());
        statement.bindLong(21, themeModel.getHoleRadiusX());
        statement.bindLong(22, themeModel.getHoleRadiusY());
        statement.bindLong(23, themeModel.getHoleCorner());
        if (themeModel.getHoleShape() == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, themeModel.getHoleShape());
        }
        statement.bindLong(25, themeModel.getInfilityWidth());
        statement.bindLong(26, themeModel.getInfilityHeight());
        statement.bindLong(27, themeModel.getInfilityRadiusTop());
        statement.bindLong(28, themeModel.getInfilityRadiusBottom());
        // As the last bind, this must stay at index 29 to match the final placeholder.
        if (themeModel.getInfilityShape() == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, themeModel.getInfilityShape());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique key before inserting. Every column
        // of the replaced row takes the new values, including any bound as NULL above, rather than
        // keeping its old contents.
        return "INSERT OR REPLACE INTO `themes` (`id`,`title`,`speed`,`size`,`cornerTop`,`cornerBottom`,`colorList`,`shape`,`checkBackground`,`colorBg`,`linkBg`,`notchTop`,`notchBottom`,`notchHeight`,`notchRadiusBottom`,`notchRadiusBottomProgress`,`notchRadiusTop`,`notchCheck`,`holeX`,`holeY`,`holeRadiusX`,`holeRadiusY`,`holeCorner`,`holeShape`,`infilityWidth`,`infilityHeight`,`infilityRadiusTop`,`infilityRadiusBottom`,`infilityShape`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
