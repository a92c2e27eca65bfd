/*
 * Coroutine body that finds a label by its URL in the shared database instance. It returns
 * Resource.Success with the label, or Resource.Empty when the DAO returns null. The URL is
 * captured at construction, passed by create to the fresh instance that invoke runs, and handed to
 * getByUrl unchanged, so matching follows that query.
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

@DebugMetadata(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$getBrowserLabelByUrl$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetBrowserLabelByUrlContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $url;

    public GetBrowserLabelByUrlContinuation(String string, Continuation<? super GetBrowserLabelByUrlContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$url = string;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetBrowserLabelByUrlContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetBrowserLabelByUrlContinuation(this.$url, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows only when the body is resumed with a failure. invoke always
        // passes Unit, so on that path it does nothing.
        kotlin.ResultKt.throwOnFailure(result);
        BrowserLabel browserLabel = BrowserDatabase.Companion.getInstance().browserLabelDao().getByUrl(this.$url);
        AppLog.debug("BrowserLabelRepositoryImpl", "[getBrowserLabelByUrl] label:" + browserLabel);
        // A null from the DAO is the only case that gives Empty, so callers never receive a
        // Success holding null.
        return browserLabel == null ? new Resource.Empty<>() : new Resource.Success<>(browserLabel);
    }
}
