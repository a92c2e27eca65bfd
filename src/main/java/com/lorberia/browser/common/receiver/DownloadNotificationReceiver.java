/*
 * Turns download status broadcasts into actions on the download task that matches the broadcast
 * URL. onReceive acts only on the DOWNLOAD_STATUS_CHANGED action. It maps the integer
 * "download_status" extra to a DownloadStatus and then branches on that value's ordinal. Depending
 * on the branch, it cancels the download through LoaderHelper, restarts the task held in
 * TaskRegistry, or drops the task's notifier record and installs the APK from the app's
 * "ok_download_cache" folder. All lookups go through TaskRegistry, keyed by URL.
 */
package com.lorberia.browser.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorberia.browser.data.db.entity.DownloadTask;

import storage.TaskRegistry;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import download.loader.LoaderHelper;

import app.log.AppLog;

import w4.DownloadStatus;

import app.util.AppContextHolder;

import app.browser.core.DownloadNotifier;

import browser.widget.BrowserUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * BroadcastReceiver that handles download status change broadcasts for the matching download task.
 */
public final class DownloadNotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The platform gives a receiver non-null arguments, but a direct caller might not, so null
        // input is logged and ignored.
        if (null == context || null == intent) {
            AppLog.debug("DownloadNotificationReceiver", "[onReceive] intent is null!!!");
            return;
        }
        String action = intent.getAction();
        AppLog.debug("DownloadNotificationReceiver", "[onReceive] action:" + action);
        // Other actions reach no further code, so the receiver does nothing for them.
        if (Intrinsics.areEqual(action, "heytap.wearable.intent.action.browser.DOWNLOAD_STATUS_CHANGED")) {
            intent.getLongExtra("download_id", -1L);
            String downloadUrl = intent.getStringExtra("download_url");
            DownloadStatus downloadStatus;
            // A missing extra reads as 0, and 0, like any code outside the listed ones, maps to
            // UNKNOWN, which reaches the default branch below and does nothing.
            switch (intent.getIntExtra("download_status", 0)) {
                case 10:
                    downloadStatus = DownloadStatus.UNAVAILABLE;
                    break;
                case 11:
                    downloadStatus = DownloadStatus.UPDATE;
                    break;
                case 12:
                    downloadStatus = DownloadStatus.OPEN;
                    break;
                case 20:
                    downloadStatus = DownloadStatus.DOWNLOAD_READY;
                    break;
                case 21:
                    downloadStatus = DownloadStatus.DOWNLOAD_PAUSE;
                    break;
                case 22:
                    downloadStatus = DownloadStatus.DOWNLOAD_PROGRESS;
                    break;
                case 23:
                    downloadStatus = DownloadStatus.DOWNLOAD_COMPLETE;
                    break;
                case 30:
                    downloadStatus = DownloadStatus.INSTALL_PROGRESS;
                    break;
                case 31:
                    downloadStatus = DownloadStatus.INSTALL_FAIL;
                    break;
                case 32:
                    downloadStatus = DownloadStatus.INSTALL_SUCCESS;
                    break;
                default:
                    downloadStatus = DownloadStatus.UNKNOWN;
                    break;
            }
            // Tasks are looked up and cancelled by URL, so a broadcast without "download_url"
            // changes nothing, whatever its status.
            if (downloadUrl != null) {
                // Cases are ordinals of DownloadStatus
                switch (downloadStatus.ordinal()) {
                    case 4:
                    case 6:
                    {
                        // Two status ordinals share this branch and cancel the download for this
                        // URL; the false flag is passed through to LoaderHelper unchanged.
                        LoaderHelper.cancelDownload(downloadUrl, false);
                        break;
                    }
                    case 5:
                    {
                        ConcurrentHashMap<String, DownloadTask> tasks = TaskRegistry.tasks;
                        // getTask returns null when no task is registered under this URL, and then
                        // the branch does nothing.
                        DownloadTask downloadTask = TaskRegistry.getTask(downloadUrl);
                        if (downloadTask != null) {
                            LoaderHelper.startDownload(downloadTask);
                        }
                        break;
                    }
                    case 7:
                    {
                        ConcurrentHashMap<String, DownloadTask> tasks = TaskRegistry.tasks;
                        DownloadTask downloadTask = TaskRegistry.getTask(downloadUrl);
                        if (downloadTask != null) {
                            // The notifier record is removed before the install starts, and it is
                            // removed whether or not the APK file exists.
                            DownloadNotifier.removeTaskRecord(downloadTask.getId());
                            File filesDir = AppContextHolder.getContext().getFilesDir();
                            File cacheDir = new File(filesDir, "ok_download_cache");
                            // The install needs the cache path to be a directory: a plain file at
                            // that path is deleted and replaced by a directory, and a missing path
                            // is created. An existing directory is left as it is.
                            if (cacheDir.exists()) {
                                if (cacheDir.isFile()) {
                                    cacheDir.delete();
                                    cacheDir.mkdirs();
                                }
                            } else {
                                cacheDir.mkdirs();
                            }

                            // The APK is expected to be named exactly as the task's app name,
                            // directly inside the cache directory.
                            File apkFile = new File(cacheDir, downloadTask.getAppName());
                            BrowserUtils.installApk(apkFile);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
