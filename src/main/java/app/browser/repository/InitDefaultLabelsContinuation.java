/*
 * Coroutine body that resets the default labels in the shared database. It first runs
 * DelDefaultLabelTask and then AddDefaultLabelsTask with the supplied list, each in its own
 * transaction. Once both steps return, the result is a DataResultSuccess with code 0 and true. An
 * exception from either step propagates out instead.
 */
package app.browser.repository;

import app.common.pool.DataResult;
import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$initDefaultLabels$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class InitDefaultLabelsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<BrowserLabel> $defaultLabels;
    public final LabelRepository this$0;

    public InitDefaultLabelsContinuation(List<BrowserLabel> list, LabelRepository labelRepository, Continuation<? super InitDefaultLabelsContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$defaultLabels = list;
        this.this$0 = labelRepository;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitDefaultLabelsContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitDefaultLabelsContinuation(this.$defaultLabels, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AppLog.debug("BrowserLabelRepositoryImpl", "[initDefaultLabels] defaultLabels:" + this.$defaultLabels.size());
        BrowserDatabase database = BrowserDatabase.Companion.getInstance();
        // Deletion runs first, so the insert step checks the new list against the default labels
        // still stored after the delete.
        database.runInTransaction(new DelDefaultLabelTask<>(database));
        List defaultLabels = this.$defaultLabels;
        AppLog.debug("BrowserLabelRepositoryImpl", "[addDefaultLabels] defaultLabels:" + defaultLabels.size());
        // The supplied list is trimmed and filtered in place by the task, so the caller's label
        // titles are shortened to 14 characters as well.
        database.runInTransaction(new AddDefaultLabelsTask<>(database, defaultLabels));
        return new DataResult.DataResultSuccess<>(0, Boolean.TRUE);
    }
}
