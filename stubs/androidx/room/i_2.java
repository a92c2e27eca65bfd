package androidx.room;

/**
 * The short name the code uses for androidx.room.RoomDatabase (room-runtime 2.6.1), which
 * BrowserDatabase extends: g assertNotSuspendingTransaction, h beginTransaction, r
 * setTransactionSuccessful, o endTransaction; each hands on to the real one.
 */
public abstract class i_2 extends RoomDatabase {
    public final void g() {
        assertNotSuspendingTransaction();
    }

    @SuppressWarnings("deprecation")
    public final void h() {
        beginTransaction();
    }

    @SuppressWarnings("deprecation")
    public final void r() {
        setTransactionSuccessful();
    }

    @SuppressWarnings("deprecation")
    public final void o() {
        endTransaction();
    }
}
