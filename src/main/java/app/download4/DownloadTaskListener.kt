/*
 * Turns OkDownload callbacks for each task into app download states, progress reports and install
 * steps. taskStart registers a TaskAggregate in the task manager's registry. The first aggregate
 * goes into a single slot and later ones go into a map keyed by task id. The breakpoint,
 * connection and progress callbacks update that aggregate's flags and byte count, and taskEnd
 * takes it out and acts on the end cause. Status and progress go to the task listener, cast to
 * DownloadCenter.DownloadListener, and to DownloadCenter's records listener, while registry
 * changes are made under a lock on the registry.
 */
package app.download4

import android.content.pm.PackageManager
import androidx.fragment.app.LogViewUtils
import assist.TaskManager
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import app.browser.core.BrowserSettings.INSTANCE as BrowserSettings
import app.browser.core.NetworkManager
import app.download.DownloadTaskManager as DownloadCenter
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.DownloadTask as OkDownloadTask
import com.liulishuo.okdownload.core.exception.PreAllocateException
import com.liulishuo.okdownload.core.exception.ServerCanceledException
import app.download.model.DownloadItem
import app.util.AppContextHolder
import app.browser.core.DownloadNotifier.setTaskAppLabel
import app.browser.core.DownloadNotifier.showInstallNotification
import browser.widget.BrowserUtils
import lifecycle.ForegroundChecker
import download.loader.LoaderHelper
import app.log.AppLog
import w4.DownloadStatus
import w4.TaskReason
import app.file.FileManager
import storage.TaskRegistry
import java.io.File
import java.net.UnknownHostException

/**
 * 下载任务的状态监听回调。
 *
 * @property taskManager 任务管理器，记录各任务的下载进度，并持有回调监听。
 */
abstract class DownloadTaskListener : DownloadListener, TaskManager.TaskListener {

    /**
     * The manager's listener is this object, so the listener null checks below pass unless it is
     * reassigned, and the casts to DownloadCenter.DownloadListener succeed only if the concrete
     * subclass implements that interface.
     */
    val taskManager = TaskManager().also { it.taskListener = this }

    /**
     * Called when a download stops for want of a network; the implementation pauses it.
     */
    abstract fun onDownloadError(task: com.lorberia.browser.data.db.entity.DownloadTask, downloadInfo: OkDownloadTask, exception: Exception)

    /**
     * 进度回调。累加本块字节数，TaskAggregate 使用 AtomicLong 保证多块并发写入的线程安全。
     * 进度百分比变化时通知事件监听。
     */
    final override fun fetchProgress(task: OkDownloadTask, blockIndex: Int, increaseBytes: Long) {
        task.info
        // The aggregate is the one taskStart registered, and once taskEnd has removed it, late
        // progress for the task is silently dropped.
        val aggregate = taskManager.registry.get(task)
        aggregate?.let {
            // Bytes from every block are summed into one counter, so the percentage covers the
            // whole file rather than a single block.
            it.downloaded.addAndGet(increaseBytes)
            val listener = taskManager.taskListener
            if (listener != null) {
                val downloaded = it.downloaded.get()
                val totalBytes = it.totalBytes
                val callback = listener as DownloadCenter.DownloadListener
                // For example, 512 of 2048 bytes gives 25.0f here, and the float value is reported
                // on every callback.
                val percentage = downloaded * 100f / totalBytes
                callback.updateStatus(task, DownloadStatus.DOWNLOAD_PROGRESS, percentage)
                val progress = percentage.toInt()
                // lastProgress is one value held on DownloadCenter, not per task, and it throttles
                // record updates to changes of the whole-number percent, for example 25.0 to 25.9
                // sends nothing more.
                if (DownloadCenter.lastProgress != progress) {
                    DownloadCenter.lastProgress = progress
                    DownloadCenter.recordsListener?.onDownloadUpdated(
                        DownloadItem(
                            task.id.toLong(),
                            task.filename ?: "",
                            DownloadStatus.DOWNLOAD_PROGRESS,
                            DownloadCenter.lastProgress,
                            task.tag as String,
                            totalBytes
                        )
                    )
                }
            }
        }
    }

    /**
     * Trial connection headers need no bookkeeping here.
     */
    final override fun connectTrialStart(task: OkDownloadTask, headers: Map<String, List<String>>) { }

    final override fun downloadFromBeginning(task: OkDownloadTask, connection: BreakpointInfo, cause: ResumeFailedCause) {
        // Restarting from byte zero refreshes the aggregate from the new breakpoint info before
        // the flags change.
        val aggregate = taskManager.registry.get(task)
        aggregate?.let {
            it.updateConnection(connection)
            // isInRetryProcess is already true only if an earlier restart or breakpoint resume
            // happened for this aggregate, so only repeat attempts are logged as retries.
            if (it.isInRetryProcess && taskManager.taskListener != null) {
                AppLog.info("DownloadManager", "[retry] ${task.tag}")
            }
            it.isInRetryProcess = true
            // Clearing isInFetchProcess keeps connectEnd from resetting isInResumeProcess for a
            // download that started over.
            it.isInFetchProcess = false
            it.isInResumeProcess = true
        }
    }

