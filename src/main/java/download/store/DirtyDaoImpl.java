/*
 * Implements DirtyDao on one database object that it shares with its insert and delete adapters.
 * getAll turns each row's id column into a BreakPointDirty. Each write calls h first, r only after
 * the work returns, and o in a finally block, and deleteById also hands its statement back to the
 * delete adapter.
 */
package download.store;

import android.database.Cursor;

import androidx.room.i_2;
import androidx.room.RoomSQLiteQuery;

import entity.BreakPointDirty;
import sqlite.SqlStatement;
import app.util.AppUtils;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DirtyDaoImpl implements DirtyDao {
  public final i_2 __db;

  public final DirtyInsertAdapter __insertAdapterOfBreakPointDirty;

  public final DirtyDeleteAdapter __deleteAdapterOfBreakPointDirty;

  public DirtyDaoImpl(final i_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfBreakPointDirty = new DirtyInsertAdapter(__db);
    this.__deleteAdapterOfBreakPointDirty = new DirtyDeleteAdapter(__db);
  }

  // Only the id column is looked up, so any other column in the table is ignored when rows are
  // mapped; an empty table gives an empty list.
  @Override
  public final ArrayList getAll() {
    final String _sql = "SELECT * FROM BreakPointDirty";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.g();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      final int _cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id");
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BreakPointDirty _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new BreakPointDirty(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds id to the adapter's single placeholder and returns executeUpdateDelete's count, for
  // example 1 when a row with that id existed and 0 when none did; the statement goes back to the
  // adapter even if the delete throws.
  @Override
  public final int deleteById(final int id) {
    __db.g();
    final SqlStatement _stmt = __deleteAdapterOfBreakPointDirty.a();
    int _argIndex = 1;
    _stmt.bindLong(id, _argIndex);
    __db.h();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.r();
      return _result;
    } finally {
      __db.o();
      __deleteAdapterOfBreakPointDirty.d(_stmt);
    }
  }

  @Override
  public final void insert(final BreakPointDirty breakPointDirty) {
    __db.g();
    __db.h();
    try {
      __insertAdapterOfBreakPointDirty.g(breakPointDirty);
      __db.r();
    } finally {
      __db.o();
    }
  }
}
