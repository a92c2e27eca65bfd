package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The decompiled code's short name for room-runtime 2.6.1's EntityInsertionAdapter (kind 1) and
 * EntityDeletionOrUpdateAdapter (kind 0), merged into one class: c createQuery, e bind (written
 * against either short name of the statement), a acquire, d release, f insert or handle a list,
 * g insert or handle one item. f and g hand on to the real Room adapter.
 */
public abstract class d_2 extends m_2 {
    private final EntityInsertionAdapter<Object> insertion;
    private final EntityDeletionOrUpdateAdapter<Object> deletionOrUpdate;

    public d_2(RoomDatabase database, int kind) {
        super(database);
        if (kind == 1) {
            insertion = new EntityInsertionAdapter<Object>(database) {
                @Override
                protected String createQuery() {
                    return c();
                }

                @Override
                protected void bind(SupportSQLiteStatement statement, Object item) {
                    e(new p0.f_2(statement), item);
                }
            };
            deletionOrUpdate = null;
        } else {
            insertion = null;
            deletionOrUpdate = new EntityDeletionOrUpdateAdapter<Object>(database) {
                @Override
                protected String createQuery() {
                    return c();
                }

                @Override
                protected void bind(SupportSQLiteStatement statement, Object item) {
                    e(new p0.f_2(statement), item);
                }
            };
        }
    }

    /** bind, for adapters written against p0.f_2; by default the sqlite.SqlStatement form. */
    public void e(p0.f_2 statement, Object item) {
        e((sqlite.SqlStatement) statement, item);
    }

    /** bind, for adapters written against sqlite.SqlStatement. */
    public void e(sqlite.SqlStatement statement, Object item) {
        throw new UnsupportedOperationException("bind is not written for " + getClass().getName());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void f(Iterable items) {
        if (insertion != null) {
            insertion.insert(items);
        } else {
            deletionOrUpdate.handleMultiple(items);
        }
    }

    public void g(Object item) {
        if (insertion != null) {
            insertion.insert(item);
        } else {
            deletionOrUpdate.handle(item);
        }
    }
}
