/*
 * Coroutine body that loads one label by its numeric id from the shared database instance and
 * wraps it as a Resource. It returns Success with the label when a row is found and Empty when the
 * DAO returns null. The id is captured at construction and carried into each copy that create
 * makes, and invoke builds such a copy and runs it at once with Unit as the resume value.
 */
package app.browser.repository;

import app.common.pool.Resource;
import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$getBrowserLabelById$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetBrowserLabelByIdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // No range check is done on this id, so any id without a matching row simply yields Empty.
    public final long $id;

    public GetBrowserLabelByIdContinuation(long l, Continuation<? super GetBrowserLabelByIdContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$id = l;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetBrowserLabelByIdContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetBrowserLabelByIdContinuation(this.$id, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        BrowserLabel browserLabel = BrowserDatabase.Companion.getInstance().browserLabelDao().getById(this.$id);
        AppLog.debug("BrowserLabelRepositoryImpl", "[getBrowserLabelById] label:" + browserLabel);
        return browserLabel == null ? new Resource.Empty<>() : new Resource.Success<>(browserLabel);
    }
}
