/*
 * Holds the statement text that deletes DownloadTask rows whose download_url equals the one bound
 * parameter, used by deleteByUrl.
 */
package app.browser.dao;

import androidx.room.m_2;

public final class DeleteByUrlStatement extends m_2 {
    public DeleteByUrlStatement(androidx.room.i_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM DownloadTask WHERE download_url = ?";
    }
}
