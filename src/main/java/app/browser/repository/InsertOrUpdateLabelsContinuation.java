/*
 * Coroutine body that saves a list of labels in one database transaction by handing the list to
 * InsertLabelsTask. That task's DataResultFlag becomes this body's result. Unlike the single-label
 * path, no duplicate, limit or id check is made, and nothing is sent to BrowserOAFManager.
 */
package app.browser.repository;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$insertOrUpdateBrowserLabel$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class InsertOrUpdateLabelsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<BrowserLabel> $labels;
    // Passed to InsertLabelsTask along with the list, and each copy made by create keeps the same
    // repository and labels.
    public final LabelRepository this$0;

    public InsertOrUpdateLabelsContinuation(List<BrowserLabel> list, LabelRepository labelRepository, Continuation<? super InsertOrUpdateLabelsContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$labels = list;
        this.this$0 = labelRepository;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InsertOrUpdateLabelsContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InsertOrUpdateLabelsContinuation(this.$labels, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        List<BrowserLabel> labels = this.$labels;
        LabelRepository labelRepository = this.this$0;
        BrowserDatabase database = BrowserDatabase.Companion.getInstance();
        // runInTransaction returns the task's result, so an exception from insertAll propagates
        // out of invokeSuspend instead of producing a false flag.
        return database.runInTransaction(new InsertLabelsTask<>(database, labels, labelRepository));
    }
}
