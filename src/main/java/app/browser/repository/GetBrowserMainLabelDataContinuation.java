package app.browser.repository;

import a7.y_2;

import app.common.pool.Resource;
import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;

import java.util.ArrayList;

/**
 * Coroutine body that returns every stored label as Success, including an empty list. Unlike the
 * single-label lookups, there is no Empty case here.
 */
@l6.e_2(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$getBrowserMainLabelData$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetBrowserMainLabelDataContinuation extends l6.g_2 implements r6.p_2 {
    public GetBrowserMainLabelDataContinuation(j6.d_2<? super GetBrowserMainLabelDataContinuation> continuation) {
        super(continuation);
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        y_2 coroutineScope = (y_2) scope;
        j6.d_2 completion = (j6.d_2) continuation;
        return new GetBrowserMainLabelDataContinuation(completion).i(f6.h_2.a);
    }

    @Override
    public final j6.d_2<f6.h_2> d(Object value, j6.d_2<?> continuation) {
        return (j6.d_2<f6.h_2>) (j6.d_2) new GetBrowserMainLabelDataContinuation((j6.d_2) continuation);
    }

    @Override
    public final Object i(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ArrayList labels = BrowserDatabase.Companion.getInstance().browserLabelDao().getAllLabels();
        // The whole list is written to the debug log, so log output grows with the label count.
        AppLog.debug("BrowserLabelRepositoryImpl", "[getBrowserMainLabelData] labels:" + labels);
        return new Resource.Success<>(labels);
    }
}