    /**
     * 连接成功回调。
     */
    final override fun connectEnd(task: OkDownloadTask, blockCount: Int, fileLength: Int, supportRange: Map<String, List<String>>) {
        task.info
        val aggregate = taskManager.registry.get(task)
        aggregate?.let {
            // Both flags are set together only by downloadFromBreakpoint, so this ends the resume
            // phase once a resumed connection succeeds.
            if (it.isInFetchProcess && it.isInResumeProcess) {
                it.isInResumeProcess = false
            }
            val listener = taskManager.taskListener
            if (listener != null) {
                val downloaded = it.downloaded.get()
                val totalBytes = it.totalBytes
                val callback = listener as DownloadCenter.DownloadListener
                AppLog.warn("DownloadManager", "[connected] [${task.tag}, $downloaded]")
                // On connection the percentage reflects bytes already counted, while the records
                // listener is told the download resumed with progress 0.
                callback.updateStatus(task, DownloadStatus.DOWNLOAD_PROGRESS, downloaded * 100f / totalBytes)
                DownloadCenter.recordsListener?.onDownloadResumed(
                    DownloadItem(
                        task.id.toLong(),
                        task.filename ?: "",
                        DownloadStatus.DOWNLOAD_PROGRESS,
                        0,
                        task.tag as String,
                        totalBytes
                    )
                )
            }
        }
    }

    /**
     * Connection start needs no bookkeeping here.
     */
    final override fun connectStart(task: OkDownloadTask, headersCount: Int, headers: Map<String, List<String>>) { }

