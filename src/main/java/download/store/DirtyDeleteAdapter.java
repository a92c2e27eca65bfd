/*
 * Gives the SQL that deletes the BreakPointDirty row or rows whose id equals the single bound
 * value.
 */
package download.store;

import androidx.room.i_2;
import androidx.room.m_2;

public final class DirtyDeleteAdapter extends m_2 {
  public DirtyDeleteAdapter(final i_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    return "DELETE FROM BreakPointDirty WHERE id = ?";
  }
}
