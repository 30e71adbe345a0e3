/*
 * Binds a ThemeModel to an update of one row in the themes table. Indices 1 to 29 fill the SET
 * list in the same column order as the insert adapters, and index 30 fills the WHERE id. Nullable
 * strings and Integers become SQL NULL when absent, and the color list passes through the DAO's
 * converter. Room's deletion-or-update adapter calls bind for each entity and runs the statement
 * once per entity.
 */
package theme.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.example.lightningedge.db.AppDataBase;
import com.example.lightningedge.model.ColorsArrayModel;
import com.example.lightningedge.model.ThemeModel;

public final class ThemeUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final RoomThemeDao dao;

    public ThemeUpdateAdapter(RoomThemeDao roomThemeDao, AppDataBase appDataBase) {
        super(appDataBase);
        this.dao = roomThemeDao;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ThemeModel themeModel = (ThemeModel) obj;
        // The id is bound twice, here and at index 30. A theme with id 7 yields SET id = 7 ...
        // WHERE id = 7, so the key never changes, and a theme whose id matches no row updates
        // nothing.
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
        // The converter output must be built the same way as in the insert adapters, or updated
        // rows would store colors in a different string form.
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
        // notchTop, notchBottom and holeX are nullable Integers: null becomes NULL, otherwise
        // intValue is bound.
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
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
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
        if (themeModel.getInfilityShape() == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, themeModel.getInfilityShape());
        }
        // id for the WHERE clause
        statement.bindLong(30, themeModel.getId());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The SET id has no nullif, unlike the inserts, so an id of 0 is compared and written as
        // 0. OR REPLACE applies to constraint conflicts the update causes: a conflicting row is
        // deleted so that the update can proceed. There are 29 SET placeholders followed by the
        // WHERE placeholder.
        return "UPDATE OR REPLACE `themes` SET `id` = ?,`title` = ?,`speed` = ?,`size` = ?,`cornerTop` = ?,`cornerBottom` = ?,`colorList` = ?,`shape` = ?,`checkBackground` = ?,`colorBg` = ?,`linkBg` = ?,`notchTop` = ?,`notchBottom` = ?,`notchHeight` = ?,`notchRadiusBottom` = ?,`notchRadiusBottomProgress` = ?,`notchRadiusTop` = ?,`notchCheck` = ?,`holeX` = ?,`holeY` = ?,`holeRadiusX` = ?,`holeRadiusY` = ?,`holeCorner` = ?,`holeShape` = ?,`infilityWidth` = ?,`infilityHeight` = ?,`infilityRadiusTop` = ?,`infilityRadiusBottom` = ?,`infilityShape` = ? WHERE `id` = ?";
    }
}
