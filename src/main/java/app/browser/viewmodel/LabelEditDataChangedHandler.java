/*
 * Reacts to data change results for the label edit activity held as the receiver. A true Success
 * or Update marks the activity as changed and reloads the current label. A true Delete marks the
 * change, shows a toast and closes the screen. Any other result type, and any false result,
 * changes nothing.
 */
package app.browser.viewmodel;

import common.ConfigFlags;
import common.ToastUtil;

import com.lorberia.browser.R;
import com.lorberia.browser.data.db.entity.BrowserLabel;
import com.lorberia.browser.module.home.ui.BrowserLabelEditActivity;

import app.common.pool.DataResult;
import app.log.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LabelEditDataChangedHandler extends s6.h_2 implements Function1<Object, Object> {
    public LabelEditDataChangedHandler(Object obj) {
        super(obj, BrowserLabelEditActivity.class, "handleDataChangedResult", "handleDataChangedResult(Lcom/lorberia/browser/common/data/ExecuteResults;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        DataResult<Boolean> result = (DataResult) obj;
        Intrinsics.checkNotNullParameter(result, "p0");
        BrowserLabelEditActivity browserLabelEditActivity = (BrowserLabelEditActivity) this.receiver;
        browserLabelEditActivity.getClass();
        boolean isSuccess = result instanceof DataResult.DataResultSuccess;
        if (isSuccess ? true : result instanceof DataResult.Update) {
            AppLog.debug("BrowserLabelEditActivity", "[handleInsertResult] ExecuteResults.Insert result:" + result.data);
            // On true, the activity is marked as changed. If a label is loaded,
            // LoadBrowserLabelData is launched in the view model scope with that label's id to
            // fetch it again.
            if (result.data.booleanValue()) {
                browserLabelEditActivity.isUpdate = true;
                BrowserLabel label = browserLabelEditActivity.currentLabel;
                // With no currentLabel there is no id to reload, so only the isUpdate flag is set.
                if (label != null) {
                    LabelEditViewModel viewModel = browserLabelEditActivity.getViewModel();
                    long id = label.getId();
                    viewModel.getClass();
                    ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel), null, new LoadBrowserLabelData(viewModel, id, null), 3);
                }
            }
        } else if ((result instanceof DataResult.Delete) && result.data.booleanValue()) {
            browserLabelEditActivity.isUpdate = true;
            ToastUtil.showToast(R.string.str_bs_label_edit_deleted);
            browserLabelEditActivity.finishSelf();
        }
        return Unit.INSTANCE;
    }
}
