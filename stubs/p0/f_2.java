package p0;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The short name the code uses for androidx.sqlite.db.SupportSQLiteStatement (sqlite 2.4.0),
 * the same statement as sqlite.SqlStatement under letters: y(value, index) bindLong, v bindNull,
 * k bindString, n(value, index) bindDouble, a0 executeInsert, p executeUpdateDelete.
 */
public final class f_2 extends sqlite.SqlStatement {
    public f_2(SupportSQLiteStatement statement) {
        super(statement);
    }

    public void y(long value, int index) {
        bindLong(value, index);
    }

    public void v(int index) {
        bindNull(index);
    }

    public void k(int index, String value) {
        bindString(index, value);
    }

    public void n(double value, int index) {
        statement.bindDouble(index, value);
    }

    public long a0() {
        return executeInsert();
    }

    public int p() {
        return executeUpdateDelete();
    }
}
