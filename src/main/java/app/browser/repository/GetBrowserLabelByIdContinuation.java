package app.browser.repository;

import a7.y_2;

import app.common.pool.Resource;
import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

/**
 * Coroutine body that loads one label by primary id. A missing row comes back as Empty, never as
 * an error or as a Success holding null.
 */
@l6.e_2(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$getBrowserLabelById$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetBrowserLabelByIdContinuation extends l6.g_2 implements r6.p_2 {
    public final long $id;

    public GetBrowserLabelByIdContinuation(long l, j6.d_2<? super GetBrowserLabelByIdContinuation> continuation) {
        super(continuation);
        this.$id = l;
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        // Builds a fresh instance for this completion through d and runs it at once, so the
        // captured id carries over.
        return ((GetBrowserLabelByIdContinuation) (Object) d((y_2) scope, (j6.d_2) continuation)).i(f6.h_2.a);
    }

    @Override
    public final j6.d_2<f6.h_2> d(Object value, j6.d_2<?> continuation) {
        return (j6.d_2<f6.h_2>) (j6.d_2) new GetBrowserLabelByIdContinuation(this.$id, (j6.d_2) continuation);
    }

    @Override
    public final Object i(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        BrowserLabel browserLabel = BrowserDatabase.Companion.getInstance().browserLabelDao().getById(this.$id);
        AppLog.debug("BrowserLabelRepositoryImpl", "[getBrowserLabelById] label:" + browserLabel);
        return browserLabel == null ? new Resource.Empty<>() : new Resource.Success<>(browserLabel);
    }
}
