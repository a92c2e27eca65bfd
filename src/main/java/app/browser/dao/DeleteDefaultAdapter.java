/*
 * Supplies, through c(), argument-free SQL that deletes rows with is_default_label 1 and status 0,
 * leaving default rows with other statuses.
 */
package app.browser.dao;

import androidx.room.m_2;

public final class DeleteDefaultAdapter extends m_2 {
    public DeleteDefaultAdapter(androidx.room.i_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        final String query = "DELETE FROM BROWSERLABEL WHERE is_default_label in (1) AND status IN (0)";
        return query;
    }
}
