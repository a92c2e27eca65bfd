/*
 * Supplies, through c(), the SQL that deletes the BrowserLabel row whose id is bound as its single
 * argument.
 */
package app.browser.dao;

import androidx.room.m_2;

public final class DeleteAdapter extends m_2 {
    public DeleteAdapter(androidx.room.i_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        final String query = "DELETE FROM BROWSERLABEL WHERE id = ?";
        return query;
    }
}
