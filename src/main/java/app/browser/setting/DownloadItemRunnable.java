/*
 * Refreshes one download row in the record screen's adapter. DownloadStatusListener builds one for
 * each download callback and runs it on the UI thread.
 */
package app.browser.setting;

import app.download.model.DownloadItem;
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity;

public final class DownloadItemRunnable implements Runnable {

    /**
     * Records which callback made it (0 paused, 1 resumed, 2 updated, as DownloadStatusListener
     * passes them); every value leads to the same adapter update.
     */
    public final int actionType;

    public final BrowserSettingRecordActivity activity;

    public final DownloadItem downloadItem;

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0: {
                this.activity.adapter.updateItem(this.downloadItem);
                return;
            }
            case 1: {
                this.activity.adapter.updateItem(this.downloadItem);
                return;
            }
            default: {
                this.activity.adapter.updateItem(this.downloadItem);
                return;
            }
        }
    }

    public DownloadItemRunnable(BrowserSettingRecordActivity browserSettingRecordActivity, DownloadItem downloadItem, int n) {
        this.actionType = n;
        this.activity = browserSettingRecordActivity;
        this.downloadItem = downloadItem;
    }
}
