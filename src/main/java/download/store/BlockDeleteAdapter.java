/*
 * Gives the SQL that deletes every BreakPointBlock row whose hostId equals the single bound value.
 */
package download.store;

import androidx.room.i_2;
import androidx.room.m_2;

public final class BlockDeleteAdapter extends m_2 {
  public BlockDeleteAdapter(final i_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    return "DELETE FROM BreakPointBlock WHERE hostId = ?";
  }
}
