/*
 * Drives download tasks looked up by URL in TaskRegistry: cancelling one, starting one and pausing
 * all. Each action takes a call id from the shared requestCounter and a start time on the calling
 * thread, then hands the real work to the executor named "LoaderHelper". There the job logs its
 * queue delay and its run time. cancelDownload picks what to delete from the task's status, and
 * queues a StorageCheckTask on the "StorageManager" executor when no task is registered for the
 * URL. startDownload may first rewrite a paused task's status, depending on the other tasks,
 * before it queues a StartRunnable.
 */
package download.loader;

import androidx.fragment.app.LogViewUtils;

import com.lorberia.browser.data.db.entity.DownloadTask;

import app.download.PausableTaskFilter;

import app.browser.core.ExecutorManager;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;

import app.log.AppLog;

import w4.DownloadStatus;
import w4.TaskReason;

import storage.TaskRegistry;
import storage.StorageCheckTask;


public final class LoaderHelper {
    /**
     * Shared by cancel, start and pause calls, so each queued job gets a distinct, increasing id
     * that ties its "call", "invoke" and "end" log lines together. The first id handed out is 1.
     */
    public static final AtomicLong requestCounter = new AtomicLong(0);
    /**
     * Starts false; pauseAll consumes it by switching it from true back to false.
     */
    public static final AtomicBoolean pauseGate = new AtomicBoolean(false);

    /**
     * shouldDeleteFiles only matters for ordinal 7. When it is false, a completed task is left
     * untouched and nothing is queued.
     */
    public static void cancelDownload(String downloadUrl, boolean shouldDeleteFiles) {
        AppLog.debug("LoaderHelper", "[cancel] url:" + downloadUrl);
        Unit ret;
        final DownloadTask task = TaskRegistry.getTask(downloadUrl);
        if (task != null) {
            AppLog.debug("LoaderHelper", "[cancel] downloadStatus:" + task.getDownloadStatus());
            // Ordinals 4-6 are cancelled as in-progress downloads, 7 as a completed one
            switch (task.getDownloadStatus().ordinal()) {
                case 4:
                case 5:
                case 6: {
                    // Taken on the caller thread, so the "invoke" log line shows how long the job
                    // waited in the executor queue before running.
                    final long startedAt = System.currentTimeMillis();
                    final long callId = requestCounter.incrementAndGet();
                    AppLog.info("LoaderHelper", "cancel #" + callId + " call");
                    ExecutorManager.getExecutor("LoaderHelper").execute(() -> {
                        AppLog.debug("LoaderHelper", "cancel #" + callId + " invoke(" + (System.currentTimeMillis() - startedAt) + ")ms");
                        final long beginAt = System.currentTimeMillis();
                        AppLog.debug("LoaderHelper", "[cancel] DOWNLOAD_PROGRESS id:" + task.getId());
                        // The lambda captures task, so deletion runs on the executor thread after
                        // cancelDownload has already returned.
                        app.download.DownloadTaskManager.deleteTask(task, true);
                        AppLog.debug("LoaderHelper", "cancel #" + callId + " end(" + (System.currentTimeMillis() - beginAt) + ")ms");
                    });
                    break;
                }
                case 7: {
                    if (shouldDeleteFiles) {
                        final long startedAt = System.currentTimeMillis();
                        final long callId = requestCounter.incrementAndGet();
                        AppLog.info("LoaderHelper", "cancel #" + callId + " call");
                        ExecutorManager.getExecutor("LoaderHelper").execute(() -> {
                            AppLog.debug("LoaderHelper", "cancel #" + callId + " invoke(" + (System.currentTimeMillis() - startedAt) + ")ms");
                            final long beginAt = System.currentTimeMillis();
                            AppLog.debug("LoaderHelper", "[cancel] DOWNLOAD_COMPLETE id:" + task.getId());
                            app.download.DownloadTaskManager.deleteTask(task, false);
                            AppLog.debug("LoaderHelper", "cancel #" + callId + " end(" + (System.currentTimeMillis() - beginAt) + ")ms");
                        });
                    }
                    break;
                }
                // Every other ordinal is only logged. For example, a task with ordinal 2 is
                // neither deleted nor checked.
                default: {
                    AppLog.warn("LoaderHelper", "[cancel] downloadStatus is error, can not cancel!");
                    break;
                }
            }
            // ret only records whether a task was found. A null here means TaskRegistry had no
            // entry for the URL, which leads to the storage check below.
            ret = Unit.INSTANCE;
        } else {
            ret = null;
        }
        if (ret == null) {
            // Runs on its own executor, separate from the "LoaderHelper" jobs.
            final StorageCheckTask fix = new StorageCheckTask(downloadUrl);
            ExecutorManager.getExecutor("StorageManager").execute(fix);
        }
    }

