/*
 * Runs the label DAO and three repository tasks against an in-memory BrowserDatabase, with
 * main-thread queries allowed so the tests can call the DAO directly. The tests pin down that
 * status 2 hides a label and that labels list newest timestamp first. They also check that
 * reseeding defaults keeps one copy and leaves the user's edits alone, and that labels fetched by
 * id follow the order of the ids.
 */
package app.browser.dao

import android.app.Application
import androidx.room.Room
import app.browser.repository.AddDefaultLabelsTask
import app.browser.repository.DelDefaultLabelTask
import app.browser.repository.GetLabelsByIdsTask
import app.common.pool.Resource
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.BrowserLabel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserLabelDaoTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own empty database, which
     * close shuts afterwards.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BrowserDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.browserLabelDao()

    @After
    fun close() = db.close()

    /**
     * The URL is derived from the title, so lookups by URL can find a label by its name.
     */
    private fun label(title: String, timestamp: Long, status: Int = 0) =
        BrowserLabel(labelTitle = title, labelUrl = "https://$title.example", timestamp = timestamp, status = status)

    @Test
    fun queriesHideDeletedRowsAndListNewestFirst() {
        val oldId = dao.insert(label("old", 1))
        dao.insert(label("new", 3))
        dao.insert(label("gone", 2, status = 2))
        // Timestamps 3 and 1 put new before old, and gone is left out because its status is 2.
        assertEquals(listOf("new", "old"), dao.getAllLabels().map { it.labelTitle })
        assertEquals(oldId, dao.getByTitleAndUrl("old", "https://old.example").id)
        assertNull(dao.getByTitleAndUrl("old", "https://new.example"))
        assertEquals(1, dao.update(dao.getById(oldId).copy(labelTitle = "renamed")))
        assertEquals("renamed", dao.getByUrl("https://old.example").labelTitle)
        assertEquals(1, dao.deleteById(oldId))
        assertEquals(listOf("new"), dao.getAllLabels().map { it.labelTitle })
    }

    private fun seed(defaults: List<BrowserLabel>) {
        // Seeding is the two tasks in turn, deleting defaults and then adding them, each in its
        // own transaction.
        db.runInTransaction(DelDefaultLabelTask<Any>(db))
        db.runInTransaction(AddDefaultLabelsTask<Any>(db, defaults.map { it.copy() }))
    }

    @Test
    fun reseedingKeepsOneCopyAndSkipsDefaultsTheUserChanged() {
        val defaults = listOf(1L, 2L, 3L).map { BrowserLabel(labelId = it, labelTitle = "A very long default title $it", labelUrl = "https://d$it.example", isDefaultLabel = true, timestamp = it) }
        seed(defaults)
        assertEquals(3, dao.getAllLabels().size)
        // Titles are cut to 14 characters: "A very long default title 1" becomes "A very long de".
        assertEquals("A very long de", dao.getAllLabels().first().labelTitle)
        // The user deletes default 2 (kept with status 2) and edits default 3 (status 1).
        dao.getAllLabels().forEach { if (it.labelId != 1L) dao.update(it.copy(status = it.labelId.toInt())) }
        seed(defaults)
        // After reseeding there are still three rows, not six. Default 2 stays hidden, edited 3
        // survives, and untouched 1 is back, so 3 comes before 1 by timestamp.
        assertEquals(listOf(3L, 1L), dao.getAllLabels().map { it.labelId })
        // Only the defaults the user changed come back from getDefaultLabels; untouched default 1
        // does not.
        assertEquals(listOf(2L, 3L), dao.getDefaultLabels().map { it.labelId }.sorted())
    }

    @Test
    fun labelsByIdsComeInTheOrderOfTheIds() {
        val ids = listOf("a", "b", "c").mapIndexed { i, t -> dao.insert(label(t, i.toLong())) }
        // Id 999 has no row and is dropped; the rest come back in the order requested, not the
        // order inserted.
        val result = db.runInTransaction(GetLabelsByIdsTask<Any>(db, listOf(ids[2], ids[0], 999L, ids[1]))) as Resource<*>
        assertEquals(listOf("c", "a", "b"), (result.data as List<*>).map { (it as BrowserLabel).labelTitle })
    }
}
