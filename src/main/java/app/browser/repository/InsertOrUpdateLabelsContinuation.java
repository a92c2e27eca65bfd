package app.browser.repository;

import a7.y_2;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import java.util.List;

/**
 * Coroutine body that writes a batch of labels in one transaction through InsertLabelsTask and
 * returns that task's result. It runs no duplicate or limit check and sends no change
 * notification.
 */
@l6.e_2(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$insertOrUpdateBrowserLabel$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class InsertOrUpdateLabelsContinuation extends l6.g_2 implements r6.p_2 {
    public final List<BrowserLabel> $labels;
    public final LabelRepository this$0;

    public InsertOrUpdateLabelsContinuation(List<BrowserLabel> list, LabelRepository labelRepository, j6.d_2<? super InsertOrUpdateLabelsContinuation> continuation) {
        super(continuation);
        this.$labels = list;
        this.this$0 = labelRepository;
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        return ((InsertOrUpdateLabelsContinuation) (Object) d((y_2) scope, (j6.d_2) continuation)).i(f6.h_2.a);
    }

    @Override
    public final j6.d_2<f6.h_2> d(Object value, j6.d_2<?> continuation) {
        return (j6.d_2<f6.h_2>) (j6.d_2) new InsertOrUpdateLabelsContinuation(this.$labels, this.this$0, (j6.d_2) continuation);
    }

    @Override
    public final Object i(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        List<BrowserLabel> labels = this.$labels;
        LabelRepository labelRepository = this.this$0;
        BrowserDatabase database = BrowserDatabase.Companion.getInstance();
        return database.runInTransaction(new InsertLabelsTask<>(database, labels, labelRepository));
    }
}
