/*
 * Inserts a list of color entities inside one database transaction, using the DAO's color insert
 * adapter, so the batch is either committed as a whole or rolled back as a whole.
 */
package theme.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ColorInsertCallable implements Callable {
    public final RoomThemeDao dao;
    public final List entities;

    public ColorInsertCallable(RoomThemeDao roomThemeDao, ArrayList arrayList) {
        this.dao = roomThemeDao;
        this.entities = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomThemeDao roomThemeDao = this.dao;
        RoomDatabase database = roomThemeDao.__db;
        // setTransactionSuccessful runs only after insert returns; if insert throws, it is skipped
        // and endTransaction in the finally block rolls back any rows already written.
        database.beginTransaction();
        try {
            roomThemeDao.__insertAdapterOfColorLibModel.insert(this.entities);
            database.setTransactionSuccessful();
            // The transaction has no value to return, so Kotlin's Unit is returned.
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
