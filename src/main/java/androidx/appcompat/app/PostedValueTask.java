package androidx.appcompat.app;

import browser.label.BrowserLabelAdapter;

import com.lorberia.browser.data.db.entity.BrowserLabel;
import com.lorberia.browser.module.home.ui.BrowserMainActivity;

import java.util.List;

import app.log.AppLog;

/**
 * The app's small tasks that carry a value, one class with a selector: 10 shows a label list in the
 * home grid, 11 deletes a file and hands the result to a callback.
 */
public final class PostedValueTask implements Runnable {
    public final Object target;
    public final int type;
    public final Object value;

    public PostedValueTask(Object target, int type, Object value) {
        this.target = target;
        this.type = type;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (type) {
            case 10: {
                BrowserMainActivity activity = (BrowserMainActivity) target;
                BrowserLabelAdapter adapter = activity.adapter;
                AppLog.debug("MainActivity", "[refreshBrowserMainView] adapter:" + (adapter != null));
                if (adapter != null) {
                    adapter.setLabels((List<BrowserLabel>) value);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 11: {
                // FileManager.deleteFile: deletes the file at the path and tells the callback
                // whether it went.
                boolean deleted = new java.io.File((String) target).delete();
                AppLog.debug("FileManager", "[deleteFile] del:" + deleted);
                ((kotlin.jvm.functions.Function1<Boolean, ?>) value).invoke(deleted);
                return;
            }
            default:
                return;
        }
    }
}
