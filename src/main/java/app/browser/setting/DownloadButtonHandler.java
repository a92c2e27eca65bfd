/*
 * Acts on a tap on a download row's button, choosing by the item's status. A PROGRESS or READY
 * download is cancelled and its file is deleted on the FileManager executor. A paused download is
 * resumed if the network is up, with a storage check as fallback when no task matches its url. A
 * complete download is installed as an APK from the download folder, and any other status does
 * nothing.
 */
package app.browser.setting;

import android.text.TextUtils;

import app.browser.core.ExecutorManager;
import app.browser.core.MainHandler;
import app.browser.core.NetworkManager;
import storage.TaskRegistry;
import storage.StorageCheckTask;
import app.download.model.DownloadItem;
import w4.DownloadStatus;
import app.file.FileManager;
import app.log.AppLog;
import app.rentevik.ToastRunner;
import browser.widget.BrowserUtils;
import com.lorberia.browser.data.db.entity.DownloadTask;
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity;
import download.loader.LoaderHelper;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadButtonHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final BrowserSettingRecordActivity activity;

    @Override
    public final Object invoke(Object obj) {
        DownloadItem downloadItem = (DownloadItem) obj;
        // Files sit in FileManager's folder under the item's file name; both the delete path and
        // the install path build the file from this folder.
        File folder = new File(FileManager.getFolderPath());
        DownloadStatus status = downloadItem.status;
        if (status != DownloadStatus.DOWNLOAD_PROGRESS && status != DownloadStatus.DOWNLOAD_READY) {
            if (status == DownloadStatus.DOWNLOAD_PAUSE) {
                // With no connection the item stays paused and only a toast is posted to the main
                // handler.
                if (!NetworkManager.getCurrentNetworkType().isConnected()) {
                    AppLog.warn("BrowserSettingRecordActivity", "[onButtonClick] network error");
                    ToastRunner toastRunner = new ToastRunner(3);
                    MainHandler.mainHandler.post(toastRunner);
                } else {
                    AppLog.debug("BrowserSettingRecordActivity", "[onButtonClick] " + TaskRegistry.findTaskByUrl(downloadItem.downloadUrl));
                    DownloadTask downloadTask = TaskRegistry.findTaskByUrl(downloadItem.downloadUrl);
                    // taskState is Unit when a matching task was restarted and null when none was
                    // found; the null case triggers the fallback below.
                    kotlin.Unit taskState;
                    if (downloadTask != null) {
                        LoaderHelper.startDownload(downloadTask);
                        taskState = Unit.INSTANCE;
                    } else {
                        taskState = null;
                    }
                    // If no in-memory task matches the url, the url is handed to StorageCheckTask
                    // on the StorageManager executor.
                    if (taskState == null) {
                        AppLog.warn("BrowserSettingRecordActivity", "[onButtonClick] findTaskByUrl error");
                        String url = downloadItem.downloadUrl;
                        StorageCheckTask checkTask = new StorageCheckTask(url);
                        ExecutorManager.getExecutor("StorageManager").execute(checkTask);
                    }
                }
            } else if (status == DownloadStatus.DOWNLOAD_COMPLETE) {
                BrowserUtils.installApk(new File(folder, downloadItem.fileName));
            }
        } else {
            // The download is cancelled first, and the file delete is then queued on the
            // FileManager executor with RecordDeleteCallback as its callback, so deletion finishes
            // after this method returns.
            LoaderHelper.cancelDownload(downloadItem.downloadUrl, true);
            String fileName = new File(folder, downloadItem.fileName).getAbsolutePath();
            RecordDeleteCallback callback = RecordDeleteCallback.INSTANCE;
            if (!TextUtils.isEmpty(fileName)) {
                AppLog.debug("FileManager", "[deleteFile] filePath:" + fileName);
                androidx.appcompat.app.PostedValueTask deleteTask = new androidx.appcompat.app.PostedValueTask(fileName, 11, callback);
                ExecutorManager.getExecutor("FileManager").execute(deleteTask);
            }
        }
        // Always returns Unit; the outcome of the started work is not reported to the caller.
        return Unit.INSTANCE;
    }

    public DownloadButtonHandler(BrowserSettingRecordActivity browserSettingRecordActivity) {
        super(1);
        this.activity = browserSettingRecordActivity;
    }
}
