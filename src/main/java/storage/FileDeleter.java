/*
 * Runs on whichever thread calls run. It first deletes the DownloadTask row matching the task's
 * download URL, then the task's file if asked, and logs the task id with the result of the file
 * delete.
 */
package storage;

import app.file.FileManager;
import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.DownloadTask;

import java.io.File;

/**
 * Deletes a removed task's row and, when deleteDownloaded is set, its file in the download folder.
 */
public final class FileDeleter implements Runnable {
    public final boolean deleteDownloaded;
    public final DownloadTask task;

    public FileDeleter(boolean deleteDownloaded, DownloadTask task) {
        this.deleteDownloaded = deleteDownloaded;
        this.task = task;
    }

    @Override
    public void run() {
        BrowserDatabase.Companion.getInstance().downloadTaskDao().deleteByUrl(task.getDownloadUrl());
        // The file is the task's app name inside the download folder. && skips the delete when the
        // flag is off, so deleted is false then, as well as when File.delete fails. The row is
        // already gone either way.
        boolean deleted = deleteDownloaded && new File(FileManager.getFolderPath(), task.getAppName()).delete();
        AppLog.debug("StorageManager", "[delete] id:" + task.getId() + ", file deleted:" + deleted);
    }
}
