/*
 * Reads and writes BrowserLabel rows through the database object handed to the constructor. Writes
 * go through four adapter objects built on that same object. Each write method runs its statement
 * between h() and o(): r() is reached only when the work returns normally, and o() runs in every
 * case. Where a statement comes from an adapter's a(), it is passed back to that adapter's d() in
 * a finally block. Reads build a RoomSQLiteQuery, run it through AppUtils.queryCursor and map each
 * row's eight columns into a BrowserLabel by column name. Single-row lookups return null when
 * nothing matches, and list lookups return an empty list.
 */
package app.browser.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.lorberia.browser.data.db.entity.BrowserLabel;

import app.util.AppUtils;

import sqlite.SqlStatement;

import util.StringBuilderUtil;

import java.util.ArrayList;
import java.util.List;

public final class BrowserLabelDaoImpl implements BrowserLabelDao {
    /**
     * The same handle is given to every adapter in the constructor, so every statement of this
     * object runs against one database.
     */
    public final androidx.room.i_2 __db;
    /**
     * Holds the INSERT OR REPLACE SQL and the binding of a label into it. Both insert and
     * insertAll use it.
     */
    public final InsertAdapter __insertionAdapterOfBrowserLabel;
    /**
     * Holds the UPDATE keyed on the label's own id. Only update uses it.
     */
    public final UpdateAdapter __updateAdapterOfBrowserLabel;
    /**
     * Holds the single-argument DELETE by id that deleteById uses.
     */
    public final DeleteAdapter __preparedStmtOfDeleteById;
    /**
     * Holds the argument-free DELETE that deleteDefaultLabels uses.
     */
    public final DeleteDefaultAdapter __preparedStmtOfDeleteDefaultLabels;

    /**
     * All four adapters are built here from the one handle, so the object is usable as soon as it
     * is constructed.
     */
    public BrowserLabelDaoImpl(androidx.room.i_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfBrowserLabel = new InsertAdapter(__db);
        this.__updateAdapterOfBrowserLabel = new UpdateAdapter(__db);
        this.__preparedStmtOfDeleteById = new DeleteAdapter(__db);
        this.__preparedStmtOfDeleteDefaultLabels = new DeleteDefaultAdapter(__db);
    }

    @Override
    public void insertAll(final List<BrowserLabel> labels) {
        this.__db.g();
        this.__db.h();
        try {
            this.__insertionAdapterOfBrowserLabel.f(labels);
            this.__db.r();
        } finally {
            this.__db.o();
        }
    }

