package androidx.room;

import java.util.Collections;

/**
 * The short name the code uses for room-runtime 2.6.1's EntityInsertionAdapter (kind 1) and
 * EntityDeletionOrUpdateAdapter (kind 0), merged into one class over SharedSQLiteStatement: c
 * createQuery, e bind (written against either short name of the statement), a acquire, d release,
 * f insert or update/delete a list, g one item; as in Room, each item is bound and run on one
 * shared statement (executeInsert for kind 1, executeUpdateDelete for kind 0).
 */
public abstract class d_2 extends m_2 {
    private final int kind;

    public d_2(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /** bind, for adapters written against p0.f_2; by default the sqlite.SqlStatement form. */
    public void e(p0.f_2 statement, Object item) {
        e((sqlite.SqlStatement) statement, item);
    }

    /** bind, for adapters written against sqlite.SqlStatement. */
    public void e(sqlite.SqlStatement statement, Object item) {
        throw new UnsupportedOperationException("bind is not written for " + getClass().getName());
    }

    public void f(Iterable<?> items) {
        p0.f_2 statement = a();
        try {
            for (Object item : items) {
                e(statement, item);
                if (kind == 1) {
                    statement.a0();
                } else {
                    statement.p();
                }
            }
        } finally {
            d(statement);
        }
    }

    public void g(Object item) {
        f(Collections.singletonList(item));
    }
}
