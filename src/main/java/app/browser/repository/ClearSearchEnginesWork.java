package app.browser.repository;

import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;

/**
 * Coroutine body run before search engines are saved: it empties the SearchEngine table, so the
 * engines saved next replace the stored ones, and with engine switching off none stay stored.
 */
public final class ClearSearchEnginesWork extends l6.g_2 implements r6.p_2 {
    public ClearSearchEnginesWork(j6.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        return ((ClearSearchEnginesWork) (Object) d(scope, (j6.d_2) continuation)).i(f6.h_2.a);
    }

    @Override
    public final j6.d_2<f6.h_2> d(Object value, j6.d_2<?> continuation) {
        return (j6.d_2<f6.h_2>) (j6.d_2) new ClearSearchEnginesWork(continuation);
    }

    @Override
    public final Object i(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        BrowserDatabase.Companion.getInstance().searchEngineDao().deleteAll();
        AppLog.debug("SearchEngineRepository", "[saveSearchEngines] stored engines cleared");
        return f6.h_2.a;
    }
}
