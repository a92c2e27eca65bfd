/*
 * Coroutine body that saves one label and reports the outcome as a DataResult. An id of 0 marks a
 * new label, which is refused when a row with the same title and URL exists or when 100 labels are
 * already stored, and is otherwise inserted. Any other id is written with the same insert call
 * without those checks. After a successful write that came from the local side, the change is sent
 * to BrowserOAFManager with the change type.
 */
package app.browser.repository;

import app.browser.dao.BrowserLabelDao;
import app.browser.oaf.BrowserOAFManager;
import app.common.pool.DataResult;
import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$insertOrUpdateBrowserLabel$4", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class InsertOrUpdateLabelContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowserLabel $label;
    public final boolean $isFromLocal;

    public InsertOrUpdateLabelContinuation(BrowserLabel browserLabel, Continuation continuation, boolean bl) {
        super(2, continuation);
        this.$label = browserLabel;
        this.$isFromLocal = bl;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InsertOrUpdateLabelContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InsertOrUpdateLabelContinuation(this.$label, continuation, this.$isFromLocal);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        BrowserLabel label = this.$label;
        // The title is cut before the duplicate check, so the check compares the shortened title.
        // For example, a 20-character title is compared by its first 14 characters.
        label.setLabelTitle(StringsKt.take(label.getLabelTitle(), 14));
        AppLog.debug("BrowserLabelRepositoryImpl", "[insertOrUpdateBrowserLabel] isFromLocal:" + this.$isFromLocal + ", label:" + this.$label);
        // 1: new label, 2: existing label
        int changeType = this.$label.getId() == 0L ? 1 : 2;
        BrowserLabelDao browserLabelDao = BrowserDatabase.Companion.getInstance().browserLabelDao();
        DataResult dataResult;
        if (changeType == 1) {
            if (browserLabelDao.getByTitleAndUrl(this.$label.getLabelTitle(), this.$label.getLabelUrl()) != null) {
                // Codes 2 and 3 set the two refusals apart from success code 0. Both refusals
                // carry false.
                return new DataResult.DataResultSuccess<>(2, Boolean.FALSE);
            }
            // The limit counts every row getAllLabels returns. With 99 stored labels one more is
            // allowed, and with 100 the new label is refused.
            if (browserLabelDao.getAllLabels().size() >= 100) {
                return new DataResult.DataResultSuccess<>(3, Boolean.FALSE);
            }
            long rowId = browserLabelDao.insert(this.$label);
            // A rowId below 1 is treated as a failed insert, and then nothing is sent.
            if (rowId >= 1L && this.$isFromLocal) {
                // The stored id is read back by URL before sending, so the sent label carries the
                // id the database assigned rather than 0.
                BrowserLabel savedLabel = browserLabelDao.getByUrl(this.$label.getLabelUrl());
                if (savedLabel != null) {
                    this.$label.setId(savedLabel.getId());
                }
                BrowserOAFManager.sendLocalChangedLabelData(changeType, this.$label);
            }
            dataResult = new DataResult.DataResultSuccess<>(0, rowId >= 1L);
        } else {
            // Existing labels skip the duplicate and limit checks. They return a DataResultFlag
            // instead of a DataResultSuccess, so callers get a different result type from each
            // branch.
            long rowId = browserLabelDao.insert(this.$label);
            if (rowId >= 1L && this.$isFromLocal) {
                BrowserOAFManager.sendLocalChangedLabelData(changeType, this.$label);
            }
            dataResult = new DataResult.DataResultFlag<>(rowId >= 1L);
        }
        return dataResult;
    }
}
