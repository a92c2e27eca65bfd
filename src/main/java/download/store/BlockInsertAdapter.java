/*
 * Gives the insert-or-replace SQL for BreakPointBlock and binds one entity's five numeric fields
 * into it for BlockDaoImpl.
 */
package download.store;

import androidx.room.d_2;
import androidx.room.i_2;

import entity.BreakPointBlock;
import sqlite.SqlStatement;

public final class BlockInsertAdapter extends d_2 {
  public BlockInsertAdapter(final i_2 __db) {
    super(__db,1);
  }

  @Override
  public final String c() {
    return "INSERT OR REPLACE INTO `BreakPointBlock` (`hostId`,`blockIndex`,`startOffset`,`contentLength`,`contentOffset`) VALUES (?,?,?,?,?)";
  }

  /**
   * Binds the fields at positions 1 to 5 in the same order as the column list in c, so reordering
   * one means reordering the other.
   */
  @Override
  public final void e(final SqlStatement statement, final Object value) {
    final BreakPointBlock entity = (BreakPointBlock) value;
    statement.bindLong(entity.hostId, 1);
    statement.bindLong(entity.blockIndex, 2);
    statement.bindLong(entity.startOffset, 3);
    statement.bindLong(entity.contentLength, 4);
    statement.bindLong(entity.contentOffset, 5);
  }
}
