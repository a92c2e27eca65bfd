package app.browser.repository;

import a7.y_2;

import app.common.pool.DataResult;
import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import java.util.List;

/**
 * Coroutine body that replaces the stored default labels. All of them are deleted first, then the
 * given list is inserted.
 */
@l6.e_2(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$initDefaultLabels$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class InitDefaultLabelsContinuation extends l6.g_2 implements r6.p_2 {
    public final List<BrowserLabel> $defaultLabels;
    public final LabelRepository this$0;

    public InitDefaultLabelsContinuation(List<BrowserLabel> list, LabelRepository labelRepository, j6.d_2<? super InitDefaultLabelsContinuation> continuation) {
        super(continuation);
        this.$defaultLabels = list;
        this.this$0 = labelRepository;
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        return ((InitDefaultLabelsContinuation) (Object) d((y_2) scope, (j6.d_2) continuation)).i(f6.h_2.a);
    }

    @Override
    public final j6.d_2<f6.h_2> d(Object value, j6.d_2<?> continuation) {
        return (j6.d_2<f6.h_2>) (j6.d_2) new InitDefaultLabelsContinuation(this.$defaultLabels, this.this$0, (j6.d_2) continuation);
    }

    @Override
    public final Object i(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AppLog.debug("BrowserLabelRepositoryImpl", "[initDefaultLabels] defaultLabels:" + this.$defaultLabels.size());
        BrowserDatabase database = BrowserDatabase.Companion.getInstance();
        // Delete and insert run in two separate transactions. The insert step's filter against
        // getDefaultLabels therefore sees only rows that deleteDefaultLabels left in place.
        database.runInTransaction(new DelDefaultLabelTask<>(database));
        List defaultLabels = this.$defaultLabels;
        AppLog.debug("BrowserLabelRepositoryImpl", "[addDefaultLabels] defaultLabels:" + defaultLabels.size());
        database.runInTransaction(new AddDefaultLabelsTask<>(database, defaultLabels));
        // Reports success whenever both transactions return. An exception from either one
        // propagates instead of producing a false result.
        return new DataResult.DataResultSuccess<>(0, Boolean.TRUE);
    }
}
