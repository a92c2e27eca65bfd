package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The readable short name the code uses for androidx.sqlite.db.SupportSQLiteStatement
 * (sqlite 2.4.0), holding the real statement; bindLong takes the value first and the 1-based index
 * second, as its callers write it.
 */
public class SqlStatement {
    public final SupportSQLiteStatement statement;

    public SqlStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(long value, int index) {
        statement.bindLong(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