    /**
     * A paused task becomes DOWNLOAD_READY if any registered task is READY or PROGRESS, and
     * DOWNLOAD_PROGRESS if the registry is empty. Otherwise its status is kept. Example: one task
     * in PROGRESS plus this task in PAUSE gives READY; a single registered task in PAUSE leaves
     * this task PAUSE.
     */
    public static void startDownload(DownloadTask downloadTask) {
        String url = downloadTask.getDownloadUrl();
        LogViewUtils.logValue("[start] downloadTask:", url, "LoaderHelper");
        List<DownloadTask> downloadTasks = TaskRegistry.getAllTasks();
        AppLog.debug("LoaderHelper", "[start] size :" + downloadTasks.size());
        if (!downloadTasks.isEmpty()) {
            boolean isDownloading = false;
            for (DownloadTask task : downloadTasks) {
                // The loop does not stop at the first match, but the result is the same: one
                // active task is enough.
                if (task.getDownloadStatus() == DownloadStatus.DOWNLOAD_READY || task.getDownloadStatus() == DownloadStatus.DOWNLOAD_PROGRESS) {
                    isDownloading = true;
                }
            }
            AppLog.debug("LoaderHelper", "[start] isDownloading:" + isDownloading);
            if (isDownloading && downloadTask.getDownloadStatus() == DownloadStatus.DOWNLOAD_PAUSE) {
                downloadTask.setDownloadStatus(DownloadStatus.DOWNLOAD_READY);
            }
        }
        // Checked separately because an empty list skips the branch above entirely.
        if (downloadTasks.isEmpty() && downloadTask.getDownloadStatus() == DownloadStatus.DOWNLOAD_PAUSE) {
            downloadTask.setDownloadStatus(DownloadStatus.DOWNLOAD_PROGRESS);
        }
        final long startedAt = System.currentTimeMillis();
        final long callId = requestCounter.incrementAndGet();
        AppLog.info("LoaderHelper", "start #" + callId + " call");
        ExecutorManager.getExecutor("LoaderHelper").execute(new StartRunnable(callId, startedAt, downloadTask));
    }

    public static void pauseAll(TaskReason reason) {
        if (pauseGate.compareAndSet(true, false) || Math.abs(System.currentTimeMillis() - 0L) > 1000L) {
            final long startedAt = System.currentTimeMillis();
            final long callId = requestCounter.incrementAndGet();
            AppLog.info("LoaderHelper", "pause #" + callId + " call");
            ExecutorManager.getExecutor("LoaderHelper").execute(() -> {
                AppLog.debug("LoaderHelper", "pause #" + callId + " invoke(" + (System.currentTimeMillis() - startedAt) + ")ms");
                long startTime = System.currentTimeMillis();
                // The registry is read when the job runs, not when pauseAll is called.
                List<DownloadTask> downloadTasks = TaskRegistry.getAllTasks();
                Sequence<DownloadTask> taskSequence = CollectionsKt.asSequence(downloadTasks);
                // PausableTaskFilter decides lazily, one task at a time as the iterator advances,
                // which tasks are paused.
                Sequence<DownloadTask> pausableTasks = SequencesKt.filter(taskSequence, PausableTaskFilter.INSTANCE);
                Iterator<DownloadTask> iterator = pausableTasks.iterator();
                while (iterator.hasNext()) {
                    DownloadTask task = (DownloadTask) iterator.next();
                    // For each matching task, the download built by TaskFactory is cancelled
                    // first. The registry then records DOWNLOAD_PAUSE with progress 0.0 and the
                    // given reason.
                    app.download.DownloadTaskManager.TaskFactory.INSTANCE.createDownloadInfo(task).cancel();
                    TaskRegistry.updateStatus(task.getDownloadUrl(), DownloadStatus.DOWNLOAD_PAUSE, 0.0f, reason);
                }
                AppLog.debug("LoaderHelper", "pause #" + callId + " end(" + (System.currentTimeMillis() - startTime) + ")ms");
            });
        }
    }
}
