/*
 * Tracks browser downloads by keeping each task in TaskRegistry's URL-keyed map and running each
 * one through a single shared OkDownload engine. startTask records the task, has a RecordInserter
 * run on the "StorageManager" executor, then enqueues an engine task built by TaskFactory.
 * deleteTask undoes both sides: the registry entry and notifier record, then the engine breakpoint
 * and cached file. DownloadListener feeds engine callbacks back into the registry by the URL
 * stored in each engine task's tag, and tears the engine task down when the registry rejects the
 * update.
 */
package app.download

import android.net.Uri
import app.browser.core.ExecutorManager
import app.browser.core.MainHandler
import app.browser.core.NetworkManager
import app.download4.DownloadTaskListener as DownloadListenerBase
import app.log.AppLog
import app.rentevik.ToastRunner
import app.util.AppContextHolder
import app.util.AppUtils
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.DownloadTask
import download.loader.LoaderHelper
import storage.FileDeleter
import storage.RecordInserter
import storage.TaskRegistry
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.DownloadTask as OkDownloadTask
import store.DatabaseStore
import app.browser.core.DownloadNotifier
import app.download.listener.DownloadListener as RecordsListener
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.lorberia.browser.common.service.DownloadTaskService
import w4.DownloadStatus
import w4.TaskReason
import java.io.File
import java.util.concurrent.locks.ReentrantLock

/**
 * 下载任务管理器
 *
 * 负责：
 * 1. 任务的启动和删除
 * 2. 本地任务表和持久化存储的同步
 * 3. 下载状态的更新
 */
object DownloadTaskManager {

    /**
     * Kotlin runs this init block once, on first access to TaskFactory (for example, the first
     * createDownloadInfo call). A second setSingletonInstance call throws instead of
     * replacing the existing instance.
     */
    object TaskFactory {
        init {
            val timeStamp = System.currentTimeMillis()
            val context = AppContextHolder.getContext().applicationContext
            // The engine's download store is a DatabaseStore over the BrowserDatabase instance, so
            // the breakpointStore().remove calls in this object act on that store.
            val downloadInfoStore =
                DatabaseStore(BrowserDatabase.getInstance())
            val instance : OkDownload = OkDownload.Builder(context)
                .downloadStore(downloadInfoStore)
                .build()
            // 单例只允许设置一次: throws IllegalArgumentException("OkDownload must be null.") when an
            // instance is already installed.
            OkDownload.setSingletonInstance(instance)
            // One download at a time. The dispatcher must be DownloadDispatcher exactly, or this
            // throws IllegalStateException.
            DownloadDispatcher.setMaxParallelRunningCount(1)
            AppLog.debug("OkDownloadFactory", "init(" + (System.currentTimeMillis() - timeStamp) + ")ms")
        }
        /**
         * Builds a fresh engine task on every call, always under filesDir/ok_download_cache and
         * named after appName, so deleteTask and startTask each get their own object for the same
         * URL.
         */
        fun createDownloadInfo(task: DownloadTask): OkDownloadTask {
            val downloadUrl : String = task.downloadUrl
            val directory = File(AppContextHolder.getContext().filesDir, "ok_download_cache")
            // 同名文件存在时替换为目录
            if (directory.exists()) {
                // A plain file at the cache path is deleted and replaced by a directory, and an
                // existing directory is kept as it is.
                if (directory.isFile) {
                    directory.delete()
                    directory.mkdirs()
                }
            } else {
                directory.mkdirs()
            }

            val dirUri : Uri = Uri.fromFile(directory)
            val name : String = task.appName
            // Callbacks stay off the UI thread and progress is reported at most every 200 ms over
            // one connection. Because passIfAlreadyCompleted is false, a file that already
            // finished downloads again instead of being reported as complete.
            val downloadInfo = OkDownloadTask.Builder(downloadUrl, dirUri)
                .setAutoCallbackToUIThread(false)
                .setMinIntervalMillisCallbackProcess(200)
                .setFilename(name)
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(1)
                .setPreAllocateLength(true)
                .build()
            // The listener callbacks read the tag back with a cast to String, so it must hold the
            // URL before the info is enqueued.
            downloadInfo.tag = task.downloadUrl
            return downloadInfo
        }
    }

    @JvmField
    var lastProgress = -1

    @JvmField
    var recordsListener: RecordsListener? = null

    /**
     * 从仓库中移除任务
     *
     * @param item             要移除的下载任务
     * @param deleteDownloaded 是否在移除任务的同时删除仓库中的文件
     */
    @JvmStatic
    fun deleteTask(item: DownloadTask, deleteDownloaded: Boolean) {
        // Registry cleanup and the background FileDeleter run only when the URL is registered. The
        // engine cleanup at the end runs either way.
        val downloadMap = TaskRegistry.downloadMap
        val url = item.downloadUrl

        val old = TaskRegistry.findByUrl(url)

        if (old != null) {
            AppLog.debug("StorageManager", "[deleteByUrl] id = ${old.id}")
            downloadMap.remove(old.downloadUrl)
            DownloadNotifier.removeTaskRecord(old.id)
            // deleteDownloaded is passed only to FileDeleter, and the engine's cached file is
            // deleted whatever its value.
            val taskDeleter = FileDeleter(deleteDownloaded, old)
            val storageExecutor = ExecutorManager.getExecutor("StorageManager")
            storageExecutor.execute(taskDeleter)
        }

        val info = TaskFactory.createDownloadInfo(item)
        removeDownloadFiles(info)
    }

