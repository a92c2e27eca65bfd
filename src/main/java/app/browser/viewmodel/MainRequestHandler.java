/*
 * Takes the result of loading the label list for the main activity held as the receiver. A
 * non-empty list is wrapped in a task that runs on the main thread: directly when already there,
 * and posted through runOnUiThread otherwise. An empty list is logged, a null one is ignored, and
 * an error only logs its code.
 */
package app.browser.viewmodel;

import android.os.Looper;

import com.lorberia.browser.data.db.entity.BrowserLabel;
import com.lorberia.browser.module.home.ui.BrowserMainActivity;

import java.util.List;

import app.common.pool.Resource;
import app.log.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainRequestHandler extends s6.h_2 implements Function1<Object, Object> {
    public MainRequestHandler(Object obj) {
        super(obj, BrowserMainActivity.class, "handleRequestResult", "handleRequestResult(Lcom/lorberia/browser/common/data/Resource;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        Resource<List<? extends BrowserLabel>> result = (Resource) obj;
        Intrinsics.checkNotNullParameter(result, "p0");
        BrowserMainActivity browserMainActivity = (BrowserMainActivity) this.receiver;
        browserMainActivity.getClass();
        if (result instanceof Resource.Success) {
            final List data = (List) result.data;
            if (data != null) {
                // An empty list leaves the current view untouched rather than clearing it.
                if (data.isEmpty()) {
                    AppLog.warn("MainActivity", "[refreshBrowserMainView] browserLabels is null or empty!");
                } else {
                    AppLog.debug("MainActivity", "[refreshBrowserMainView] browserLabels.size:" + data.size());
                    // The task is built from the activity, the code 10 and the loaded list.
                    androidx.appcompat.app.PostedValueTask refreshTask = new androidx.appcompat.app.PostedValueTask(browserMainActivity, 10, data);
                    boolean isCurrentThread = Looper.getMainLooper().isCurrentThread();
                    AppLog.debug("MainActivity", "[refreshBrowserMainView] isCurrentThread:" + isCurrentThread);
                    // On the main thread the task runs at once; from any other thread it is handed
                    // to the UI thread, since views may only be touched there.
                    if (isCurrentThread) {
                        refreshTask.run();
                    } else {
                        browserMainActivity.runOnUiThread(refreshTask);
                    }
                }
            }
        } else if (result instanceof Resource.Error) {
            Number num = result.errorCode;
            if (num != null) {
                AppLog.warn("MainActivity", "[handleRequestResult] Resource.Error errorCode:" + num.intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
