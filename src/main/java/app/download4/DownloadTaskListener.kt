package app.download4

import android.content.pm.PackageManager
import androidx.fragment.app.y_2
import assist.TaskManager
import app.download2.DownloadFailReason
import cause.FinishCause
import connection.ConnectionInfo
import app.browser.core.BrowserSettings
import app.browser.core.NetworkManager
import downloadcenter.DownloadCenter
import downloader.DownloadCallback
import downloader.DownloadEngine
import downloader.DownloadInfo
import errors.NoStorageException
import errors.ServerException
import events.DownloadEvent
import globals.GlobalContext
import globals.setTaskAppLabel
import globals.showInstallNotification
import install.ApkInstaller
import lifecycle.ForegroundChecker
import download.loader.LoaderHelper
import app.log.AppLog
import status.DownloadStatus
import status.TaskReason
import storage.DirectoryUtils
import taskstore.DownloadTaskManager
import java.io.File
import java.net.UnknownHostException

/**
 * 下载任务的状态监听回调。
 *
 * @property taskManager 任务管理器，记录各任务的下载进度，并持有回调监听。
 */
abstract class DownloadTaskListener : DownloadCallback, TaskManager.TaskListener {

    val taskManager = TaskManager().also { it.taskListener = this }

    /**
     * 进度回调。累加本块字节数，TaskAggregate 使用 AtomicLong 保证多块并发写入的线程安全。
     * 进度百分比变化时通知事件监听。
     */
    final override fun onProgress(task: DownloadInfo, blockIndex: Int, increaseBytes: Long) {
        task.connection
        val aggregate = taskManager.registry.get(task)
        aggregate?.let {
            it.downloaded.addAndGet(increaseBytes)
            val listener = taskManager.taskListener
            if (listener != null) {
                val downloaded = it.downloaded.get()
                val totalBytes = it.totalBytes
                val callback = listener as DownloadCenter.TaskCallback
                val percentage = downloaded * 100f / totalBytes
                callback.updateStatus(task, DownloadStatus.DOWNLOAD_PROGRESS, percentage)
                val progress = percentage.toInt()
                if (DownloadCenter.lastProgress != progress) {
                    DownloadCenter.lastProgress = progress
                    DownloadCenter.eventListener?.onDownloadProgress(
                        DownloadEvent(
                            task.id.toLong(),
                            task.fileInfo.fileName ?: "",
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

    final override fun onResponseHeaders(task: DownloadInfo, headers: Map<String, List<String>>) { }

    final override fun onRetry(task: DownloadInfo, connection: ConnectionInfo, cause: DownloadFailReason) {
        val aggregate = taskManager.registry.get(task)
        aggregate?.let {
            it.updateConnection(connection)
            if (it.isInRetryProcess && taskManager.taskListener != null) {
                AppLog.info("DownloadManager", "[retry] ${task.tag}")
            }
            it.isInRetryProcess = true
            it.isInFetchProcess = false
            it.isInResumeProcess = true
        }
    }

    /**
     * 连接成功回调。
     */
    final override fun onConnected(task: DownloadInfo, blockCount: Int, fileLength: Int, supportRange: Map<String, List<String>>) {
        task.connection
        val aggregate = taskManager.registry.get(task)
        aggregate?.let {
            if (it.isInFetchProcess && it.isInResumeProcess) {
                it.isInResumeProcess = false
            }
            val listener = taskManager.taskListener
            if (listener != null) {
                val downloaded = it.downloaded.get()
                val totalBytes = it.totalBytes
                val callback = listener as DownloadCenter.TaskCallback
                AppLog.warn("DownloadManager", "[connected] [${task.tag}, $downloaded]")
                callback.updateStatus(task, DownloadStatus.DOWNLOAD_PROGRESS, downloaded * 100f / totalBytes)
                DownloadCenter.eventListener?.onDownloadConnected(
                    DownloadEvent(
                        task.id.toLong(),
                        task.fileInfo.fileName ?: "",
                        DownloadStatus.DOWNLOAD_PROGRESS,
                        0,
                        task.tag as String,
                        totalBytes
                    )
                )
            }
        }
    }

    final override fun onBlockHeaders(task: DownloadInfo, headersCount: Int, headers: Map<String, List<String>>) { }

    /**
     * 最终状态回调。
     */
    final override fun onTaskFinished(task: DownloadInfo, cause: FinishCause, e: Exception?) {
        val registry = taskManager.registry
        val connection = task.connection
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
        if (aggregate == null) {
            aggregate = TaskManager.TaskAggregate(id).apply {
                connection?.let {
                    this.updateConnection(it)
                }
            }
        }

        val listener = taskManager.taskListener ?: return
        when (cause) {
            FinishCause.COMPLETED -> {
                val callback = listener as DownloadCenter.TaskCallback
                val tag = task.tag as String
                y_2.g("[completed] ", tag, "DownloadManager")

                val localTask = DownloadTaskManager.findTask(tag)
                if (localTask == null) {
                    task.release()
                    DownloadEngine.getInstance().store.remove(task.id)
                    task.fileInfo.fileName?.let {
                        val deleteFile = File(task.dir, it)
                        deleteFile.delete()
                    }
                } else {
                    val status = DownloadStatus.DOWNLOAD_COMPLETE
                    callback.updateStatus(task, status)
                    DownloadCenter.eventListener?.onDownloadComplete(
                        DownloadEvent(
                            task.id.toLong(),
                            task.fileInfo.fileName ?: "",
                            status,
                            100,
                            tag,
                            localTask.length
                        )
                    )
                    AppLog.debug("DownloadManager", "[completed] taskid = ${localTask.id}")

                    val apkPath = File(DirectoryUtils.getDownloadDir(), localTask.appName).absolutePath
                    val packageManager = GlobalContext.packageManager
                    // 使用 PackageManager 获取 APK 文件信息
                    val packageInfo = packageManager.getPackageArchiveInfo(
                        apkPath,
                        PackageManager.GET_META_DATA
                    )
                    val appName = packageInfo?.applicationInfo?.let {
                        it.sourceDir = apkPath
                        it.publicSourceDir = apkPath
                        packageManager.getApplicationLabel(it).toString()
                    } ?: localTask.appName
                    localTask.apply {
                        downloadStatus = status
                    }
                    setTaskAppLabel(localTask, appName)
                    BrowserSettings.setDownLoadCount(BrowserSettings.getDownLoadCount() - 1)
                    if (!ForegroundChecker.isAppInForeground()) {
                        AppLog.debug(
                            "DownloadManager",
                            "[completed] browser is not in foreground, only send install notification"
                        )
                    } else {
                        showInstallNotification(localTask.id)
                        task.fileInfo.fileName?.let {
                            val apkFile = File(task.dir, it)
                            ApkInstaller.installApk(apkFile)
                        }
                    }
                }
            }

            FinishCause.CANCELLED -> {
                val tag = task.tag as String
                y_2.g("[canceled] ", tag, "DownloadManager")
                DownloadTaskManager.updateStatus(tag, DownloadStatus.DOWNLOAD_PAUSE, 0f, TaskReason.PAUSE_CALLBACK_NOT_FOUNT)
            }

            FinishCause.ERROR, FinishCause.PAUSED -> {
                val callback = listener as DownloadCenter.TaskCallback
                val error = e!!
                val tag = task.tag as String
                val localTask = DownloadTaskManager.findTask(tag)
                if (localTask == null) {
                    task.release()
                    DownloadEngine.getInstance().store.remove(task.id)
                    task.fileInfo.fileName?.let {
                        val deleteFile = File(task.dir, it)
                        deleteFile.delete()
                    }
                } else {
                    when {
                        !NetworkManager.getCurrentNetworkType().isAvailable -> {
                            callback.onDownloadError(localTask, task, error)
                        }

                        error is UnknownHostException -> {
                            callback.onDownloadError(localTask, task, error)
                        }

                        error is NoStorageException -> {
                            val reason = TaskReason.PAUSE_NO_STORAGE
                            DownloadCenter.TaskCallback.reportError(tag, reason, error, 0)
                            callback.updateStatus(task, DownloadStatus.DOWNLOAD_PAUSE, reason = reason)
                            LoaderHelper.pauseAll(reason)
                        }

                        error is ServerException -> {
                            DownloadCenter.TaskCallback.reportError(tag, TaskReason.DELETE_SERVER_ERROR, error, error.code)
                        }

                        else -> {
                            val reason = TaskReason.PAUSE_OTHER
                            DownloadCenter.TaskCallback.reportError(tag, reason, error, 0)
                            callback.updateStatus(task, DownloadStatus.DOWNLOAD_PAUSE, reason = reason)
                        }
                    }
                }
            }

            FinishCause.UNKNOWN, FinishCause.BUSY -> {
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
    final override fun onStarted(task: DownloadInfo) {
        val registry = taskManager.registry
        val aggregate = TaskManager.TaskAggregate(task.id)
        synchronized(registry) {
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

    final override fun onFetchBlock(task: DownloadInfo, blockCount: Int, fetchInfo: Map<String, List<String>>) { }

    final override fun onBlockProgress(task: DownloadInfo, blockIndex: Int, increaseBytes: Long) { }

    final override fun onBlockResume(task: DownloadInfo, blockIndex: Int, resumePosition: Long) { }

    final override fun onRestore(task: DownloadInfo, connection: ConnectionInfo) {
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
