/*
 * Supplies the UPDATE OR ABORT statement for BrowserLabel and binds a label into it, matching the
 * row by the label's own id.
 */
package app.browser.dao;

import com.lorberia.browser.data.db.entity.BrowserLabel;

import sqlite.SqlStatement;

public final class UpdateAdapter extends androidx.room.d_2 {
    public UpdateAdapter(androidx.room.i_2 db) {
        super(db, 0);
    }

    @Override
    public final String c() {
        // Has nine placeholders: eight SET values in column order, then the id in the WHERE
        // clause. OR ABORT makes a constraint violation fail the statement rather than resolve it.
        return "UPDATE OR ABORT `BrowserLabel` SET `id` = ?,`label_id` = ?,`icon_url` = ?,`label_title` = ?,`label_url` = ?,`is_default_label` = ?,`timestamp` = ?,`status` = ? WHERE `id` = ?";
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
        // Uses the same 1 or 0 form as the insert adapter, read back elsewhere with != 0.
        final int _tmp = entity.isDefaultLabel() ? 1 : 0;
        statement.bindLong(_tmp, 6);
        statement.bindLong(entity.getTimestamp(), 7);
        statement.bindLong(entity.getStatus(), 8);
        // The id is bound twice, as the SET value at position 1 and as the WHERE key at position
        // 9, so the matched row keeps its id.
        statement.bindLong(entity.getId(), 9);
    }
}