    @Override
    public int deleteDefaultLabels() {
        this.__db.g();
        // The statement is taken before h() and passed back to d() in the finally after o(),
        // whether or not the delete succeeds.
        final SqlStatement _stmt = this.__preparedStmtOfDeleteDefaultLabels.a();
        this.__db.h();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.r();
            return _result;
        } finally {
            this.__db.o();
            this.__preparedStmtOfDeleteDefaultLabels.d(_stmt);
        }
    }

    @Override
    public long insert(final BrowserLabel label) {
        this.__db.g();
        this.__db.h();
        try {
            final InsertAdapter _adapter = this.__insertionAdapterOfBrowserLabel;
            final SqlStatement _stmt = _adapter.a();
            final long _result;
            try {
                // e() binds all eight columns in table order. The SQL turns an id of 0 into NULL
                // through nullif, and any other id is written as given.
                _adapter.e(_stmt, label);
                _result = _stmt.executeInsert();
            } finally {
                _adapter.d(_stmt);
            }
            this.__db.r();
            return _result;
        } finally {
            this.__db.o();
        }
    }

    @Override
    public int update(final BrowserLabel label) {
        this.__db.g();
        // _total starts at 0 and gets the single statement's count added, so the value returned
        // equals that count.
        int _total = 0;
        this.__db.h();
        try {
            final UpdateAdapter _adapter = this.__updateAdapterOfBrowserLabel;
            final SqlStatement _stmt = _adapter.a();
            final int _tmpResult;
            try {
                _adapter.e(_stmt, label);
                _tmpResult = _stmt.executeUpdateDelete();
            } finally {
                // The statement goes back to d() here before r() and o() run, including when
                // binding or the update throws.
                _adapter.d(_stmt);
            }
            _total += _tmpResult;
            this.__db.r();
            return _total;
        } finally {
            this.__db.o();
        }
    }

    @Override
    public int deleteById(final long id) {
        this.__db.g();
        final SqlStatement _stmt = this.__preparedStmtOfDeleteById.a();
        // Fills the only placeholder of DELETE ... WHERE id = ?, before h() is called.
        _stmt.bindLong(id, 1);
        this.__db.h();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.r();
            return _result;
        } finally {
            this.__db.o();
            this.__preparedStmtOfDeleteById.d(_stmt);
        }
    }

    @Override
    public BrowserLabel getByUrl(final String url) {
        final String _sql = "SELECT * FROM BrowserLabel WHERE label_url = ?";
        // acquire is given an argument count of 1, matching the single ? in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        this.__db.g();
        final Cursor _cursor = AppUtils.queryCursor(this.__db, _statement);
        try {
            // Column indexes are looked up by name once, before any row is read, so the mapping
            // does not depend on the table's column order.
            final int _cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLabelId = AppUtils.getColumnIndexOrThrow(_cursor, "label_id");
            final int _cursorIndexOfIconUrl = AppUtils.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfLabelTitle = AppUtils.getColumnIndexOrThrow(_cursor, "label_title");
            final int _cursorIndexOfLabelUrl = AppUtils.getColumnIndexOrThrow(_cursor, "label_url");
            final int _cursorIndexOfIsDefaultLabel = AppUtils.getColumnIndexOrThrow(_cursor, "is_default_label");
            final int _cursorIndexOfTimestamp = AppUtils.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfStatus = AppUtils.getColumnIndexOrThrow(_cursor, "status");
            final BrowserLabel _result;
            // moveToFirst returns false on an empty cursor, which leads to the null branch.
            if (_cursor.moveToFirst()) {
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
                final String _tmpIconUrl;
                // The text columns may hold NULL, so they are checked with isNull first. The
                // numeric columns are read directly.
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final String _tmpLabelTitle;
                if (_cursor.isNull(_cursorIndexOfLabelTitle)) {
                    _tmpLabelTitle = null;
                } else {
                    _tmpLabelTitle = _cursor.getString(_cursorIndexOfLabelTitle);
                }
                final String _tmpLabelUrl;
                if (_cursor.isNull(_cursorIndexOfLabelUrl)) {
                    _tmpLabelUrl = null;
                } else {
                    _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
                }
                final boolean _tmpIsDefaultLabel;
                // is_default_label is stored as an integer. Any nonzero value maps to true and 0
                // maps to false.
                final int _tmp = _cursor.getInt(_cursorIndexOfIsDefaultLabel);
                _tmpIsDefaultLabel = _tmp != 0;
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                // Arguments follow the order id, label_id, icon_url, label_title, label_url,
                // is_default_label, timestamp, status, which every mapper in this class repeats.
                _result = new BrowserLabel(_tmpId, _tmpLabelId, _tmpIconUrl, _tmpLabelTitle, _tmpLabelUrl, _tmpIsDefaultLabel, _tmpTimestamp, _tmpStatus);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on success, on a null result and when mapping throws, so the cursor is closed
            // and the query released every time. The query must not be touched after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BrowserLabel getById(final long id) {
        final String _sql = "SELECT * FROM BrowserLabel WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        this.__db.g();
        final Cursor _cursor = AppUtils.queryCursor(this.__db, _statement);
        try {
            final int _cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLabelId = AppUtils.getColumnIndexOrThrow(_cursor, "label_id");
            final int _cursorIndexOfIconUrl = AppUtils.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfLabelTitle = AppUtils.getColumnIndexOrThrow(_cursor, "label_title");
            final int _cursorIndexOfLabelUrl = AppUtils.getColumnIndexOrThrow(_cursor, "label_url");
            final int _cursorIndexOfIsDefaultLabel = AppUtils.getColumnIndexOrThrow(_cursor, "is_default_label");
            final int _cursorIndexOfTimestamp = AppUtils.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfStatus = AppUtils.getColumnIndexOrThrow(_cursor, "status");
            final BrowserLabel _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final String _tmpLabelTitle;
                if (_cursor.isNull(_cursorIndexOfLabelTitle)) {
                    _tmpLabelTitle = null;
                } else {
                    _tmpLabelTitle = _cursor.getString(_cursorIndexOfLabelTitle);
                }
                final String _tmpLabelUrl;
                if (_cursor.isNull(_cursorIndexOfLabelUrl)) {
                    _tmpLabelUrl = null;
                } else {
                    _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
                }
                final boolean _tmpIsDefaultLabel;
                final int _tmp = _cursor.getInt(_cursorIndexOfIsDefaultLabel);
                _tmpIsDefaultLabel = _tmp != 0;
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result = new BrowserLabel(_tmpId, _tmpLabelId, _tmpIconUrl, _tmpLabelTitle, _tmpLabelUrl, _tmpIsDefaultLabel, _tmpTimestamp, _tmpStatus);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BrowserLabel getByTitleAndUrl(final String title, final String url) {
        final String _sql = "SELECT * FROM BrowserLabel WHERE label_title = ? AND label_url = ?";
        // Takes two arguments in the order of the ? marks: position 1 is the title and position 2
        // is the url.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }
        if (url == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, url);
        }
        this.__db.g();
        final Cursor _cursor = AppUtils.queryCursor(this.__db, _statement);
        try {
            final int _cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLabelId = AppUtils.getColumnIndexOrThrow(_cursor, "label_id");
            final int _cursorIndexOfIconUrl = AppUtils.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfLabelTitle = AppUtils.getColumnIndexOrThrow(_cursor, "label_title");
            final int _cursorIndexOfLabelUrl = AppUtils.getColumnIndexOrThrow(_cursor, "label_url");
            final int _cursorIndexOfIsDefaultLabel = AppUtils.getColumnIndexOrThrow(_cursor, "is_default_label");
            final int _cursorIndexOfTimestamp = AppUtils.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfStatus = AppUtils.getColumnIndexOrThrow(_cursor, "status");
            final BrowserLabel _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final String _tmpLabelTitle;
                if (_cursor.isNull(_cursorIndexOfLabelTitle)) {
                    _tmpLabelTitle = null;
                } else {
                    _tmpLabelTitle = _cursor.getString(_cursorIndexOfLabelTitle);
                }
                final String _tmpLabelUrl;
                if (_cursor.isNull(_cursorIndexOfLabelUrl)) {
                    _tmpLabelUrl = null;
                } else {
                    _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
                }
                final boolean _tmpIsDefaultLabel;
                final int _tmp = _cursor.getInt(_cursorIndexOfIsDefaultLabel);
                _tmpIsDefaultLabel = _tmp != 0;
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result = new BrowserLabel(_tmpId, _tmpLabelId, _tmpIconUrl, _tmpLabelTitle, _tmpLabelUrl, _tmpIsDefaultLabel, _tmpTimestamp, _tmpStatus);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<BrowserLabel> getAllLabels() {
        // NOT IN (2) leaves out only rows whose status is exactly 2. With DESC, a row with
        // timestamp 1700 comes before one with 1200.
        final String _sql = "SELECT * FROM BrowserLabel WHERE status NOT IN (2) ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.g();
        final ArrayList<BrowserLabel> _result;
        final Cursor _cursor = AppUtils.queryCursor(this.__db, _statement);
        try {
            final int _cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLabelId = AppUtils.getColumnIndexOrThrow(_cursor, "label_id");
            final int _cursorIndexOfIconUrl = AppUtils.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfLabelTitle = AppUtils.getColumnIndexOrThrow(_cursor, "label_title");
            final int _cursorIndexOfLabelUrl = AppUtils.getColumnIndexOrThrow(_cursor, "label_url");
            final int _cursorIndexOfIsDefaultLabel = AppUtils.getColumnIndexOrThrow(_cursor, "is_default_label");
            final int _cursorIndexOfTimestamp = AppUtils.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfStatus = AppUtils.getColumnIndexOrThrow(_cursor, "status");
            // The list is sized from getCount before the loop, so adding the rows does not regrow
            // it.
            _result = new ArrayList<BrowserLabel>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, and the
            // loop body never runs on an empty cursor.
            while (_cursor.moveToNext()) {
                final BrowserLabel _item;
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final String _tmpLabelTitle;
                if (_cursor.isNull(_cursorIndexOfLabelTitle)) {
                    _tmpLabelTitle = null;
                } else {
                    _tmpLabelTitle = _cursor.getString(_cursorIndexOfLabelTitle);
                }
                final String _tmpLabelUrl;
                if (_cursor.isNull(_cursorIndexOfLabelUrl)) {
                    _tmpLabelUrl = null;
                } else {
                    _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
                }
                final boolean _tmpIsDefaultLabel;
                final int _tmp = _cursor.getInt(_cursorIndexOfIsDefaultLabel);
                _tmpIsDefaultLabel = _tmp != 0;
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item = new BrowserLabel(_tmpId, _tmpLabelId, _tmpIconUrl, _tmpLabelTitle, _tmpLabelUrl, _tmpIsDefaultLabel, _tmpTimestamp, _tmpStatus);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        // _result is assigned inside the try, so it is returned only when mapping finished without
        // throwing.
        return _result;
    }

    @Override
    public ArrayList<BrowserLabel> getByIds(final List<Long> ids) {
        // For ids [4, 9, 12], the loop below produces SELECT * FROM BrowserLabel WHERE id IN
        // (?,?,?), and the binding loop fills positions 1, 2 and 3 with 4, 9 and 12.
        final StringBuilder _stringBuilder = StringBuilderUtil.newBuilder("SELECT * FROM BrowserLabel WHERE id IN (");
        final int _inputSize = ids.size();
        // One "?" placeholder per id, separated by commas
        for (int _i = 0; _i < _inputSize; _i++) {
            _stringBuilder.append("?");
            // A comma follows every mark except the last: with 3 ids, indexes 0 and 1 get one and
            // index 2 does not. An empty list leaves the text as IN () with no arguments.
            if (_i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of ? marks written above.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        // Positions start at 1 because the query's bind methods count from 1.
        int _argIndex = 1;
        for (final Long _item : ids) {
            // A null element binds NULL, which matches no id, so it adds no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.g();
        final ArrayList<BrowserLabel> _result;
        final Cursor _cursor = AppUtils.queryCursor(this.__db, _statement);
        try {
            final int _cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLabelId = AppUtils.getColumnIndexOrThrow(_cursor, "label_id");
            final int _cursorIndexOfIconUrl = AppUtils.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfLabelTitle = AppUtils.getColumnIndexOrThrow(_cursor, "label_title");
            final int _cursorIndexOfLabelUrl = AppUtils.getColumnIndexOrThrow(_cursor, "label_url");
            final int _cursorIndexOfIsDefaultLabel = AppUtils.getColumnIndexOrThrow(_cursor, "is_default_label");
            final int _cursorIndexOfTimestamp = AppUtils.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfStatus = AppUtils.getColumnIndexOrThrow(_cursor, "status");
            _result = new ArrayList<BrowserLabel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BrowserLabel _item_1;
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final String _tmpLabelTitle;
                if (_cursor.isNull(_cursorIndexOfLabelTitle)) {
                    _tmpLabelTitle = null;
                } else {
                    _tmpLabelTitle = _cursor.getString(_cursorIndexOfLabelTitle);
                }
                final String _tmpLabelUrl;
                if (_cursor.isNull(_cursorIndexOfLabelUrl)) {
                    _tmpLabelUrl = null;
                } else {
                    _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
                }
                final boolean _tmpIsDefaultLabel;
                final int _tmp = _cursor.getInt(_cursorIndexOfIsDefaultLabel);
                _tmpIsDefaultLabel = _tmp != 0;
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item_1 = new BrowserLabel(_tmpId, _tmpLabelId, _tmpIconUrl, _tmpLabelTitle, _tmpLabelUrl, _tmpIsDefaultLabel, _tmpTimestamp, _tmpStatus);
                _result.add(_item_1);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public ArrayList<BrowserLabel> getDefaultLabels() {
        // in (1) matches only rows stored with exactly 1. Other nonzero values, which the mapper
        // would read as true, are not selected.
        final String _sql = "SELECT * FROM BrowserLabel WHERE is_default_label in (1) AND status NOT IN (0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.g();
        final ArrayList<BrowserLabel> _result;
        final Cursor _cursor = AppUtils.queryCursor(this.__db, _statement);
        try {
            final int _cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLabelId = AppUtils.getColumnIndexOrThrow(_cursor, "label_id");
            final int _cursorIndexOfIconUrl = AppUtils.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfLabelTitle = AppUtils.getColumnIndexOrThrow(_cursor, "label_title");
            final int _cursorIndexOfLabelUrl = AppUtils.getColumnIndexOrThrow(_cursor, "label_url");
            final int _cursorIndexOfIsDefaultLabel = AppUtils.getColumnIndexOrThrow(_cursor, "is_default_label");
            final int _cursorIndexOfTimestamp = AppUtils.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfStatus = AppUtils.getColumnIndexOrThrow(_cursor, "status");
            _result = new ArrayList<BrowserLabel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BrowserLabel _item;
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final String _tmpLabelTitle;
                if (_cursor.isNull(_cursorIndexOfLabelTitle)) {
                    _tmpLabelTitle = null;
                } else {
                    _tmpLabelTitle = _cursor.getString(_cursorIndexOfLabelTitle);
                }
                final String _tmpLabelUrl;
                if (_cursor.isNull(_cursorIndexOfLabelUrl)) {
                    _tmpLabelUrl = null;
                } else {
                    _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
                }
                final boolean _tmpIsDefaultLabel;
                final int _tmp = _cursor.getInt(_cursorIndexOfIsDefaultLabel);
                _tmpIsDefaultLabel = _tmp != 0;
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item = new BrowserLabel(_tmpId, _tmpLabelId, _tmpIconUrl, _tmpLabelTitle, _tmpLabelUrl, _tmpIsDefaultLabel, _tmpTimestamp, _tmpStatus);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
}