    /**
     * 最终状态回调。
     */
    final override fun taskEnd(task: OkDownloadTask, cause: EndCause, e: Exception?) {
        val registry = taskManager.registry
        val connection = task.info
        val id = task.id
        var aggregate: TaskManager.TaskAggregate? = null
        // 从记录中取出并移除该任务的进度信息
        synchronized(registry) {
            val single = registry.single
            if (single != null && single.id == id) {
                aggregate = single
                registry.single = null
            } else {
                aggregate = registry.models.get(id)
                registry.models.remove(id)
            }
        }
        // If nothing was registered, a fresh aggregate is built from the task's breakpoint info
        // when it has any.
        if (aggregate == null) {
            aggregate = TaskManager.TaskAggregate(id).apply {
                connection?.let {
                    this.updateConnection(it)
                }
            }
        }

        // The aggregate is removed even when there is no listener, and in that case nothing else
        // happens.
        val listener = taskManager.taskListener ?: return
        when (cause) {
            EndCause.COMPLETED -> {
                val callback = listener as DownloadCenter.DownloadListener
                val tag = task.tag as String
                LogViewUtils.logValue("[completed] ", tag, "DownloadManager")

                val localTask = TaskRegistry.findTask(tag)
                // A finished download with no matching local record is cancelled, its breakpoint
                // is dropped and the file is deleted, so no orphan file remains.
                if (localTask == null) {
                    task.cancel()
                    OkDownload.with().breakpointStore().remove(task.id)
                    task.filename?.let {
                        val deleteFile = File(task.parentFile, it)
                        deleteFile.delete()
                    }
                } else {
                    val status = DownloadStatus.DOWNLOAD_COMPLETE
                    callback.updateStatus(task, status)
                    DownloadCenter.recordsListener?.onDownloadUpdated(
                        DownloadItem(
                            task.id.toLong(),
                            task.filename ?: "",
                            status,
                            100,
                            tag,
                            localTask.length
                        )
                    )
                    AppLog.debug("DownloadManager", "[completed] taskid = ${localTask.id}")

                    // The APK is expected in FileManager's folder under the local task's appName.
                    val apkPath = File(FileManager.getFolderPath(), localTask.appName).absolutePath
                    val packageManager = AppContextHolder.getContext().packageManager
                    // 使用 PackageManager 获取 APK 文件信息
                    val packageInfo = packageManager.getPackageArchiveInfo(
                        apkPath,
                        PackageManager.GET_META_DATA
                    )
                    // Setting sourceDir and publicSourceDir to the archive path lets
                    // PackageManager load the label from the uninstalled APK. If parsing fails,
                    // the stored appName is used.
                    val appName = packageInfo?.applicationInfo?.let {
                        it.sourceDir = apkPath
                        it.publicSourceDir = apkPath
                        packageManager.getApplicationLabel(it).toString()
                    } ?: localTask.appName
                    localTask.apply {
                        downloadStatus = status
                    }
                    setTaskAppLabel(localTask, appName)
                    // Each completed download lowers the stored download count by one.
                    BrowserSettings.setDownLoadCount(BrowserSettings.getDownLoadCount() - 1)
                    showInstallNotification(localTask.id)
                    // The install notification is always shown, but the installer is started
                    // directly only while the app is in the foreground.
                    if (!ForegroundChecker.isAppInForeground()) {
                        AppLog.debug(
                            "DownloadManager",
                            "[completed] browser is not in foreground, only send install notification"
                        )
                    } else {
                        task.filename?.let {
                            val apkFile = File(task.parentFile, it)
                            BrowserUtils.installApk(apkFile)
                        }
                    }
                }
            }

            EndCause.CANCELED -> {
                val tag = task.tag as String
                LogViewUtils.logValue("[canceled] ", tag, "DownloadManager")
                // A cancel is recorded as a pause with progress 0 rather than as a removal.
                TaskRegistry.updateStatus(tag, DownloadStatus.DOWNLOAD_PAUSE, 0f, TaskReason.PAUSE_CALLBACK_NOT_FOUNT)
            }

            EndCause.ERROR, EndCause.PRE_ALLOCATE_FAILED -> {
                val callback = listener as DownloadCenter.DownloadListener
                // These causes are taken to carry an exception, and a null one throws here.
                val error = e!!
                val tag = task.tag as String
                val localTask = TaskRegistry.findTask(tag)
                // As with completion, an unknown tag leads to the task being cancelled and its
                // file and breakpoint being deleted.
                if (localTask == null) {
                    task.cancel()
                    OkDownload.with().breakpointStore().remove(task.id)
                    task.filename?.let {
                        val deleteFile = File(task.parentFile, it)
                        deleteFile.delete()
                    }
                } else {
                    when {
                        // Having no network is checked first, so any error during an outage goes
                        // to onDownloadError, whatever its type.
                        !NetworkManager.getCurrentNetworkType().isConnected -> {
                            callback.onDownloadError(localTask, task, error)
                        }

                        error is UnknownHostException -> {
                            callback.onDownloadError(localTask, task, error)
                        }

                        error is PreAllocateException -> {
                            val reason = TaskReason.PAUSE_NO_STORAGE
                            DownloadCenter.DownloadListener.logError(tag, reason, error, 0)
                            callback.updateStatus(task, DownloadStatus.DOWNLOAD_PAUSE, reason = reason)
                            // Running out of storage pauses this task and then every loader with
                            // the same reason, since other downloads would hit the same limit.
                            LoaderHelper.pauseAll(reason)
                        }

                        error is ServerCanceledException -> {
                            // A server cancel is only logged with its response code, and no status
                            // update is sent from here.
                            DownloadCenter.DownloadListener.logError(tag, TaskReason.DELETE_SERVER_ERROR, error, error.responseCode)
                        }

                        else -> {
                            // Any other error pauses the task with a generic reason and progress 0
                            // in the log.
                            val reason = TaskReason.PAUSE_OTHER
                            DownloadCenter.DownloadListener.logError(tag, reason, error, 0)
                            callback.updateStatus(task, DownloadStatus.DOWNLOAD_PAUSE, reason = reason)
                        }
                    }
                }
            }

            EndCause.FILE_BUSY, EndCause.SAME_TASK_BUSY -> {
                // Busy causes are only logged, and the task's status is left unchanged.
                AppLog.warn("DownloadManager", "[warn] ${task.tag}")
            }

            else -> {
                cause.toString()
            }
        }
    }

    /**
     * 下载开始回调，为任务登记进度信息。
     */
    final override fun taskStart(task: OkDownloadTask) {
        // The aggregate is created before taking the lock, so only the slot choice is serialised.
        val registry = taskManager.registry
        val aggregate = TaskManager.TaskAggregate(task.id)
        synchronized(registry) {
            // The first running task takes the single slot, and later ones go into the map by id
            // until taskEnd removes them.
            if (registry.single == null) {
                registry.single = aggregate
            } else {
                registry.models.put(task.id, aggregate)
            }
        }
        if (taskManager.taskListener != null) {
            val tag = task.tag as String
            AppLog.info("DownloadManager", "[started] $tag")
        }
    }

    final override fun connectTrialEnd(task: OkDownloadTask, blockCount: Int, fetchInfo: Map<String, List<String>>) { }

    final override fun fetchStart(task: OkDownloadTask, blockIndex: Int, increaseBytes: Long) { }

    final override fun fetchEnd(task: OkDownloadTask, blockIndex: Int, resumePosition: Long) { }

    /**
     * Resuming from a breakpoint sets all three flags, so connectEnd will clear isInResumeProcess
     * once the connection succeeds.
     */
    final override fun downloadFromBreakpoint(task: OkDownloadTask, connection: BreakpointInfo) {
        val aggregate = taskManager.registry.get(task)
        aggregate?.let {
            it.updateConnection(connection)
            with(it) {
                isInRetryProcess = true
                isInFetchProcess = true
                isInResumeProcess = true
            }
        }
    }
}
