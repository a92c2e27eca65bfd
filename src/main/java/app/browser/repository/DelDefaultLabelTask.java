/*
 * Transaction body that asks the label DAO to delete the stored default labels and logs the value
 * deleteDefaultLabels returns. Its own result is always Unit.
 */
package app.browser.repository;

import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DelDefaultLabelTask<V> implements Callable {
    public final BrowserDatabase database;

    public DelDefaultLabelTask(BrowserDatabase browserDatabase) {
        this.database = browserDatabase;
    }

    @Override
    public final Object call() {
        AppLog.debug("BrowserLabelRepositoryImpl", "[delDefaultLabel] delResult:" + this.database.browserLabelDao().deleteDefaultLabels());
        return Unit.INSTANCE;
    }
}
