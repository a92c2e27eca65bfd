/*
 * Checks the download task DAO on an in-memory BrowserDatabase, built fresh for each test and
 * closed afterwards. One test covers lookups by URL, name and id, deletes by URL and name, and
 * that rows flagged deleted stay out of getAllTasks. The other shows that the status flow emits
 * the current statuses at once and again after an insert.
 */
package app.browser.dao

import android.app.Application
import androidx.room.Room
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.DownloadTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import w4.DownloadStatus
import w4.TaskReason
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadTaskDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BrowserDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.downloadTaskDao()

    @After
    fun close() = db.close()

    /**
     * Each task's URL and app name are derived from name, so rows can be found by either. The
     * fixed percent, status and reason let the round-trip comparison check the enums read back
     * from their stored text.
     */
    private fun task(name: String, deleted: Boolean = false) = DownloadTask(
        appName = "$name.apk", downloadUrl = "https://host.example/$name", mimetype = "application/vnd.android.package-archive",
        percent = 12.5f, downloadStatus = DownloadStatus.DOWNLOAD_PAUSE, taskReason = TaskReason.PAUSE_NO_NETWORK, idDelete = deleted)

    @Test
    fun queriesFindTasksByUrlNameAndId() {
        val a = dao.insert(task("a"))
        val b = dao.insert(task("b"))
        dao.insert(task("c", deleted = true))
        val stored = dao.getTaskByUrl("https://host.example/a")
        // createTime is copied from the stored row before comparing, because it can differ from
        // that of a freshly built task.
        assertEquals(task("a").copy(id = a, createTime = stored.createTime), stored)
        // Task c is flagged deleted, so getAllTasks lists only a and b.
        assertEquals(listOf("a.apk", "b.apk"), dao.getAllTasks().map { (it as DownloadTask).appName })
        // Id 99 has no row and is left out.
        assertEquals(listOf(b), dao.getTasksByIds(listOf(b, 99L)).map { (it as DownloadTask).id })
        assertEquals(1, dao.getTasksByUrl("b.apk").size)
        dao.deleteByUrl("https://host.example/a")
        assertNull(dao.getTaskByUrl("https://host.example/a"))
        dao.deleteByName("b.apk")
        assertNull(dao.getTaskByUrl("https://host.example/b"))
        // After both deletes only c remains, and getDownloadFlow counts it even though it is
        // flagged deleted.
        assertEquals(1, dao.getDownloadFlow().blockingFirst().let { it as List<*> }.size)
    }

    @Test
    fun taskFlowEmitsAgainWhenTheTableChanges() {
        val statuses = LinkedBlockingQueue<List<*>>()
        val subscription = dao.getTaskFlow().subscribe { statuses.add(it as List<*>) }
        // The first emission is the table as it is, empty, before any change.
        assertEquals(emptyList<Any>(), statuses.poll(5, TimeUnit.SECONDS))
        dao.insert(task("a"))
        // The flow carries only each task's status, here the one of the inserted task.
        assertEquals(listOf(DownloadStatus.DOWNLOAD_PAUSE), statuses.poll(5, TimeUnit.SECONDS))
        subscription.dispose()
    }
}
