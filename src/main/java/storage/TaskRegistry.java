package storage;

import app.browser.core.DownloadNotifier;
import app.browser.core.ExecutorManager;
import app.log.AppLog;
import app.rentevik.PackageReceiver;
import app.util.AppContextHolder;

import com.lorberia.browser.common.service.DownloadTaskService;
import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import w4.DownloadStatus;
import w4.TaskReason;

/**
 * The download task registry ("StorageManager"): every known task by its download URL, loaded once
 * from the DownloadTask table on the "StorageManager" executor, which also registers the
 * PackageReceiver. Until the load is done isReady is false, and condition is signalled when it
 * turns true. Status changes go to the task, its row and its notification.
 */
public final class TaskRegistry {
    private static final String TAG = "StorageManager";

    public static final ConcurrentHashMap<String, DownloadTask> downloadMap = new ConcurrentHashMap<>();
    /** The same map, under the name the notification receiver reads. */
    public static final ConcurrentHashMap<String, DownloadTask> tasks = downloadMap;
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    public static volatile boolean isReady;

    static {
        ExecutorManager.getExecutor(TAG).execute(TaskRegistry::load);
    }

    private TaskRegistry() {
    }

    /**
     * Fills the map from the table. Nothing runs after a restart, so a task saved as ready or in
     * progress comes back paused. Tasks registered before the load finished are kept.
     */
    public static void load() {
        // From here on an installed download's APK is deleted once its package is added
        PackageReceiver.register(AppContextHolder.getContext());
        List<DownloadTask> saved = BrowserDatabase.Companion.getInstance().downloadTaskDao().getAllTasks();
        for (DownloadTask task : saved) {
            if (task.getDownloadStatus() == DownloadStatus.DOWNLOAD_READY || task.getDownloadStatus() == DownloadStatus.DOWNLOAD_PROGRESS) {
                task.setDownloadStatus(DownloadStatus.DOWNLOAD_PAUSE);
            }
            downloadMap.putIfAbsent(task.getDownloadUrl(), task);
        }
        lock.lock();
        try {
            isReady = true;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
        AppLog.debug(TAG, "[load] size:" + saved.size());
    }

    public static DownloadTask findByUrl(String url) {
        return url == null ? null : downloadMap.get(url);
    }

    public static DownloadTask getTask(String url) {
        return findByUrl(url);
    }

    public static DownloadTask findTask(String url) {
        return findByUrl(url);
    }

    public static DownloadTask findTaskByUrl(String url) {
        return findByUrl(url);
    }

    public static List<DownloadTask> getAllTasks() {
        return new ArrayList<>(downloadMap.values());
    }

    /** Whether a task is downloading or waiting for its turn. */
    public static boolean isDownloading() {
        for (DownloadTask task : downloadMap.values()) {
            if (task.getDownloadStatus() == DownloadStatus.DOWNLOAD_READY || task.getDownloadStatus() == DownloadStatus.DOWNLOAD_PROGRESS) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the status, percent and reason of the task with this URL, writes its row and shows its
     * notification. Returns false when no task has this URL. The download service stops once
     * nothing is downloading.
     */
    public static boolean updateStatus(String url, DownloadStatus status, float progress, TaskReason reason) {
        DownloadTask task = findByUrl(url);
        if (task != null) {
            task.setDownloadStatus(status);
            task.setPercent(progress);
            task.setTaskReason(reason);
            ExecutorManager.getExecutor(TAG).execute(new RecordInserter(task));
            if (status == DownloadStatus.DOWNLOAD_PROGRESS) {
                DownloadNotifier.updateTask(task, (int) progress + "%");
            } else if (status == DownloadStatus.DOWNLOAD_PAUSE) {
                DownloadNotifier.updateTask(task, "");
            }
        } else {
            AppLog.warn(TAG, "[updateStatus] no task for " + url);
        }
        if (!isDownloading()) {
            DownloadTaskService.companion.stop(AppContextHolder.getContext());
        }
        return task != null;
    }
}
