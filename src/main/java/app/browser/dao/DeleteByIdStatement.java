/*
 * Holds the statement text that deletes DownloadTask rows whose id equals the single bound
 * parameter.
 */
package app.browser.dao;

import androidx.room.m_2;

public final class DeleteByIdStatement extends m_2 {
    public DeleteByIdStatement(androidx.room.i_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM DownloadTask WHERE id = ?";
    }
}
