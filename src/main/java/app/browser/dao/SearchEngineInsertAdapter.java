/*
 * Binds one SearchEngine onto the INSERT OR REPLACE statement returned by c(), slot by slot in the
 * column order written in that SQL. Through nullif, an id of 0 is written as NULL, and a row that
 * clashes on a unique constraint is replaced rather than rejected.
 */
package app.browser.dao;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.SearchEngine;

public final class SearchEngineInsertAdapter extends androidx.room.d_2 {
    public SearchEngineInsertAdapter(BrowserDatabase browserDatabase) {
        super(browserDatabase, 1);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `SearchEngine` (`id`,`name`,`icon_url`,`search_engine`,`is_default`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void e(p0.f_2 statement, Object obj) {
        // Slots 1 to 5 are id, name, icon_url, search_engine and is_default; each nullable text
        // field branches on null so that k only receives a non-null string.
        SearchEngine searchEngine = (SearchEngine) obj;
        statement.y(searchEngine.getId(), 1);
        if (searchEngine.getName() == null) {
            statement.v(2);
        } else {
            statement.k(2, searchEngine.getName());
        }
        if (searchEngine.getIconUrl() == null) {
            statement.v(3);
        } else {
            statement.k(3, searchEngine.getIconUrl());
        }
        if (searchEngine.getSearchEngine() == null) {
            statement.v(4);
        } else {
            statement.k(4, searchEngine.getSearchEngine());
        }
        // is_default is stored as 1 or 0.
        statement.y(searchEngine.isDefault() ? 1L : 0L, 5);
    }
}
