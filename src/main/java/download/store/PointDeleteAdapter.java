/*
 * Gives the SQL that deletes the BreakPoint row or rows whose id equals the single bound value.
 */
package download.store;

import androidx.room.i_2;
import androidx.room.m_2;

public final class PointDeleteAdapter extends m_2 {
  public PointDeleteAdapter(final i_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    return "DELETE FROM BreakPoint WHERE id = ?";
  }
}
