/*
 * Implements FileDao on one database object that it shares with its insert adapter; unlike the
 * other DAOs here it has no delete. getAll maps the url and fileName columns of each row into a
 * BreakPointFile and keeps SQL NULLs as Java null. insert wraps the adapter call with h, then r
 * only on success, then o in a finally block.
 */
package download.store;

import android.database.Cursor;

import androidx.room.i_2;
import androidx.room.RoomSQLiteQuery;

import entity.BreakPointFile;
import app.util.AppUtils;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
  public final i_2 __db;

  public final FileInsertAdapter __insertAdapterOfBreakPointFile;

  public FileDaoImpl(final i_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfBreakPointFile = new FileInsertAdapter(__db);
  }

  @Override
  public final ArrayList getAll() {
    final String _sql = "SELECT * FROM BreakPointFile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.g();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      final int _cursorIndexOfUrl = AppUtils.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFileName = AppUtils.getColumnIndexOrThrow(_cursor, "fileName");
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BreakPointFile _item;
        final String _tmpUrl;
        // isNull is checked first, so a NULL column becomes null without relying on how getString
        // treats NULL.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item = new BreakPointFile(_tmpUrl,_tmpFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // r runs only if the adapter's g returns normally; o runs either way.
  @Override
  public final void insert(final BreakPointFile breakPointFile) {
    __db.g();
    __db.h();
    try {
      __insertAdapterOfBreakPointFile.g(breakPointFile);
      __db.r();
    } finally {
      __db.o();
    }
  }
}
