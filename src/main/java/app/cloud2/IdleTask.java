package app.cloud2;

import android.os.MessageQueue;

import com.lorberia.browser.data.db.BrowserDatabase;

import java.lang.ref.WeakReference;

import app.log.AppLog;

/**
 * Work the application leaves for the main thread's first idle moment, once: 0 registers the
 * dumper that switches verbose logging ("log on" / "log off"), 1 opens the database so the first
 * screen does not wait for it.
 */
public final class IdleTask implements MessageQueue.IdleHandler, Dumper {
    /** The registry holds its dumpers weakly; this keeps the registered one alive. */
    public static IdleTask registeredDumper;

    public final int type;

    public IdleTask(int type) {
        this.type = type;
    }

    @Override
    public final boolean queueIdle() {
        if (type == 0) {
            registeredDumper = this;
            DumperRegistry.dumpers.add(new WeakReference<>(this));
            AppLog.info("DumperInitializer", "[queueIdle] dumpers:" + DumperRegistry.dumpers.size());
        } else {
            BrowserDatabase.Companion.getInstance().getOpenHelper().getWritableDatabase();
        }
        return false;
    }

    @Override
    public final void dump(String[] args) {
        if (args.length >= 2 && "log".equals(args[0])) {
            AppLog.panicEnabled = "on".equals(args[1]);
            AppLog.info("DumperInitializer", "[dump] panicEnabled:" + AppLog.panicEnabled);
        }
    }
}
