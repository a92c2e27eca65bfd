/*
 * Coroutine body that removes one label, looking it up by id in the shared database instance. A
 * stored label flagged as default is kept and updated from the caller's object with status 2,
 * while any other label row is deleted by id. When at least one row changed and the request came
 * from the local side, the change goes to BrowserOAFManager with type 3. The result is a
 * DataResultBoolean telling whether a row changed, or false when no row has the id.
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

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$deleteLabel$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class DeleteLabelContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowserLabel $label;
    public final boolean $isFromLocal;

    public DeleteLabelContinuation(BrowserLabel browserLabel, Continuation continuation, boolean bl) {
        super(2, continuation);
        this.$label = browserLabel;
        this.$isFromLocal = bl;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create builds a fresh instance carrying the same captured label and flag, and that copy
        // is the one that runs.
        return ((DeleteLabelContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteLabelContinuation(this.$label, continuation, this.$isFromLocal);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        BrowserLabelDao browserLabelDao = BrowserDatabase.Companion.getInstance().browserLabelDao();
        // The stored row only decides the branch. The update writes the caller's $label, not the
        // stored copy, so every field the caller set on it is saved.
        BrowserLabel browserLabel = browserLabelDao.getById(this.$label.getId());
        DataResult.DataResultBoolean dataResult;
        if (browserLabel != null) {
            int n;
            // default labels are only marked, other labels are removed
            if (browserLabel.isDefaultLabel()) {
                // The status is set on the caller's object, so it stays changed after this body
                // returns.
                this.$label.setStatus(2);
                n = browserLabelDao.update(this.$label);
            } else {
                n = browserLabelDao.deleteById(this.$label.getId());
            }
            AppLog.debug("BrowserLabelRepositoryImpl", "[deleteLabel] result:" + n + " , isFromLocal:" + this.$isFromLocal + " , label:" + this.$label);
            if (n >= 1 && this.$isFromLocal) {
                BrowserOAFManager.sendLocalChangedLabelData(3, this.$label);
            }
            dataResult = new DataResult.DataResultBoolean<>(n >= 1);
        } else {
            AppLog.warn("BrowserLabelRepositoryImpl", "[deleteLabel] not found label by id:" + this.$label.getId());
            dataResult = new DataResult.DataResultBoolean<>(Boolean.FALSE);
        }
        return dataResult;
    }
}
