/*
 * Gives the insert-or-replace SQL for BreakPointDirty and binds an entity's id as its only value.
 */
package download.store;

import androidx.room.d_2;
import androidx.room.i_2;

import entity.BreakPointDirty;
import sqlite.SqlStatement;

public final class DirtyInsertAdapter extends d_2 {
  public DirtyInsertAdapter(final i_2 __db) {
    super(__db,1);
  }

  @Override
  public final String c() {
    return "INSERT OR REPLACE INTO `BreakPointDirty` (`id`) VALUES (?)";
  }

  /**
   * Casts the untyped value, so passing anything other than a BreakPointDirty throws
   * ClassCastException.
   */
  @Override
  public final void e(final SqlStatement statement, final Object value) {
    final BreakPointDirty entity = (BreakPointDirty) value;
    statement.bindLong(entity.id, 1);
  }
}
