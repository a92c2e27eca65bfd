package androidx.room;

/**
 * The short name the code uses for androidx.room.SharedSQLiteStatement (room-runtime 2.6.1):
 * c createQuery, a acquire (the statement under its short name p0.f_2), d release.
 */
public abstract class m_2 extends SharedSQLiteStatement {
    public m_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected String createQuery() {
        return c();
    }

    public p0.f_2 a() {
        return new p0.f_2(acquire());
    }

    public void d(sqlite.SqlStatement statement) {
        release(statement.statement);
    }
}
