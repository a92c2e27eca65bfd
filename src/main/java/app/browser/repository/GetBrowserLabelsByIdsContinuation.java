package app.browser.repository;

import a7.y_2;

import com.lorberia.browser.data.db.BrowserDatabase;

import java.util.List;

/**
 * Coroutine body that fetches labels for a list of ids inside one transaction. The result keeps
 * the caller's id order and drops ids that have no row.
 */
@l6.e_2(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$getBrowserLabelsByIds$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetBrowserLabelsByIdsContinuation extends l6.g_2 implements r6.p_2 {
    public final List<Long> $ids;

    public GetBrowserLabelsByIdsContinuation(List<Long> list, j6.d_2<? super GetBrowserLabelsByIdsContinuation> continuation) {
        super(continuation);
        this.$ids = list;
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        return ((GetBrowserLabelsByIdsContinuation) (Object) d((y_2) scope, (j6.d_2) continuation)).i(f6.h_2.a);
    }

    @Override
    public final j6.d_2<f6.h_2> d(Object value, j6.d_2<?> continuation) {
        return (j6.d_2<f6.h_2>) (j6.d_2) new GetBrowserLabelsByIdsContinuation(this.$ids, (j6.d_2) continuation);
    }

    @Override
    public final Object i(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        List<Long> ids = this.$ids;
        BrowserDatabase database = BrowserDatabase.Companion.getInstance();
        // The task's Success is returned as is, so this body reports success even when no id
        // matched.
        return database.runInTransaction(new GetLabelsByIdsTask<>(database, ids));
    }
}
