/*
 * Takes the result of loading a label for the label edit activity held as the receiver. A loaded
 * label is stored as currentLabel and shown; a failed load only logs its error code.
 */
package app.browser.viewmodel;

import com.lorberia.browser.data.db.entity.BrowserLabel;
import com.lorberia.browser.module.home.ui.BrowserLabelEditActivity;

import app.common.pool.Resource;
import app.log.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LabelEditRequestHandler extends s6.h_2 implements Function1<Object, Object> {
    public LabelEditRequestHandler(Object obj) {
        super(obj, BrowserLabelEditActivity.class, "handleRequestResult", "handleRequestResult(Lcom/lorberia/browser/common/data/Resource;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        Resource<BrowserLabel> result = (Resource) obj;
        Intrinsics.checkNotNullParameter(result, "p0");
        BrowserLabelEditActivity browserLabelEditActivity = (BrowserLabelEditActivity) this.receiver;
        browserLabelEditActivity.getClass();
        if (result instanceof Resource.Success) {
            BrowserLabel browserLabel = (BrowserLabel) result.data;
            // A Success without data leaves currentLabel and the shown fields as they were.
            if (browserLabel != null) {
                // The currentLabel set here supplies the id that LabelEditDataChangedHandler
                // reloads after a successful save.
                browserLabelEditActivity.currentLabel = browserLabel;
                browserLabelEditActivity.showLabelInfo();
            }
        } else if (result instanceof Resource.Error) {
            Number num = result.errorCode;
            // An error without a code is dropped without a log line.
            if (num != null) {
                AppLog.warn("BrowserLabelEditActivity", "[handleRequestResult] Resource.Error errorCode:" + num.intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
