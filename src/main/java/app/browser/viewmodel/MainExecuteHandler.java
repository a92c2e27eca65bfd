/*
 * Passes each non-null execute result to BrowserMainActivity.handleInsertResult with the activity
 * held as the receiver, the same path MainDataChangedHandler uses, so both result kinds end in one
 * method.
 */
package app.browser.viewmodel;

import com.lorberia.browser.module.home.ui.BrowserMainActivity;

import app.common.pool.DataResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainExecuteHandler extends s6.h_2 implements Function1<Object, Object> {
    public MainExecuteHandler(Object obj) {
        super(obj, BrowserMainActivity.class, "handleDataChangedResult", "handleDataChangedResult(Lcom/lorberia/browser/common/data/ExecuteResults;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        DataResult<Boolean> result = (DataResult) obj;
        Intrinsics.checkNotNullParameter(result, "p0");
        BrowserMainActivity.handleInsertResult((BrowserMainActivity) this.receiver, result);
        return Unit.INSTANCE;
    }
}
