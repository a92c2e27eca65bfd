/*
 * Handles execute results for the label edit activity held as the receiver: a true Update or
 * Delete marks the activity as changed and closes it, while every other result is only logged.
 */
package app.browser.viewmodel;

import com.lorberia.browser.module.home.ui.BrowserLabelEditActivity;

import app.common.pool.DataResult;
import app.log.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LabelEditExecuteHandler extends s6.h_2 implements Function1<Object, Object> {
    public LabelEditExecuteHandler(Object obj) {
        super(obj, BrowserLabelEditActivity.class, "handleExecuteResult", "handleExecuteResult(Lcom/lorberia/browser/common/data/ExecuteResults;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        DataResult<Boolean> result = (DataResult) obj;
        Intrinsics.checkNotNullParameter(result, "p0");
        BrowserLabelEditActivity browserLabelEditActivity = (BrowserLabelEditActivity) this.receiver;
        browserLabelEditActivity.getClass();
        if (result instanceof DataResult.Update ? true : result instanceof DataResult.Delete) {
            AppLog.debug("BrowserLabelEditActivity", "[handleExecuteResult]  results:" + result);
            // A false Update or Delete is logged above but keeps the screen open.
            if (result.data.booleanValue()) {
                browserLabelEditActivity.isUpdate = true;
                browserLabelEditActivity.finishSelf();
            }
        } else {
            // Success and other result types land here and never close the screen.
            AppLog.debug("BrowserLabelEditActivity", "[handleExecuteResult] other results:" + result);
        }
        return Unit.INSTANCE;
    }
}
