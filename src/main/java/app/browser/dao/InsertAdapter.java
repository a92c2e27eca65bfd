/*
 * Supplies the INSERT OR REPLACE statement for BrowserLabel and binds a label's eight fields into
 * it, in the table's column order.
 */
package app.browser.dao;

import com.lorberia.browser.data.db.entity.BrowserLabel;

import sqlite.SqlStatement;

public final class InsertAdapter extends androidx.room.d_2 {
    public InsertAdapter(androidx.room.i_2 db) {
        super(db, 1);
    }

    @Override
    public final String c() {
        // nullif(?, 0) turns an id of 0 into NULL, and any other id is written as given. With OR
        // REPLACE, a row that clashes on a unique constraint is replaced instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `BrowserLabel` (`id`,`label_id`,`icon_url`,`label_title`,`label_url`,`is_default_label`,`timestamp`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(final SqlStatement statement, final Object item) {
        final BrowserLabel entity = (BrowserLabel) item;
        statement.bindLong(entity.getId(), 1);
        statement.bindLong(entity.getLabelId(), 2);
        if (entity.getIconUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getIconUrl());
        }
        if (entity.getLabelTitle() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getLabelTitle());
        }
        if (entity.getLabelUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getLabelUrl());
        }
        // The boolean is stored as 1 or 0, which the readers in BrowserLabelDaoImpl turn back into
        // a boolean with != 0.
        final int _tmp = entity.isDefaultLabel() ? 1 : 0;
        statement.bindLong(_tmp, 6);
        statement.bindLong(entity.getTimestamp(), 7);
        statement.bindLong(entity.getStatus(), 8);
    }
}
