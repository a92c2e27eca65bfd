/*
 * Implements PointDao on one database object that it shares with an insert adapter and a delete
 * adapter. Both getAll and getById turn a row into a BreakPoint by looking up seven columns by
 * name, returning null for any nullable text column that holds NULL and turning the two integer
 * flag columns into booleans. Writes call h, do their work, call r only if the work returns, and
 * call o in a finally block; deleteById also returns its statement to the delete adapter. The
 * row-mapping code is the same in getAll and getById, so a column change must be made in both.
 */
package download.store;

import android.database.Cursor;

import androidx.room.i_2;
import androidx.room.RoomSQLiteQuery;

import entity.BreakPoint;
import sqlite.SqlStatement;
import app.util.AppUtils;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PointDaoImpl implements PointDao {
  public final i_2 __db;

  public final PointInsertAdapter __insertAdapterOfBreakPoint;

  public final PointDeleteAdapter __deleteAdapterOfBreakPoint;

  public PointDaoImpl(final i_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfBreakPoint = new PointInsertAdapter(__db);
    this.__deleteAdapterOfBreakPoint = new PointDeleteAdapter(__db);
  }

  // Lists every stored BreakPoint; an empty table gives an empty list, and the cursor and query
  // are released in the finally block even if mapping fails.
  @Override
  public final ArrayList getAll() {
    final String _sql = "SELECT * FROM BreakPoint";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.g();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      final int _cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = AppUtils.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfEtag = AppUtils.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfParentPath = AppUtils.getColumnIndexOrThrow(_cursor, "parentPath");
      final int _cursorIndexOfFileName = AppUtils.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfOnlyParentPath = AppUtils.getColumnIndexOrThrow(_cursor, "onlyParentPath");
      final int _cursorIndexOfChunked = AppUtils.getColumnIndexOrThrow(_cursor, "chunked");
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BreakPoint _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        // url, etag, parentPath and fileName are each checked with isNull, so NULL columns come
        // back as null, matching how PointInsertAdapter binds null fields.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        final String _tmpParentPath;
        if (_cursor.isNull(_cursorIndexOfParentPath)) {
          _tmpParentPath = null;
        } else {
          _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final boolean _tmpOnlyParentPath;
        final int _tmp;
        // The flag is stored as an integer: PointInsertAdapter writes 1 for true and 0 for false,
        // and any nonzero value, say 2, still reads back as true.
        _tmp = _cursor.getInt(_cursorIndexOfOnlyParentPath);
        _tmpOnlyParentPath = _tmp != 0;
        final boolean _tmpChunked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChunked);
        _tmpChunked = _tmp_1 != 0;
        _item = new BreakPoint(_tmpId,_tmpUrl,_tmpEtag,_tmpParentPath,_tmpFileName,_tmpOnlyParentPath,_tmpChunked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds id to the one placeholder of the adapter's DELETE and returns executeUpdateDelete's
  // count, which is 0 when no row had that id.
  @Override
  public final int deleteById(final int id) {
    __db.g();
    final SqlStatement _stmt = __deleteAdapterOfBreakPoint.a();
    int _argIndex = 1;
    _stmt.bindLong(id, _argIndex);
    __db.h();
    try {
      // The delete runs after h, and r is reached only when it returns, so a failing delete skips
      // r but still reaches o and gives back the statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.r();
      return _result;
    } finally {
      __db.o();
      __deleteAdapterOfBreakPoint.d(_stmt);
    }
  }

  // r follows only if the adapter call returns, and o always runs afterwards.
  @Override
  public final void insert(final BreakPoint breakPoint) {
    __db.g();
    __db.h();
    try {
      __insertAdapterOfBreakPoint.g(breakPoint);
      __db.r();
    } finally {
      __db.o();
    }
  }

  // Returns the BreakPoint whose id matches, or null when the query yields no row, so callers must
  // handle null; if several rows matched, only the first is read.
  @Override
  public final BreakPoint getById(final int id) {
    final String _sql = "SELECT * FROM BreakPoint WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.g();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      final int _cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = AppUtils.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfEtag = AppUtils.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfParentPath = AppUtils.getColumnIndexOrThrow(_cursor, "parentPath");
      final int _cursorIndexOfFileName = AppUtils.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfOnlyParentPath = AppUtils.getColumnIndexOrThrow(_cursor, "onlyParentPath");
      final int _cursorIndexOfChunked = AppUtils.getColumnIndexOrThrow(_cursor, "chunked");
      final BreakPoint _result;
      // moveToFirst returns false on an empty result, which selects the null branch below.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        final String _tmpParentPath;
        if (_cursor.isNull(_cursorIndexOfParentPath)) {
          _tmpParentPath = null;
        } else {
          _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final boolean _tmpOnlyParentPath;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnlyParentPath);
        _tmpOnlyParentPath = _tmp != 0;
        final boolean _tmpChunked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChunked);
        _tmpChunked = _tmp_1 != 0;
        _result = new BreakPoint(_tmpId,_tmpUrl,_tmpEtag,_tmpParentPath,_tmpFileName,_tmpOnlyParentPath,_tmpChunked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
