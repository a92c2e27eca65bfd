/*
 * Reads and writes the SearchEngine table of BrowserDatabase. Each read acquires a
 * RoomSQLiteQuery, runs it through AppUtils.queryCursor and, in finally, closes the cursor and
 * releases the query. Each write runs between the database's h() and o() calls, with o() in
 * finally so it runs whether or not the work throws. The constructor builds the insert helper and
 * the delete statement once, from the same database the DAO uses.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.browser.dao.SearchEngineDao;
import app.browser.dao.SearchEngineDeleteAllStatement;
import app.browser.dao.SearchEngineInsertAdapter;
import app.util.AppUtils;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.SearchEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the SearchEngine table: rows in table order, their count, a list insert (a row with the
 * same id is replaced) and emptying the table.
 */
public final class SearchEngineDaoImpl implements SearchEngineDao {
    public final BrowserDatabase __db;
    public final SearchEngineInsertAdapter __insertionAdapterOfSearchEngine;
    public final SearchEngineDeleteAllStatement __preparedStmtOfDeleteAll;

    public SearchEngineDaoImpl(BrowserDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchEngine = new SearchEngineInsertAdapter(__db);
        this.__preparedStmtOfDeleteAll = new SearchEngineDeleteAllStatement(__db);
    }

    @Override
    public ArrayList getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchEngine", 0);
        this.__db.g();
        final Cursor _cursor = AppUtils.queryCursor(this.__db, _statement);
        try {
            // Column indexes are looked up by name once, before the loop, so the mapping does not
            // depend on the column order of SELECT *.
            final int _cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = AppUtils.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIconUrl = AppUtils.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfSearchEngine = AppUtils.getColumnIndexOrThrow(_cursor, "search_engine");
            final int _cursorIndexOfIsDefault = AppUtils.getColumnIndexOrThrow(_cursor, "is_default");
            // Sized to the cursor's row count, so filling it does not grow the array; an empty
            // table gives an empty list, never null.
            final ArrayList<SearchEngine> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // is_default is stored as an integer: any non-zero value reads as true and 0 as
                // false.
                _result.add(new SearchEngine(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                    _cursor.getString(_cursorIndexOfIconUrl), _cursor.getString(_cursorIndexOfSearchEngine),
                    _cursor.getInt(_cursorIndexOfIsDefault) != 0));
            }
            return _result;
        } finally {
            // Runs on return and on throw alike, so neither the cursor nor the acquired query is
            // left open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SearchEngine", 0);
        this.__db.g();
        final Cursor _cursor = AppUtils.queryCursor(this.__db, _statement);
        try {
            // A cursor with no first row gives 0 rather than throwing.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(List<SearchEngine> list) {
        this.__db.g();
        this.__db.h();
        try {
            // r() is reached only if f(list) returns normally; if it throws, control goes straight
            // to o() in finally.
            this.__insertionAdapterOfSearchEngine.f(list);
            this.__db.r();
        } finally {
            this.__db.o();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.g();
        // The statement taken from a() is handed back through d() in finally, even when p()
        // throws.
        final p0.f_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.h();
        try {
            _stmt.p();
            this.__db.r();
        } finally {
            this.__db.o();
            this.__preparedStmtOfDeleteAll.d(_stmt);
        }
    }
}
