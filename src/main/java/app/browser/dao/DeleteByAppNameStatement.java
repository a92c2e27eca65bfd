/*
 * Holds the statement text that deletes all DownloadTask rows whose app_name equals the single
 * bound parameter.
 */
package app.browser.dao;

import androidx.room.m_2;

public final class DeleteByAppNameStatement extends m_2 {
    public DeleteByAppNameStatement(androidx.room.i_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM DownloadTask WHERE app_name = ?";
    }
}
