/*
 * Implements ThemeDao on a Room database, storing themes and color sets in the "themes" and
 * "colors" tables. Writes run through CoroutinesRoom.execute with the transaction flag set. Theme
 * writes open, mark successful and end the transaction around an adapter call, while color writes
 * hand this DAO and the list to dedicated callables. Reads come in two kinds: the LiveData queries
 * re-run whenever the invalidation tracker reports a change to their table, and the one-shot
 * queries run once on the coroutine path and release their statement afterwards. Every theme read
 * maps all 29 columns into a ThemeModel, converting the stored colorList text through
 * ColorArrayConverter.
 */
package theme.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.example.lightningedge.db.AppDataBase;
import com.example.lightningedge.model.ColorLibModel;
import com.example.lightningedge.model.ColorsArrayModel;
import com.example.lightningedge.model.ThemeModel;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class RoomThemeDao implements ThemeDao {
    /**
     * The database that every query, transaction and adapter in this class uses.
     */
    public final RoomDatabase __db;

    /**
     * Writes a ThemeModel row. insertTheme calls it inside a transaction.
     */
    public final ThemeInsertAdapter __insertAdapterOfThemeModel;

    /**
     * Built with this DAO and the database. Being public, it can be reached by the color callables
     * that receive this DAO.
     */
    public final ColorUpsertAdapter __insertAdapterOfColorLibModel;

    /**
     * Applies a ThemeModel update. updateTheme calls it inside a transaction.
     */
    public final ThemeUpdateAdapter __updateAdapterOfThemeModel;

    /**
     * Removes a ThemeModel row. Unlike the other adapters, it is built from the database alone.
     */
    public final ThemeDeleteAdapter __deleteAdapterOfThemeModel;

    /**
     * Color-row removal adapter, reachable through this DAO by the delete callable.
     */
    public final ColorDeleteAdapter __deleteAdapterOfColorLibModel;

    /**
     * Converts between ColorsArrayModel and the text stored in the colorList and colors columns.
     * Its conversion methods are called statically, so this instance serves only as a receiver for
     * getClass.
     */
    public final com.example.lightningedge.db.ColorArrayConverter __colorArrayConverter = new com.example.lightningedge.db.ColorArrayConverter();

    /**
     * The database is stored before the adapters are created, and each adapter receives the same
     * database.
     */
    public RoomThemeDao(AppDataBase _database) {
        this.__db = _database;
        this.__insertAdapterOfThemeModel = new ThemeInsertAdapter(this, _database);
        this.__insertAdapterOfColorLibModel = new ColorUpsertAdapter(this, _database);
        this.__updateAdapterOfThemeModel = new ThemeUpdateAdapter(this, _database);
        this.__deleteAdapterOfThemeModel = new ThemeDeleteAdapter(_database);
        this.__deleteAdapterOfColorLibModel = new ColorDeleteAdapter(this, _database);
    }

    @Override
    public Object insertTheme(final ThemeModel theme, final Continuation<? super Unit> $completion) {
        // The second argument marks this as a write transaction for CoroutinesRoom. The Unit
        // result is delivered through $completion.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
                // finally block rolls the insert back.
                __db.beginTransaction();
                try {
                    __insertAdapterOfThemeModel.insert(theme);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateTheme(final ThemeModel theme,
                              final Continuation<? super Unit> $completion) {
        // Runs with the transaction flag set, like insertTheme.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Any count the adapter reports is dropped, and the caller only receives Unit.
                    __updateAdapterOfThemeModel.handle(theme);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteTheme(final ThemeModel theme,
                              final Continuation<? super Unit> $completion) {
        // Runs with the transaction flag set, matching the other theme writes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Same pattern for delete. Unit.INSTANCE is returned only after the
                    // commit is marked successful.
                    __deleteAdapterOfThemeModel.handle(theme);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertColors(final ArrayList list,
                               final Continuation $completion) {
        // The raw list and continuation are passed on unchecked. ColorInsertCallable receives this
        // DAO so it can reach the color adapters, and the transaction flag is set.
        return CoroutinesRoom.execute(__db, true, new ColorInsertCallable(this, list), $completion);
    }

    @Override
    public Object deleteColors(final ArrayList list,
                               final Continuation $completion) {
        // Same arrangement as insertColors, but the work is done by ColorDeleteCallable.
        return CoroutinesRoom.execute(__db, true, new ColorDeleteCallable(this, list), $completion);
    }

    @Override
    public LiveData<List<ThemeModel>> getAllThemes() {
        // Newest first: themes with ids 1, 2 and 3 come back as 3, 2, 1.
        final String _sql = "SELECT * from themes order by  id DESC";
        // The statement is acquired once and reused on every LiveData recomputation. For that
        // reason call() does not release it, and finalize does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData observes only the "themes" table, so changes to "colors" do not trigger a
        // reload.
        return __db.getInvalidationTracker().createLiveData(new String[]{"themes"}, new Callable<List<ThemeModel>>() {
            @Override
            public List<ThemeModel> call() throws Exception {
                // The query passes no cancellation signal and asks for no sorting help.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run. A missing column throws
                    // IllegalArgumentException, so renaming a column breaks this query.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfCornerTop = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerTop");
                    final int _cursorIndexOfCornerBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerBottom");
                    final int _cursorIndexOfColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "colorList");
                    final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
                    final int _cursorIndexOfCheckBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "checkBackground");
                    final int _cursorIndexOfColorBg = CursorUtil.getColumnIndexOrThrow(_cursor, "colorBg");
                    final int _cursorIndexOfLinkBg = CursorUtil.getColumnIndexOrThrow(_cursor, "linkBg");
                    final int _cursorIndexOfNotchTop = CursorUtil.getColumnIndexOrThrow(_cursor, "notchTop");
                    final int _cursorIndexOfNotchBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "notchBottom");
                    final int _cursorIndexOfNotchHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "notchHeight");
                    final int _cursorIndexOfNotchRadiusBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "notchRadiusBottom");
                    final int _cursorIndexOfNotchRadiusBottomProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "notchRadiusBottomProgress");
                    final int _cursorIndexOfNotchRadiusTop = CursorUtil.getColumnIndexOrThrow(_cursor, "notchRadiusTop");
                    final int _cursorIndexOfNotchCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "notchCheck");
                    final int _cursorIndexOfHoleX = CursorUtil.getColumnIndexOrThrow(_cursor, "holeX");
                    final int _cursorIndexOfHoleY = CursorUtil.getColumnIndexOrThrow(_cursor, "holeY");
                    final int _cursorIndexOfHoleRadiusX = CursorUtil.getColumnIndexOrThrow(_cursor, "holeRadiusX");
                    final int _cursorIndexOfHoleRadiusY = CursorUtil.getColumnIndexOrThrow(_cursor, "holeRadiusY");
                    final int _cursorIndexOfHoleCorner = CursorUtil.getColumnIndexOrThrow(_cursor, "holeCorner");
                    final int _cursorIndexOfHoleShape = CursorUtil.getColumnIndexOrThrow(_cursor, "holeShape");
                    final int _cursorIndexOfInfilityWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "infilityWidth");
                    final int _cursorIndexOfInfilityHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "infilityHeight");
                    final int _cursorIndexOfInfilityRadiusTop = CursorUtil.getColumnIndexOrThrow(_cursor, "infilityRadiusTop");
                    final int _cursorIndexOfInfilityRadiusBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "infilityRadiusBottom");
                    final int _cursorIndexOfInfilityShape = CursorUtil.getColumnIndexOrThrow(_cursor, "infilityShape");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // not null.
                    final List<ThemeModel> _result = new ArrayList<ThemeModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ThemeModel _item;
                        final int _tmpId;
                        // id is read as an int here, while colors ids are read as longs.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        // Text columns are checked with isNull first, so a SQL NULL reaches
                        // ThemeModel as a Java null.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final int _tmpSpeed;
                        // Columns mapped to primitive ints are read with no NULL check.
                        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
                        final int _tmpSize;
                        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        final int _tmpCornerTop;
                        _tmpCornerTop = _cursor.getInt(_cursorIndexOfCornerTop);
                        final int _tmpCornerBottom;
                        _tmpCornerBottom = _cursor.getInt(_cursorIndexOfCornerBottom);
                        final String _tmpColorList;
                        // colorList is read as text and may be null. The converter, not this code,
                        // decides what a null becomes.
                        if (_cursor.isNull(_cursorIndexOfColorList)) {
                            _tmpColorList = null;
                        } else {
                            _tmpColorList = _cursor.getString(_cursorIndexOfColorList);
                        }
                        final ColorsArrayModel _tmpColorsArrayModel;
                        // getClass is used only for its implicit null check on the field. The
                        // conversion itself is a static call.
                        __colorArrayConverter.getClass();
                        _tmpColorsArrayModel = com.example.lightningedge.db.ColorArrayConverter.toColorsArray(_tmpColorList);
                        final String _tmpShape;
                        if (_cursor.isNull(_cursorIndexOfShape)) {
                            _tmpShape = null;
                        } else {
                            _tmpShape = _cursor.getString(_cursorIndexOfShape);
                        }
                        final int _tmpCheckBackground;
                        _tmpCheckBackground = _cursor.getInt(_cursorIndexOfCheckBackground);
                        final String _tmpColorBg;
                        if (_cursor.isNull(_cursorIndexOfColorBg)) {
                            _tmpColorBg = null;
                        } else {
                            _tmpColorBg = _cursor.getString(_cursorIndexOfColorBg);
                        }
                        final String _tmpLinkBg;
                        if (_cursor.isNull(_cursorIndexOfLinkBg)) {
                            _tmpLinkBg = null;
                        } else {
                            _tmpLinkBg = _cursor.getString(_cursorIndexOfLinkBg);
                        }
                        // notchTop and notchBottom are nullable Integers, so a NULL stays distinct
                        // from 0.
                        final Integer _tmpNotchTop;
                        if (_cursor.isNull(_cursorIndexOfNotchTop)) {
                            _tmpNotchTop = null;
                        } else {
                            _tmpNotchTop = _cursor.getInt(_cursorIndexOfNotchTop);
                        }
                        final Integer _tmpNotchBottom;
                        if (_cursor.isNull(_cursorIndexOfNotchBottom)) {
                            _tmpNotchBottom = null;
                        } else {
                            _tmpNotchBottom = _cursor.getInt(_cursorIndexOfNotchBottom);
                        }
                        final int _tmpNotchHeight;
                        _tmpNotchHeight = _cursor.getInt(_cursorIndexOfNotchHeight);
                        final int _tmpNotchRadiusBottom;
                        _tmpNotchRadiusBottom = _cursor.getInt(_cursorIndexOfNotchRadiusBottom);
                        final int _tmpNotchRadiusBottomProgress;
                        _tmpNotchRadiusBottomProgress = _cursor.getInt(_cursorIndexOfNotchRadiusBottomProgress);
                        final int _tmpNotchRadiusTop;
                        _tmpNotchRadiusTop = _cursor.getInt(_cursorIndexOfNotchRadiusTop);
                        final boolean _tmpNotchCheck;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNotchCheck);
                        // The stored integer becomes a boolean: 0 gives false, and any other
                        // value, such as 1 or 2, gives true.
                        _tmpNotchCheck = _tmp != 0;
                        // holeX is the only hole column kept as a nullable Integer. holeY and the
                        // rest are plain ints.
                        final Integer _tmpHoleX;
                        if (_cursor.isNull(_cursorIndexOfHoleX)) {
                            _tmpHoleX = null;
                        } else {
                            _tmpHoleX = _cursor.getInt(_cursorIndexOfHoleX);
                        }
                        final int _tmpHoleY;
                        _tmpHoleY = _cursor.getInt(_cursorIndexOfHoleY);
                        final int _tmpHoleRadiusX;
                        _tmpHoleRadiusX = _cursor.getInt(_cursorIndexOfHoleRadiusX);
                        final int _tmpHoleRadiusY;
                        _tmpHoleRadiusY = _cursor.getInt(_cursorIndexOfHoleRadiusY);
                        final int _tmpHoleCorner;
                        _tmpHoleCorner = _cursor.getInt(_cursorIndexOfHoleCorner);
                        final String _tmpHoleShape;
                        if (_cursor.isNull(_cursorIndexOfHoleShape)) {
                            _tmpHoleShape = null;
                        } else {
                            _tmpHoleShape = _cursor.getString(_cursorIndexOfHoleShape);
                        }
                        final int _tmpInfilityWidth;
                        _tmpInfilityWidth = _cursor.getInt(_cursorIndexOfInfilityWidth);
                        final int _tmpInfilityHeight;
                        _tmpInfilityHeight = _cursor.getInt(_cursorIndexOfInfilityHeight);
                        final int _tmpInfilityRadiusTop;
                        _tmpInfilityRadiusTop = _cursor.getInt(_cursorIndexOfInfilityRadiusTop);
                        final int _tmpInfilityRadiusBottom;
                        _tmpInfilityRadiusBottom = _cursor.getInt(_cursorIndexOfInfilityRadiusBottom);
                        final String _tmpInfilityShape;
                        if (_cursor.isNull(_cursorIndexOfInfilityShape)) {
                            _tmpInfilityShape = null;
                        } else {
                            _tmpInfilityShape = _cursor.getString(_cursorIndexOfInfilityShape);
                        }
                        // The 29 values must be passed in ThemeModel's constructor parameter
                        // order. Reordering them would put values into the wrong properties
                        // without any compile error wherever the types line up.
                        _item = new ThemeModel(_tmpId,_tmpTitle,_tmpSpeed,_tmpSize,_tmpCornerTop,_tmpCornerBottom,_tmpColorsArrayModel,_tmpShape,_tmpCheckBackground,_tmpColorBg,_tmpLinkBg,_tmpNotchTop,_tmpNotchBottom,_tmpNotchHeight,_tmpNotchRadiusBottom,_tmpNotchRadiusBottomProgress,_tmpNotchRadiusTop,_tmpNotchCheck,_tmpHoleX,_tmpHoleY,_tmpHoleRadiusX,_tmpHoleRadiusY,_tmpHoleCorner,_tmpHoleShape,_tmpInfilityWidth,_tmpInfilityHeight,_tmpInfilityRadiusTop,_tmpInfilityRadiusBottom,_tmpInfilityShape);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Each recomputation closes its own cursor, but the shared statement stays
                    // open.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // The statement is released when the callable object is finalized by the garbage
                // collector, not after any single query.
                _statement.release();
            }
        });
    }



    @Override
    public Object getThemeByColorList(final ColorsArrayModel colorList,
                                      final Continuation<? super ThemeModel> $completion) {
        // Returns the first theme whose stored colorList text equals the argument's converted
        // text. With limit 1, only one of several matches is read.
        final String _sql = "SELECT * from themes where colorList=? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp;
        __colorArrayConverter.getClass();
        // The argument is converted to the same text form that is stored, so the match is an exact
        // string comparison.
        _tmp = com.example.lightningedge.db.ColorArrayConverter.fromColorsArray(colorList);
        if (_tmp == null) {
            // A null conversion binds SQL NULL. Because "colorList = NULL" is never true in SQL, a
            // null argument finds no row, and the result is null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // This is a read, so the transaction flag is false. The signal is handed to
        // CoroutinesRoom.execute together with the callable.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ThemeModel>() {
            @Override
            public ThemeModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfCornerTop = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerTop");
                    final int _cursorIndexOfCornerBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerBottom");
                    final int _cursorIndexOfColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "colorList");
                    final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
                    final int _cursorIndexOfCheckBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "checkBackground");
                    final int _cursorIndexOfColorBg = CursorUtil.getColumnIndexOrThrow(_cursor, "colorBg");
                    final int _cursorIndexOfLinkBg = CursorUtil.getColumnIndexOrThrow(_cursor, "linkBg");
                    final int _cursorIndexOfNotchTop = CursorUtil.getColumnIndexOrThrow(_cursor, "notchTop");
                    final int _cursorIndexOfNotchBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "notchBottom");
                    final int _cursorIndexOfNotchHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "notchHeight");
                    final int _cursorIndexOfNotchRadiusBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "notchRadiusBottom");
                    final int _cursorIndexOfNotchRadiusBottomProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "notchRadiusBottomProgress");
                    final int _cursorIndexOfNotchRadiusTop = CursorUtil.getColumnIndexOrThrow(_cursor, "notchRadiusTop");
                    final int _cursorIndexOfNotchCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "notchCheck");
                    final int _cursorIndexOfHoleX = CursorUtil.getColumnIndexOrThrow(_cursor, "holeX");
                    final int _cursorIndexOfHoleY = CursorUtil.getColumnIndexOrThrow(_cursor, "holeY");
                    final int _cursorIndexOfHoleRadiusX = CursorUtil.getColumnIndexOrThrow(_cursor, "holeRadiusX");
                    final int _cursorIndexOfHoleRadiusY = CursorUtil.getColumnIndexOrThrow(_cursor, "holeRadiusY");
                    final int _cursorIndexOfHoleCorner = CursorUtil.getColumnIndexOrThrow(_cursor, "holeCorner");
                    final int _cursorIndexOfHoleShape = CursorUtil.getColumnIndexOrThrow(_cursor, "holeShape");
                    final int _cursorIndexOfInfilityWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "infilityWidth");
                    final int _cursorIndexOfInfilityHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "infilityHeight");
                    final int _cursorIndexOfInfilityRadiusTop = CursorUtil.getColumnIndexOrThrow(_cursor, "infilityRadiusTop");
                    final int _cursorIndexOfInfilityRadiusBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "infilityRadiusBottom");
                    final int _cursorIndexOfInfilityShape = CursorUtil.getColumnIndexOrThrow(_cursor, "infilityShape");
                    final ThemeModel _result;
                    // With no matching row, moveToFirst fails and the method yields null instead
                    // of throwing.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final int _tmpSpeed;
                        _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
                        final int _tmpSize;
                        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        final int _tmpCornerTop;
                        _tmpCornerTop = _cursor.getInt(_cursorIndexOfCornerTop);
                        final int _tmpCornerBottom;
                        _tmpCornerBottom = _cursor.getInt(_cursorIndexOfCornerBottom);
                        final String _tmpColorList;
                        if (_cursor.isNull(_cursorIndexOfColorList)) {
                            _tmpColorList = null;
                        } else {
                            _tmpColorList = _cursor.getString(_cursorIndexOfColorList);
                        }
                        final ColorsArrayModel _tmpColorsArrayModel;
                        __colorArrayConverter.getClass();
                        // Same conversion as in getAllThemes, so both reads build ThemeModel the
                        // same way.
                        _tmpColorsArrayModel = com.example.lightningedge.db.ColorArrayConverter.toColorsArray(_tmpColorList);
                        final String _tmpShape;
                        if (_cursor.isNull(_cursorIndexOfShape)) {
                            _tmpShape = null;
                        } else {
                            _tmpShape = _cursor.getString(_cursorIndexOfShape);
                        }
                        final int _tmpCheckBackground;
                        _tmpCheckBackground = _cursor.getInt(_cursorIndexOfCheckBackground);
                        final String _tmpColorBg;
                        if (_cursor.isNull(_cursorIndexOfColorBg)) {
                            _tmpColorBg = null;
                        } else {
                            _tmpColorBg = _cursor.getString(_cursorIndexOfColorBg);
                        }
                        final String _tmpLinkBg;
                        if (_cursor.isNull(_cursorIndexOfLinkBg)) {
                            _tmpLinkBg = null;
                        } else {
                            _tmpLinkBg = _cursor.getString(_cursorIndexOfLinkBg);
                        }
                        final Integer _tmpNotchTop;
                        if (_cursor.isNull(_cursorIndexOfNotchTop)) {
                            _tmpNotchTop = null;
                        } else {
                            _tmpNotchTop = _cursor.getInt(_cursorIndexOfNotchTop);
                        }
                        final Integer _tmpNotchBottom;
                        if (_cursor.isNull(_cursorIndexOfNotchBottom)) {
                            _tmpNotchBottom = null;
                        } else {
                            _tmpNotchBottom = _cursor.getInt(_cursorIndexOfNotchBottom);
                        }
                        final int _tmpNotchHeight;
                        _tmpNotchHeight = _cursor.getInt(_cursorIndexOfNotchHeight);
                        final int _tmpNotchRadiusBottom;
                        _tmpNotchRadiusBottom = _cursor.getInt(_cursorIndexOfNotchRadiusBottom);
                        final int _tmpNotchRadiusBottomProgress;
                        _tmpNotchRadiusBottomProgress = _cursor.getInt(_cursorIndexOfNotchRadiusBottomProgress);
                        final int _tmpNotchRadiusTop;
                        _tmpNotchRadiusTop = _cursor.getInt(_cursorIndexOfNotchRadiusTop);
                        final boolean _tmpNotchCheck;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNotchCheck);
                        // The same 0-or-not rule as in getAllThemes turns notchCheck into a
                        // boolean.
                        _tmpNotchCheck = _tmp_1 != 0;
                        final Integer _tmpHoleX;
                        if (_cursor.isNull(_cursorIndexOfHoleX)) {
                            _tmpHoleX = null;
                        } else {
                            _tmpHoleX = _cursor.getInt(_cursorIndexOfHoleX);
                        }
                        final int _tmpHoleY;
                        _tmpHoleY = _cursor.getInt(_cursorIndexOfHoleY);
                        final int _tmpHoleRadiusX;
                        _tmpHoleRadiusX = _cursor.getInt(_cursorIndexOfHoleRadiusX);
                        final int _tmpHoleRadiusY;
                        _tmpHoleRadiusY = _cursor.getInt(_cursorIndexOfHoleRadiusY);
                        final int _tmpHoleCorner;
                        _tmpHoleCorner = _cursor.getInt(_cursorIndexOfHoleCorner);
                        final String _tmpHoleShape;
                        if (_cursor.isNull(_cursorIndexOfHoleShape)) {
                            _tmpHoleShape = null;
                        } else {
                            _tmpHoleShape = _cursor.getString(_cursorIndexOfHoleShape);
                        }
                        final int _tmpInfilityWidth;
                        _tmpInfilityWidth = _cursor.getInt(_cursorIndexOfInfilityWidth);
                        final int _tmpInfilityHeight;
                        _tmpInfilityHeight = _cursor.getInt(_cursorIndexOfInfilityHeight);
                        final int _tmpInfilityRadiusTop;
                        _tmpInfilityRadiusTop = _cursor.getInt(_cursorIndexOfInfilityRadiusTop);
                        final int _tmpInfilityRadiusBottom;
                        _tmpInfilityRadiusBottom = _cursor.getInt(_cursorIndexOfInfilityRadiusBottom);
                        final String _tmpInfilityShape;
                        if (_cursor.isNull(_cursorIndexOfInfilityShape)) {
                            _tmpInfilityShape = null;
                        } else {
                            _tmpInfilityShape = _cursor.getString(_cursorIndexOfInfilityShape);
                        }
                        _result = new ThemeModel(_tmpId,_tmpTitle,_tmpSpeed,_tmpSize,_tmpCornerTop,_tmpCornerBottom,_tmpColorsArrayModel,_tmpShape,_tmpCheckBackground,_tmpColorBg,_tmpLinkBg,_tmpNotchTop,_tmpNotchBottom,_tmpNotchHeight,_tmpNotchRadiusBottom,_tmpNotchRadiusBottomProgress,_tmpNotchRadiusTop,_tmpNotchCheck,_tmpHoleX,_tmpHoleY,_tmpHoleRadiusX,_tmpHoleRadiusY,_tmpHoleCorner,_tmpHoleShape,_tmpInfilityWidth,_tmpInfilityHeight,_tmpInfilityRadiusTop,_tmpInfilityRadiusBottom,_tmpInfilityShape);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // A one-shot query, so the statement is released right after its single run,
                    // unlike the LiveData queries that release theirs in finalize.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<ColorLibModel>> getAllColors() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        final String _sql = "SELECT * from colors";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes only the "colors" table.
        return __db.getInvalidationTracker().createLiveData(new String[]{"colors"}, new Callable<List<ColorLibModel>>() {
            @Override
            public List<ColorLibModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
                    final List<ColorLibModel> _result = new ArrayList<ColorLibModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ColorLibModel _item;
                        final long _tmpId;
                        // Color ids are read as longs.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpColors;
                        if (_cursor.isNull(_cursorIndexOfColors)) {
                            _tmpColors = null;
                        } else {
                            _tmpColors = _cursor.getString(_cursorIndexOfColors);
                        }
                        final ColorsArrayModel _tmpColorsArrayModel;
                        __colorArrayConverter.getClass();
                        // Every row's colors text passes through the same converter used for
                        // themes.
                        _tmpColorsArrayModel = com.example.lightningedge.db.ColorArrayConverter.toColorsArray(_tmpColors);
                        _item = new ColorLibModel(_tmpId,_tmpColorsArrayModel);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object isColorsEmpty(final Continuation<? super Boolean> $completion) {
        // The comparison yields 1 for an empty table and 0 otherwise. With 0 rows, COUNT is 0, the
        // expression is 1, and the result is true. With 3 rows, the expression is 0, and the
        // result is false.
        final String _sql = "SELECT (SELECT COUNT(*) FROM colors) == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        // A value of 1 becomes true and 0 becomes false. A NULL value, or a
                        // missing row, gives null.
                        _result = _tmp == null ? null : _tmp != 0;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released here because the statement is used for only this one read.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object isThemesEmpty(final Continuation<? super Boolean> $completion) {
        // Same test as isColorsEmpty, applied to the themes table: true means no theme rows.
        final String _sql = "SELECT (SELECT COUNT(*) FROM themes) == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp == null ? null : _tmp != 0;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

}
