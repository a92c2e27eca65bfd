package app.download

import android.net.Uri
import app.browser.core.ExecutorManager
import app.browser.core.MainHandler
import app.browser.core.NetworkManager
import app.download4.DownloadListenerBase
import app.log.AppLog
import app.rentevik.ToastRunner
import app.util.AppContextHolder
import app.util.AppUtils
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.DownloadTask
import download.loader.LoaderHelper
import storage.FileDeleter
import storage.RecordInserter
import storage.DownloadTaskManager as TaskRegistry
import h3.OkDownload
import h3.c_2
import store.DatabaseStore
import naming.DefaultNameFactory
import cache.CacheStore
import o3.DownloadDispatcher
import o3.b_2
import strategy.FileStrategy
import connection.ConnectionBuilderFactory
import connection.DefaultConnectionFactory
import status.DownloadStatus
import status.TaskReason
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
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
     * createDownloadInfo call). A second install attempt on OkDownload.j throws instead of
     * replacing the existing instance.
     */
    object TaskFactory {
        init {
            val timeStamp = System.currentTimeMillis()
            val context = AppContextHolder.getContext().applicationContext
            val loader = BrowserDatabase.instanceLazy
            val downloadInfoStore =
                DatabaseStore(BrowserDatabase.getInstance())
            val nameFactory = DefaultNameFactory.Builder()
            val downloadDispatcher = DownloadDispatcher()
            val callbackProxy = b_2()
            val connectionFactory = DefaultConnectionFactory.Builder()
            val connectionBuilderFactory = ConnectionBuilderFactory()
            val fileStrategy = FileStrategy()
            val appUtils = AppUtils()
            val instance : OkDownload = OkDownload(
                context,
                downloadDispatcher,
                callbackProxy,
                downloadInfoStore,
                nameFactory,
                connectionFactory,
                connectionBuilderFactory,
                fileStrategy,
                appUtils
            )

            downloadInfoStore.toString()
            nameFactory.toString()
            // 单例只允许设置一次
            if (OkDownload.j != null) {
                throw IllegalArgumentException("OkDownload must be null.")
            }
            // Re-checking inside the lock means that of two threads passing the first check
            // together, only one installs its instance and the other throws
            // IllegalArgumentException.
            synchronized(OkDownload::class.java) {
                if (OkDownload.j != null) {
                    throw IllegalArgumentException("OkDownload must be null.")
                }
                OkDownload.j = instance
            }
            var dispatcher = OkDownload.a().a
            // This compares exact classes, so a subclass of DownloadDispatcher is rejected just
            // like an unrelated type.
            if (dispatcher.javaClass != DownloadDispatcher::class.java) {
                throw IllegalStateException(
                    "The current dispatcher is " + dispatcher + " not DownloadDispatcher exactly!"
                )
            } else {
                // Math.max(1, 1) is always 1, so dispatcher.a is always set to 1 here.
                val max = Math.max(
                    1,
                    1
                )
                // The write is done under the dispatcher's monitor, the same lock startTask holds
                // while enqueueing.
                synchronized(dispatcher) {
                    dispatcher.a = max
                }
            }
            AppLog.debug("OkDownloadFactory", "init(" + (System.currentTimeMillis() - timeStamp) + ")ms")
        }
        fun createDownloadInfo(task: DownloadTask): c_2 {
            val downloadUrl : String = task.downloadUrl
            // Every task shares filesDir/ok_download_cache, so tasks are told apart only by URL
            // and appName.
            val directory = File(AppContextHolder.getContext().filesDir, "ok_download_cache")
            // 同名文件存在时替换为目录
            if (directory.exists()) {
                // A plain file at this path is deleted and replaced by a directory; an existing
                // directory is left as is.
                if (directory.isFile) {
                    directory.delete()
                    directory.mkdirs()
                }
            } else {
                directory.mkdirs()
            }

            val dirUri : Uri = Uri.fromFile(directory)
            val name : String = task.appName
            val downloadInfo = c_2(
                downloadUrl,
                dirUri,
                false,
                200,
                name,
                false,
                1,
                true
            )
            // The listener callbacks read t back with a cast to String, so it must hold the URL
            // before the info is enqueued.
            downloadInfo.t = task.downloadUrl
            return downloadInfo
        }
    }

    @JvmField
    var activeIndex = -1

    @JvmField
    var cacheStore: CacheStore? = null

    /**
     * 从仓库中移除任务
     *
     * @param item             要移除的下载任务
     * @param deleteDownloaded 是否在移除任务的同时删除仓库中的文件
     */
    fun deleteTask(item: DownloadTask, deleteDownloaded: Boolean) {
        val downloadMap = TaskRegistry.downloadMap
        val url = item.downloadUrl

        // The registry entry, record and stored files are removed only when a task with this URL
        // is found. The cache cleanup below runs either way.
        val old = TaskRegistry.findByUrl(url)

        if (old != null) {
            AppLog.debug("StorageManager", "[deleteByUrl] id = ${old.id}")
            downloadMap.remove(old.downloadUrl)
            AppContextHolder.removeTaskRecord(old.id)
            // File deletion runs on the "StorageManager" executor, so it may finish after this
            // method returns.
            val taskDeleter = FileDeleter(deleteDownloaded, old)
            val storageExecutor = ExecutorManager.getExecutor("StorageManager")
            storageExecutor.execute(taskDeleter)
        }

        // This rebuilds the info from the same URL and appName that startTask used, so the derived
        // cache paths match.
        val info = TaskFactory.createDownloadInfo(item)
        removeDownloadFiles(info)
    }

    fun removeDownloadFiles(info: c_2) {
        info.l()
        OkDownload.a().c.remove(info.d)
        val fileName = info.x.a
        if (fileName != null) {
            File(info.z, fileName).delete()
        }
    }

    fun startTask(task : DownloadTask) {
        // Without a network, a toast is posted and nothing is registered or enqueued.
        if (!NetworkManager.getCurrentNetworkType().isAvailable()) {
            AppLog.warn("DownloadManager", "[start] network error")
            val toastTask = ToastRunner(2)
            MainHandler.mainHandler.post(toastTask)
            return
        }
        val downloadMap : ConcurrentHashMap<String,DownloadTask> = TaskRegistry.downloadMap
        // Both branches register the task the same way. The other branch first blocks the caller
        // until the registry reports ready.
        if (TaskRegistry.isReady) {
            AppLog.debug("StorageManager", "[insert] ${task.downloadUrl}")
            val url = task.downloadUrl
            TaskRegistry.downloadMap.put(url, task)
            val downloadMap2 : ConcurrentHashMap<String,DownloadTask> = TaskRegistry.downloadMap
            val recordInserter = RecordInserter(task)
            val storageExecutor = ExecutorManager.getExecutor("StorageManager")
            storageExecutor.execute(recordInserter)
        } else {
            // 等待任务表初始化完成
            val lock : ReentrantLock = TaskRegistry.lock
            lock.lock()
            try {
                // isReady is read again under the lock, so a signal sent before this point does
                // not leave the thread waiting.
                val isInit : Boolean = TaskRegistry.isReady
                if (!isInit) {
                    try{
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
            val downloadMap2 : ConcurrentHashMap<String,DownloadTask> = TaskRegistry.downloadMap
            val recordInserter = RecordInserter(task)
            val storageExecutor = ExecutorManager.getExecutor("StorageManager")
            storageExecutor.execute(recordInserter)
        }
        // The task is put in the registry before it is enqueued.
        val downloadInfo = TaskFactory.createDownloadInfo(task)
        downloadInfo.s = DownloadListener()
        val builder2 = OkDownload.a().a
        // h is raised for the whole enqueue attempt, including the wait for the dispatcher lock.
        builder2.h.incrementAndGet()
        synchronized(builder2) {
            downloadInfo.toString()
            // 仅当任务既未运行也不在任何队列中时才入队
            if (!builder2.e(downloadInfo)
                && !builder2.f(downloadInfo, builder2.b)
                && !builder2.f(downloadInfo, builder2.c)
                && !builder2.f(downloadInfo, builder2.d)) {
                // The list is sorted only if a(downloadInfo) added to b. For example, a size
                // change from 3 to 4 triggers a sort.
                val readySize: Int = builder2.b.size
                builder2.a(downloadInfo)
                if (readySize != builder2.b.size) {
                    Collections.sort(builder2.b)
                }
            }
        }
        builder2.h.decrementAndGet()
    }

    class DownloadListener  : DownloadListenerBase() {
        override fun onDownloadError(
            task: DownloadTask,
            downloadInfo: c_2,
            exception: Exception
        ) {
            val url = downloadInfo.t as String
            // Every error is reported as PAUSE_NO_NETWORK: this task is paused, then all loads are
            // paused with the same reason.
            val reason = TaskReason.PAUSE_NO_NETWORK
            logError(url,
                reason,
                exception,
                0)
            removeFailedTask(this,
                downloadInfo,
                DownloadStatus.DOWNLOAD_PAUSE,
                0.0f,
                reason)
            LoaderHelper.pauseAll(reason)
            AppContextHolder.updateTask(task, "")
        }

        companion object {
            fun removeFailedTask(downloadJob: DownloadListener, downloadInfo: c_2, status: DownloadStatus, progress: Float = 0.0f, reason: TaskReason = TaskReason.UNKNOWN) {
                val downloadUrl = downloadInfo.t as String
                val updateStatus = TaskRegistry.updateStatus(
                    downloadUrl,
                    status,
                    progress,
                    reason
                )
                // When updateStatus returns false, the partial files are removed in the same way
                // as removeDownloadFiles.
                if (!updateStatus) {
                    downloadInfo.l()
                    OkDownload.a().c.remove(downloadInfo.d)
                    val fileName = downloadInfo.x.a
                    if (fileName != null) {
                        File(downloadInfo.z, fileName).delete()
                    }
                }
            }
            fun logError(downloadUrl : String, downloadStatus : TaskReason, exception: Exception, id : Int) {
                // Example output: "error: [<url>, PAUSE_NO_NETWORK, 0, java.io.IOException,
                // <message>]".
                val error =
                    "error: [" + downloadUrl + ", " + downloadStatus + ", " + id + ", " +
                        exception.javaClass.getTypeName() + ", " + exception.message + "]"
                AppLog.error("DownloadManager", error)
            }
        }
    }
}
