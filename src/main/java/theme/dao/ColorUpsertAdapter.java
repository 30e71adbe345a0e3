/*
 * Binds a ColorLibModel to an insert-or-replace statement on the colors table, writing its id and
 * its color array as a string made by the DAO's converter. Room's insertion adapter builds the
 * statement from createQuery and calls bind once for each entity it inserts.
 */
package theme.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.example.lightningedge.db.AppDataBase;
import com.example.lightningedge.model.ColorLibModel;
import com.example.lightningedge.model.ColorsArrayModel;

public final class ColorUpsertAdapter extends EntityInsertionAdapter {
    public final RoomThemeDao dao;

    public ColorUpsertAdapter(RoomThemeDao roomThemeDao, AppDataBase appDataBase) {
        super(appDataBase);
        this.dao = roomThemeDao;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ColorLibModel colorLibModel = (ColorLibModel) obj;
        // Index 1 feeds nullif(?, 0), so an id of 0 is written as NULL while an id such as 12 is
        // kept as 12.
        statement.bindLong(1, colorLibModel.getId());
        com.example.lightningedge.db.ColorArrayConverter colorConverter = this.dao.__colorArrayConverter;
        ColorsArrayModel colors = colorLibModel.getColors();
        // getClass throws NullPointerException if the DAO has no converter; the conversion itself
        // is a static call.
        colorConverter.getClass();
        String colorsToString = com.example.lightningedge.db.ColorArrayConverter.fromColorsArray(colors);
        // The converter may yield null, which becomes SQL NULL rather than a bindString call.
        if (colorsToString == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, colorsToString);
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key, such as an existing id, is
        // deleted and replaced by the new one.
        return "INSERT OR REPLACE INTO `colors` (`id`,`colors`) VALUES (nullif(?, 0),?)";
    }
}
