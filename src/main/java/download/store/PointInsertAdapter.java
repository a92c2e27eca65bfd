/*
 * Gives the insert-or-replace SQL for BreakPoint and binds all seven fields of an entity, turning
 * its two booleans into integers.
 */
package download.store;

import androidx.room.d_2;
import androidx.room.i_2;

import entity.BreakPoint;
import sqlite.SqlStatement;

public final class PointInsertAdapter extends d_2 {
  public PointInsertAdapter(final i_2 __db) {
    super(__db,1);
  }

  @Override
  public final String c() {
    return "INSERT OR REPLACE INTO `BreakPoint` (`id`,`url`,`etag`,`parentPath`,`fileName`,`onlyParentPath`,`chunked`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * Positions 1 to 7 follow the column list in c. Nullable strings are bound as NULL when null,
   * and both flags go in as integers, so chunked true with onlyParentPath false binds 1 at
   * position 7 and 0 at position 6.
   */
  @Override
  public final void e(final SqlStatement statement, final Object value) {
    final BreakPoint entity = (BreakPoint) value;
    statement.bindLong(entity.id, 1);
    if (entity.url == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.url);
    }
    if (entity.etag == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.etag);
    }
    if (entity.parentPath == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.parentPath);
    }
    if (entity.fileName == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.fileName);
    }
    final int _tmp;
    _tmp = entity.onlyParentPath ? 1 : 0;
    statement.bindLong(_tmp, 6);
    final int _tmp_1;
    _tmp_1 = entity.chunked ? 1 : 0;
    statement.bindLong(_tmp_1, 7);
  }
}
