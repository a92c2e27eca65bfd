package storage

import app.log.AppLog
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.DownloadTask

/**
 * Writes a task's row (insert or replace, one row per download URL). A task without an id gets the
 * row's id: the registry keeps a copy that carries it, so later writes replace the same row.
 */
class RecordInserter(private val task: DownloadTask) : Runnable {
    override fun run() {
        // An earlier write may already have given the registered task its id.
        val registered = TaskRegistry.findByUrl(task.downloadUrl)
        val record = if (task.id == 0L && registered != null && registered.id != 0L) registered else task
        val id = BrowserDatabase.getInstance().downloadTaskDao().insert(record)
        if (record.id == 0L) {
            TaskRegistry.downloadMap.replace(record.downloadUrl, record, record.copy(id = id))
        }
        AppLog.debug("StorageManager", "[insert] id:$id, status:${record.downloadStatus}")
    }
}
