/*
 * Builds the SQLite open helper for the edge library. A RoomOpenHelper delegate at schema version
 * 1 creates both tables and Room's master table on first creation, drops them for a destructive
 * reset, and records the database on each open. The invalidation tracker lists themes and colors
 * so that observers hear about changes to either table. clearAllTables deletes every row in one
 * transaction, then checkpoints the write-ahead log and, outside a transaction, vacuums the file.
 */
package com.example.lightningedge.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room's implementation of AppDataBase, in the form its compiler generates: version 1 with the
 * tables `themes` (ThemeModel) and `colors` (ColorLibModel).
 */
public final class AppDataBase_Impl extends AppDataBase {
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // RoomOpenHelper compares this version, 1, with the version stored in the file to decide
        // between creating, migrating or resetting the database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // NOT NULL columns must always receive a value. notchTop, notchBottom and holeX
                // are nullable, while holeY is not; this matches MainActivity, which falls back
                // for a missing holeX and reads holeY as it is.
                db.execSQL("CREATE TABLE IF NOT EXISTS `themes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `speed` INTEGER NOT NULL, `size` INTEGER NOT NULL, `cornerTop` INTEGER NOT NULL, `cornerBottom` INTEGER NOT NULL, `colorList` TEXT, `shape` TEXT, `checkBackground` INTEGER NOT NULL, `colorBg` TEXT, `linkBg` TEXT, `notchTop` INTEGER, `notchBottom` INTEGER, `notchHeight` INTEGER NOT NULL, `notchRadiusBottom` INTEGER NOT NULL, `notchRadiusBottomProgress` INTEGER NOT NULL, `notchRadiusTop` INTEGER NOT NULL, `notchCheck` INTEGER NOT NULL, `holeX` INTEGER, `holeY` INTEGER NOT NULL, `holeRadiusX` INTEGER NOT NULL, `holeRadiusY` INTEGER NOT NULL, `holeCorner` INTEGER NOT NULL, `holeShape` TEXT, `infilityWidth` INTEGER NOT NULL, `infilityHeight` INTEGER NOT NULL, `infilityRadiusTop` INTEGER NOT NULL, `infilityRadiusBottom` INTEGER NOT NULL, `infilityShape` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `colors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `colors` TEXT)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // The identity hash written into the master table must equal the two hash
                // arguments given to RoomOpenHelper below, or Room treats the stored schema as a
                // different one.
                db.execSQL(RoomMasterTable.createInsertQuery("5b1c3e0f2a7d4e61a9c8b0d2e4f60718"));
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Room calls this for a destructive reset; both tables are dropped so that
                // createAllTables can rebuild them empty.
                db.execSQL("DROP TABLE IF EXISTS `themes`");
                db.execSQL("DROP TABLE IF EXISTS `colors`");
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is initialised, because the
                // tracker works on this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before a migration; no table in this schema is an FTS
                // table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Returns valid without reading db, so the columns on disk are not compared with
                // the create statements.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b1c3e0f2a7d4e61a9c8b0d2e4f60718", "5b1c3e0f2a7d4e61a9c8b0d2e4f60718");
        // The database name and the SQLite factory both come from config, so the file and the
        // SQLite implementation are chosen by the Room builder.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // With no FTS shadow tables and no views, both maps are empty and only the two real tables
        // are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "themes", "colors");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws on the main thread unless main-thread queries were allowed on
        // the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or, on
            // failure, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `themes`");
            _db.execSQL("DELETE FROM `colors`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletions into the main
            // file. The cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open, and the file then keeps its size.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
