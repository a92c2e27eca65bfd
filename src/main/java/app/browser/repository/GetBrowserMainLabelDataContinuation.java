/*
 * Coroutine body that reads every label through getAllLabels on the shared database instance, logs
 * the list, and returns it wrapped in Resource.Success. It returns Success even when the list is
 * empty. invoke builds a new instance directly from the completion rather than through create, and
 * the cast scope is not used.
 */
package app.browser.repository;

import app.common.pool.Resource;
import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$getBrowserMainLabelData$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetBrowserMainLabelDataContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public GetBrowserMainLabelDataContinuation(Continuation<? super GetBrowserMainLabelDataContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        return new GetBrowserMainLabelDataContinuation(completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetBrowserMainLabelDataContinuation((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // No filtering or sorting happens here, so the list reaches the caller exactly as the DAO
        // returns it.
        ArrayList labels = BrowserDatabase.Companion.getInstance().browserLabelDao().getAllLabels();
        // The whole list is concatenated into the log message, so the log line grows with the
        // number of labels.
        AppLog.debug("BrowserLabelRepositoryImpl", "[getBrowserMainLabelData] labels:" + labels);
        return new Resource.Success<>(labels);
    }
}
