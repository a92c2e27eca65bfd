/*
 * Holds the statement text that removes every SearchEngine row, built against the BrowserDatabase
 * passed to the constructor.
 */
package app.browser.dao;

import androidx.room.m_2;

import com.lorberia.browser.data.db.BrowserDatabase;

public final class SearchEngineDeleteAllStatement extends m_2 {
    public SearchEngineDeleteAllStatement(BrowserDatabase browserDatabase) {
        super(browserDatabase);
    }

    @Override
    public String c() {
        return "DELETE FROM SearchEngine";
    }
}