    /**
     * Cancels the engine task, drops its breakpoint entry by id, then deletes parentFile/filename.
     * When filename is null, no file is deleted.
     */
    fun removeDownloadFiles(info: OkDownloadTask) {
        info.cancel()
        OkDownload.with().breakpointStore().remove(info.id)
        val fileName = info.filename
        if (fileName != null) {
            File(info.parentFile, fileName).delete()
        }
    }

    @JvmStatic
    fun startTask(task : DownloadTask) {
        // With no connection, only the toast is posted. Nothing is recorded, inserted or enqueued.
        if (!NetworkManager.getCurrentNetworkType().isConnected()) {
            AppLog.warn("DownloadManager", "[start] network error")
            val toastTask = ToastRunner(2)
            MainHandler.mainHandler.post(toastTask)
            return
        }
        if (TaskRegistry.isReady) {
            AppLog.debug("StorageManager", "[insert] ${task.downloadUrl}")
            val url = task.downloadUrl
            // put replaces any earlier task registered under the same URL.
            TaskRegistry.downloadMap.put(url, task)
            val recordInserter = RecordInserter(task)
            val storageExecutor = ExecutorManager.getExecutor("StorageManager")
            storageExecutor.execute(recordInserter)
        } else {
            // 等待任务表初始化完成
            val lock : ReentrantLock = TaskRegistry.lock
            lock.lock()
            try {
                // isReady is checked again under the lock, so a signal sent between the first
                // check and lock() cannot be waited for forever.
                val isInit : Boolean = TaskRegistry.isReady
                if (!isInit) {
                    try{
                        // Any exception from await, including interruption, is swallowed, and the
                        // task is then inserted even if the registry never became ready.
                        TaskRegistry.condition.await()
                    } catch (e: Exception) {

                    }
                }
            } finally {
                lock.unlock()
            }
            AppLog.debug("StorageManager", "[insert] ${task.downloadUrl}")
            val url = task.downloadUrl
            TaskRegistry.downloadMap.put(url, task)
            val recordInserter = RecordInserter(task)
            val storageExecutor = ExecutorManager.getExecutor("StorageManager")
            storageExecutor.execute(recordInserter)
        }
        // The download service is started before the enqueue.
        val downloadInfo = TaskFactory.createDownloadInfo(task)
        DownloadTaskService.companion.start(AppContextHolder.getContext())
        // Queued unless the same task is already queued or running; one runs at a time.
        downloadInfo.enqueue(DownloadListener())
    }

    /**
     * Gets engine callbacks for tasks enqueued by startTask and finds their registry entries
     * through the URL held in the engine task's tag.
     */
    class DownloadListener  : DownloadListenerBase() {
        /** Hands the engine task's new state to the registry (see updateTaskStatus). */
        fun updateStatus(downloadInfo: OkDownloadTask, status: DownloadStatus, progress: Float = 0.0f, reason: TaskReason = TaskReason.UNKNOWN) =
            updateTaskStatus(this, downloadInfo, status, progress, reason)

        /**
         * Every engine error is handled as a network loss. The task is logged with id 0, marked
         * DOWNLOAD_PAUSE at progress 0 with PAUSE_NO_NETWORK, and LoaderHelper.pauseAll is called
         * with that same reason.
         */
        override fun onDownloadError(
            task: DownloadTask,
            downloadInfo: OkDownloadTask,
            exception: Exception
        ) {
            val url = downloadInfo.tag as String
            val reason = TaskReason.PAUSE_NO_NETWORK
            logError(url,
                reason,
                exception,
                0)
            updateTaskStatus(this,
                downloadInfo,
                DownloadStatus.DOWNLOAD_PAUSE,
                0.0f,
                reason)
            LoaderHelper.pauseAll(reason)
            DownloadNotifier.updateTask(task, "")
        }

        companion object {
            /**
             * When TaskRegistry.updateStatus returns false, the engine task is cancelled and its
             * breakpoint and file are removed, in the same steps as removeDownloadFiles.
             */
            fun updateTaskStatus(downloadJob: DownloadListener, downloadInfo: OkDownloadTask, status: DownloadStatus, progress: Float = 0.0f, reason: TaskReason = TaskReason.UNKNOWN) {
                val downloadUrl = downloadInfo.tag as String
                val updated = TaskRegistry.updateStatus(
                    downloadUrl,
                    status,
                    progress,
                    reason
                )
                if (!updated) {
                    downloadInfo.cancel()
                    OkDownload.with().breakpointStore().remove(downloadInfo.id)
                    val fileName = downloadInfo.filename
                    if (fileName != null) {
                        File(downloadInfo.parentFile, fileName).delete()
                    }
                }
            }
            /**
             * For example, url "u", reason PAUSE_NO_NETWORK, id 0 and a java.io.IOException with
             * message "m" log "error: [u, PAUSE_NO_NETWORK, 0, java.io.IOException, m]".
             */
            fun logError(downloadUrl : String, reason : TaskReason, exception: Exception, id : Int) {
                val error =
                    "error: [" + downloadUrl + ", " + reason + ", " + id + ", " +
                        exception.javaClass.getTypeName() + ", " + exception.message + "]"
                AppLog.error("DownloadManager", error)
            }
        }
    }
}
