/*
 * Gives the insert-or-replace SQL for BreakPointFile and binds an entity's url and fileName,
 * either of which may be null.
 */
package download.store;

import androidx.room.d_2;
import androidx.room.i_2;

import entity.BreakPointFile;
import sqlite.SqlStatement;

public final class FileInsertAdapter extends d_2 {
  public FileInsertAdapter(final i_2 __db) {
    super(__db,1);
  }

  @Override
  public final String c() {
    return "INSERT OR REPLACE INTO `BreakPointFile` (`url`,`fileName`) VALUES (?,?)";
  }

  /**
   * A null field is bound as SQL NULL rather than passed to bindString, which keeps the round trip
   * with FileDaoImpl.getAll, where NULL reads back as null.
   */
  @Override
  public final void e(final SqlStatement statement, final Object value) {
    final BreakPointFile entity = (BreakPointFile) value;
    if (entity.url == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.url);
    }
    if (entity.fileName == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.fileName);
    }
  }
}
