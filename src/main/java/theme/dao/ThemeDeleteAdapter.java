package theme.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.example.lightningedge.db.AppDataBase;
import com.example.lightningedge.model.ThemeModel;

/**
 * Deletes the theme row matched by id.
 */
public final class ThemeDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public ThemeDeleteAdapter(AppDataBase appDataBase) {
        super(appDataBase);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        statement.bindLong(1, ((ThemeModel) obj).getId());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `themes` WHERE `id` = ?";
    }
}
