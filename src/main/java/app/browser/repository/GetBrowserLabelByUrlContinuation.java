package app.browser.repository;

import a7.y_2;

import app.common.pool.Resource;
import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

/**
 * Coroutine body that loads a label by URL, returning Empty when no row matches. If several rows
 * share the URL, which one is returned is up to the DAO query.
 */
@l6.e_2(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$getBrowserLabelByUrl$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetBrowserLabelByUrlContinuation extends l6.g_2 implements r6.p_2 {
    public final String $url;

    public GetBrowserLabelByUrlContinuation(String string, j6.d_2<? super GetBrowserLabelByUrlContinuation> continuation) {
        super(continuation);
        this.$url = string;
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        // Builds a fresh instance for this completion through d and runs it at once, so the
        // captured URL carries over.
        return ((GetBrowserLabelByUrlContinuation) (Object) d((y_2) scope, (j6.d_2) continuation)).i(f6.h_2.a);
    }

    @Override
    public final j6.d_2<f6.h_2> d(Object value, j6.d_2<?> continuation) {
        return (j6.d_2<f6.h_2>) (j6.d_2) new GetBrowserLabelByUrlContinuation(this.$url, (j6.d_2) continuation);
    }

    @Override
    public final Object i(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        BrowserLabel browserLabel = BrowserDatabase.Companion.getInstance().browserLabelDao().getByUrl(this.$url);
        AppLog.debug("BrowserLabelRepositoryImpl", "[getBrowserLabelByUrl] label:" + browserLabel);
        return browserLabel == null ? new Resource.Empty<>() : new Resource.Success<>(browserLabel);
    }
}
