/*
 * Holds the statement text that deletes every DownloadTask row; SQLite table names ignore letter
 * case.
 */
package app.browser.dao;

import androidx.room.m_2;

public final class DeleteAllStatement extends m_2 {
    public DeleteAllStatement(androidx.room.i_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM DOWNLOADTASK";
    }
}
