/*
 * Implements BlockDao on the database object given to the constructor, which it shares with one
 * insert adapter and one delete adapter built on it. getAll reads every row of the BreakPointBlock
 * table through a cursor and maps each one into a new entity. The write methods call h before
 * their work, call r only after the work returns, and call o in a finally block, so r is skipped
 * whenever the work throws. deleteByHostId also gives its statement back to the delete adapter
 * once it has finished.
 */
package download.store;

import android.database.Cursor;

import androidx.room.i_2;
import androidx.room.RoomSQLiteQuery;

import entity.BreakPointBlock;
import sqlite.SqlStatement;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockDaoImpl implements BlockDao {
  public final i_2 __db;

  public final BlockInsertAdapter __insertAdapterOfBreakPointBlock;

  public final BlockDeleteAdapter __deleteAdapterOfBreakPointBlock;

  public BlockDaoImpl(final i_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfBreakPointBlock = new BlockInsertAdapter(__db);
    this.__deleteAdapterOfBreakPointBlock = new BlockDeleteAdapter(__db);
  }

  // Looks up each column position by name once, before the loop, so row mapping does not depend on
  // the column order that SELECT * returns.
  @Override
  public final ArrayList getAll() {
    final String _sql = "SELECT * FROM BreakPointBlock";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.g();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      final int _cursorIndexOfHostId = AppUtils.getColumnIndexOrThrow(_cursor, "hostId");
      final int _cursorIndexOfBlockIndex = AppUtils.getColumnIndexOrThrow(_cursor, "blockIndex");
      final int _cursorIndexOfStartOffset = AppUtils.getColumnIndexOrThrow(_cursor, "startOffset");
      final int _cursorIndexOfContentLength = AppUtils.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfContentOffset = AppUtils.getColumnIndexOrThrow(_cursor, "contentOffset");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BreakPointBlock _item;
        final int _tmpHostId;
        _tmpHostId = _cursor.getInt(_cursorIndexOfHostId);
        final int _tmpBlockIndex;
        _tmpBlockIndex = _cursor.getInt(_cursorIndexOfBlockIndex);
        final long _tmpStartOffset;
        _tmpStartOffset = _cursor.getLong(_cursorIndexOfStartOffset);
        final long _tmpContentLength;
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        final long _tmpContentOffset;
        _tmpContentOffset = _cursor.getLong(_cursorIndexOfContentOffset);
        _item = new BreakPointBlock(_tmpHostId,_tmpBlockIndex,_tmpStartOffset,_tmpContentLength,_tmpContentOffset);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the acquired query released even when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  // Binds hostId to the one placeholder of the adapter's DELETE and returns what
  // executeUpdateDelete reports, for example 0 when no block has that hostId.
  @Override
  public final int deleteByHostId(final int hostId) {
    __db.g();
    final SqlStatement _stmt = __deleteAdapterOfBreakPointBlock.a();
    int _argIndex = 1;
    _stmt.bindLong(hostId, _argIndex);
    __db.h();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.r();
      return _result;
    } finally {
      __db.o();
      __deleteAdapterOfBreakPointBlock.d(_stmt);
    }
  }

  @Override
  public final void insert(final BreakPointBlock breakPointBlock) {
    __db.g();
    __db.h();
    try {
      __insertAdapterOfBreakPointBlock.g(breakPointBlock);
      __db.r();
    } finally {
      __db.o();
    }
  }

  @Override
  public final void insertAll(final LinkedList breakPointBlocks) {
    __db.g();
    __db.h();
    try {
      __insertAdapterOfBreakPointBlock.f(breakPointBlocks);
      __db.r();
    } finally {
      __db.o();
    }
  }
}
