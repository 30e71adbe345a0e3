/*
 * Maps a ThemeModel onto the 29 placeholders of an insert into the themes table, with one bind per
 * column in the order of the column list in createQuery. Nullable strings and nullable Integers
 * become SQL NULL when absent, the color list is turned into a string by the DAO's color
 * converter, and the notch flag is stored as 1 or 0. Room's insertion adapter calls bind once for
 * each entity, reusing the one compiled statement.
 */
package theme.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.example.lightningedge.db.AppDataBase;
import com.example.lightningedge.model.ColorsArrayModel;
import com.example.lightningedge.model.ThemeModel;

public final class ThemeInsertAdapter extends EntityInsertionAdapter {
    public final RoomThemeDao dao;

    public ThemeInsertAdapter(RoomThemeDao roomThemeDao, AppDataBase appDataBase) {
        super(appDataBase);
        this.dao = roomThemeDao;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ThemeModel themeModel = (ThemeModel) obj;
        // Index 1 feeds nullif(?, 0): a theme with id 0 is inserted with a NULL id, while an id
        // such as 3 is written as given.
        statement.bindLong(1, themeModel.getId());
        if (themeModel.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, themeModel.getTitle());
        }
        // Each bind index must match the column's position in createQuery; adding or moving a
        // column means changing both, and the update and upsert adapters bind in the same order.
        statement.bindLong(3, themeModel.getSpeed());
        statement.bindLong(4, themeModel.getSize());
        statement.bindLong(5, themeModel.getCornerTop());
        statement.bindLong(6, themeModel.getCornerBottom());
        com.example.lightningedge.db.ColorArrayConverter colorConverter = this.dao.__colorArrayConverter;
        ColorsArrayModel colorList = themeModel.getColorList();
        // getClass throws NullPointerException if the DAO has no converter; the conversion is a
        // static call.
        colorConverter.getClass();
        String colorsToString = com.example.lightningedge.db.ColorArrayConverter.fromColorsArray(colorList);
        // A null string from the converter is bound as SQL NULL.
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
        // notchTop is a nullable Integer: null is bound as NULL, otherwise it is unboxed with
        // intValue and widened to long.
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
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        statement.bindLong(18, themeModel.getNotchCheck() ? 1L : 0L);
        // holeX is nullable like the notch edges, while the hole fields after it are bound without
        // a null check.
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
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // There are 29 placeholders, equal to the highest bind index used above. With OR ABORT, a
        // constraint conflict such as inserting id 3 when id 3 already exists makes the statement
        // fail with an error instead of overwriting the row.
        return "INSERT OR ABORT INTO `themes` (`id`,`title`,`speed`,`size`,`cornerTop`,`cornerBottom`,`colorList`,`shape`,`checkBackground`,`colorBg`,`linkBg`,`notchTop`,`notchBottom`,`notchHeight`,`notchRadiusBottom`,`notchRadiusBottomProgress`,`notchRadiusTop`,`notchCheck`,`holeX`,`holeY`,`holeRadiusX`,`holeRadiusY`,`holeCorner`,`holeShape`,`infilityWidth`,`infilityHeight`,`infilityRadiusTop`,`infilityRadiusBottom`,`infilityShape`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
