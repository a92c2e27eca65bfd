package app.browser.repository;

import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body run before search engines are saved: it empties the SearchEngine table, so the
 * engines saved next replace the stored ones, and with engine switching off none stay stored.
 */
public final class ClearSearchEnginesWork extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearSearchEnginesWork(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearSearchEnginesWork) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearSearchEnginesWork(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        BrowserDatabase.Companion.getInstance().searchEngineDao().deleteAll();
        AppLog.debug("SearchEngineRepository", "[saveSearchEngines] stored engines cleared");
        return Unit.INSTANCE;
    }
}
