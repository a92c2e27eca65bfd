package storage;

import app.log.AppLog;

import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.DownloadTask;

/**
 * Runs when the registry has no task for a URL the user acted on: the task is looked up in the
 * table and, when its row is there, registered again so the next action finds it.
 */
public final class StorageCheckTask implements Runnable {
    public final String url;

    public StorageCheckTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        DownloadTask task = BrowserDatabase.Companion.getInstance().downloadTaskDao().getTaskByUrl(url);
        if (task != null) {
            TaskRegistry.downloadMap.putIfAbsent(url, task);
        }
        AppLog.debug("StorageManager", "[findTask] url:" + url + ", found:" + (task != null));
    }
}
