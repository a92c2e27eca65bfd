/*
 * Job queued by LoaderHelper.startDownload that starts one download task on an executor thread and
 * logs, under its call id, both the queue wait and how long the start took.
 */
package download.loader;

import com.lorberia.browser.data.db.entity.DownloadTask;

import app.download.DownloadTaskManager;

import app.log.AppLog;

public final class StartRunnable implements Runnable {
    public final long callId;
    public final long startedAt;
    public final DownloadTask task;

    public StartRunnable(long callId, long startedAt, DownloadTask task) {
        this.callId = callId;
        this.startedAt = startedAt;
        this.task = task;
    }

    @Override
    public final void run() {
        // startedAt comes from the caller, so this difference is the time spent queued. beginAt
        // then times DownloadTaskManager.startTask on its own.
        AppLog.debug("LoaderHelper", "start #" + callId + " invoke(" + (System.currentTimeMillis() - startedAt) + ")ms");
        final long beginAt = System.currentTimeMillis();
        DownloadTaskManager.startTask(task);
        AppLog.debug("LoaderHelper", "start #" + callId + " end(" + (System.currentTimeMillis() - beginAt) + ")ms");
    }
}
