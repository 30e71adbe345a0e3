package app.core;

import android.app.UiModeManager;
import android.database.Cursor;
import android.util.Log;
import android.util.Printer;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class PlatformHelpers {
    /** The UI mode service, once someone has set it; null until then. */
    public static UiModeManager uiModeManager;

    /** A log delegate that writes each line under the owner's name (or "Log" without one). */
    public static Printer logPrinter(Object owner) {
        final String tag = owner == null ? "Log" : owner.toString();
        return line -> Log.d(tag, line);
    }

    /** Runs the query on the database; with maybeCopy, a windowed cursor is copied first. */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }
}
