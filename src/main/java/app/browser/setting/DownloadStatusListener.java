/*
 * Relays download paused, resumed and updated events to the record screen. Each item is wrapped in
 * a DownloadItemRunnable and run through runOnUiThread, so the adapter is touched only on the UI
 * thread. runOnUiThread runs the task at once when already on that thread and posts it otherwise.
 */
package app.browser.setting;

import app.download.listener.DownloadListener;
import app.download.model.DownloadItem;
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity;

public final class DownloadStatusListener implements DownloadListener {

    public final BrowserSettingRecordActivity activity;

    @Override
    public final void onDownloadUpdated(DownloadItem downloadItem) {
        this.activity.runOnUiThread(new DownloadItemRunnable(this.activity, downloadItem, 2));
    }

    public DownloadStatusListener(BrowserSettingRecordActivity browserSettingRecordActivity) {
        this.activity = browserSettingRecordActivity;
    }

    @Override
    public final void onDownloadPaused(DownloadItem downloadItem) {
        this.activity.runOnUiThread(new DownloadItemRunnable(this.activity, downloadItem, 0));
    }

    @Override
    public final void onDownloadResumed(DownloadItem downloadItem) {
        this.activity.runOnUiThread(new DownloadItemRunnable(this.activity, downloadItem, 1));
    }
}
