package theme.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.example.lightningedge.db.AppDataBase;
import com.example.lightningedge.model.ColorLibModel;

/**
 * Deletes the colour row matched by id.
 */
public final class ColorDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public final RoomThemeDao dao;

    public ColorDeleteAdapter(RoomThemeDao roomThemeDao, AppDataBase appDataBase) {
        super(appDataBase);
        this.dao = roomThemeDao;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        statement.bindLong(1, ((ColorLibModel) obj).getId());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `colors` WHERE `id` = ?";
    }
}
