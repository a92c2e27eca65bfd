package app.browser.viewmodel;

import com.lorberia.browser.module.home.ui.BrowserMainActivity;

import app.common.pool.DataResult;

/**
 * Passes data change results to BrowserMainActivity's handleInsertResult, the same target
 * MainExecuteHandler uses.
 */
public final class MainDataChangedHandler extends s6.h_2 implements r6.l_2 {
    public MainDataChangedHandler(Object obj) {
        super(obj, BrowserMainActivity.class, "handleDataChangedResult", "handleDataChangedResult(Lcom/lorberia/browser/common/data/ExecuteResults;)V");
    }

    @Override
    public final Object d(Object obj) {
        DataResult<Boolean> result = (DataResult) obj;
        s6.i_2.e(result, "p0");
        BrowserMainActivity.handleInsertResult((BrowserMainActivity) this.d, result);
        return f6.h_2.a;
    }
}
