/*
 * Coroutine body that fetches several labels by id inside one database transaction on the shared
 * instance. The captured id list goes to GetLabelsByIdsTask, which reads the rows and orders them
 * like the ids. runInTransaction hands back that task's Resource.Success as this body's result,
 * and any exception from the task propagates out of invokeSuspend.
 */
package app.browser.repository;

import com.lorberia.browser.data.db.BrowserDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$getBrowserLabelsByIds$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetBrowserLabelsByIdsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The order and any repeats in this list carry through to the result, because the task walks
    // it item by item.
    public final List<Long> $ids;

    public GetBrowserLabelsByIdsContinuation(List<Long> list, Continuation<? super GetBrowserLabelsByIdsContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$ids = list;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetBrowserLabelsByIdsContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetBrowserLabelsByIdsContinuation(this.$ids, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        List<Long> ids = this.$ids;
        BrowserDatabase database = BrowserDatabase.Companion.getInstance();
        return database.runInTransaction(new GetLabelsByIdsTask<>(database, ids));
    }
}
