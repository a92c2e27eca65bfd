/*
 * Handles the download detail screen's buttons, reading the file name and download url that the
 * activity holds. Action 0 closes the screen, action 1 installs the downloaded file from the
 * download folder, and any other action cancels the download and deletes its file. The install and
 * delete paths close the screen only after their work is started, and they leave it open when the
 * field they need is null.
 */
package app.browser.setting;

import android.text.TextUtils;
import android.view.View;

import app.browser.core.ExecutorManager;
import app.file.FileManager;
import app.log.AppLog;
import browser.widget.BrowserUtils;
import com.lorberia.browser.module.setting.ui.BrowserRecordDetailActivity;
import download.loader.LoaderHelper;

import java.io.File;

public final class RecordDetailClickListener implements View.OnClickListener {

    public final int actionType;

    public final BrowserRecordDetailActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                BrowserRecordDetailActivity browserRecordDetailActivity = this.activity;
                browserRecordDetailActivity.finish();
                return;
            }
            case 1: {
                BrowserRecordDetailActivity browserRecordDetailActivity = this.activity;
                File folder = new File(FileManager.getFolderPath());
                String fileName = browserRecordDetailActivity.fileName;
                // With no file name nothing is installed and the screen stays open.
                if (fileName != null) {
                    BrowserUtils.installApk(new File(folder, fileName));
                    browserRecordDetailActivity.finish();
                }
                return;
            }
            default: {
                BrowserRecordDetailActivity browserRecordDetailActivity = this.activity;
                String downloadUrl = browserRecordDetailActivity.downloadUrl;
                // Without a url nothing is cancelled or deleted and the screen stays open. With a
                // url but no file name, the download is still cancelled and the screen closes.
                if (downloadUrl != null) {
                    LoaderHelper.cancelDownload(downloadUrl, true);
                    String name = browserRecordDetailActivity.fileName;
                    if (name != null) {
                        String absolutePath = new File(FileManager.getFolderPath(), name).getAbsolutePath();
                        DetailDeleteCallback callback = DetailDeleteCallback.INSTANCE;
                        if (!TextUtils.isEmpty(absolutePath)) {
                            AppLog.debug("FileManager", "[deleteFile] filePath:" + absolutePath);
                            // The deletion runs on the FileManager executor with
                            // DetailDeleteCallback, and the screen finishes right after queueing
                            // it, so the file may still exist when the screen closes.
                            androidx.appcompat.app.PostedValueTask deleteTask = new androidx.appcompat.app.PostedValueTask(absolutePath, 11, callback);
                            ExecutorManager.getExecutor("FileManager").execute(deleteTask);
                        }
                    }
                    browserRecordDetailActivity.finish();
                }
                return;
            }
        }
    }

    public RecordDetailClickListener(BrowserRecordDetailActivity browserRecordDetailActivity, int n) {
        this.actionType = n;
        this.activity = browserRecordDetailActivity;
    }
}
