package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The short name the code uses for androidx.room.RoomSQLiteQuery (room-runtime 2.6.1, a final
 * class, so this holds one): g(argCount, sql) acquire(sql, argCount), v bindNull, k bindString,
 * y(value, index) bindLong(index, value), m release. It is the SupportSQLiteQuery the DAOs run.
 */
public final class k_2 implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private k_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static k_2 g(int argCount, String sql) {
        return new k_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void v(int index) {
        query.bindNull(index);
    }

    public void k(int index, String value) {
        query.bindString(index, value);
    }

    public void y(long value, int index) {
        query.bindLong(index, value);
    }

    public void m() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }
}
