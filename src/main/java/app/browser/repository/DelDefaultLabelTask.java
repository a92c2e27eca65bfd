package app.browser.repository;

import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every stored default label inside a transaction. The DAO result is only logged, never
 * returned.
 */
public final class DelDefaultLabelTask<V> implements Callable {
    public final BrowserDatabase $this_runInTransaction;

    public DelDefaultLabelTask(BrowserDatabase browserDatabase) {
        this.$this_runInTransaction = browserDatabase;
    }

    @Override
    public final Object call() {
        AppLog.debug("BrowserLabelRepositoryImpl", "[delDefaultLabel] delResult:" + this.$this_runInTransaction.browserLabelDao().deleteDefaultLabels());
        return Unit.INSTANCE;
    }
}
