package theme.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes a batch of colour rows in one transaction.
 */
public final class ColorDeleteCallable implements Callable {
    public final RoomThemeDao dao;
    public final List entities;

    public ColorDeleteCallable(RoomThemeDao roomThemeDao, ArrayList arrayList) {
        this.dao = roomThemeDao;
        this.entities = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.__db;
        database.beginTransaction();
        try {
            this.dao.__deleteAdapterOfColorLibModel.handleMultiple(this.entities);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
