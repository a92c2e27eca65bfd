/*
 * Checks the label repository's seeding and write rules against a cleared database under
 * Robolectric. Seeding the defaults comes first, and every later step depends on it. The insert,
 * delete, lookup and update steps then work on those seeded rows, whose ids are taken from the
 * first read. Results are checked by their DataResult or Resource type, code and value, and some
 * are also checked directly through the label DAO.
 */
package app.browser.repository

import android.app.Application
import app.common.pool.DataResult
import app.common.pool.Resource
import app.util.AppContextHolder
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.BrowserLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelRepositoryTest {
    /**
     * Needed for the cast of InitDefaultLabelsContinuation to a suspend lambda further down.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun labelWritesFollowTheRepositoryRules() = runBlocking {
        // The database singleton reads this context, so it must be set before getInstance is
        // called.
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        // Clears every table, so no labels from an earlier test take part in the duplicate and
        // capacity checks.
        val db = BrowserDatabase.getInstance().apply { clearAllTables() }
        val repository = LabelRepository()
        // Runs the seeding continuation on the IO dispatcher as if it were a suspend block, so its
        // DataResult comes straight back.
        val seeded = withContext(Dispatchers.IO, InitDefaultLabelsContinuation(repository.labels, repository, null) as suspend CoroutineScope.() -> DataResult<Boolean>)
        assertTrue(seeded is DataResult.DataResultSuccess && seeded.value)
        val defaults = (repository.getBrowserMainLabelData() as Resource.Success).data!!
        // Stored defaults come back in the same URL order as the repository's built-in list.
        assertEquals(repository.labels.map { it.labelUrl }, defaults.map { it.labelUrl })

        val docs = BrowserLabel(labelTitle = "Docs", labelUrl = "https://docs.example")
        val added = repository.insertOrUpdateLabel(docs.copy(), isFromLocal = true)
        assertTrue(added is DataResult.Success && added.value && added.code == 0)
        // A second insert with the same URL gives code 2.
        assertEquals(2, repository.insertOrUpdateLabel(docs.copy()).code)
        // Adds 95 rows through the DAO, skipping the repository's checks, so the next repository
        // insert finds the table full.
        db.browserLabelDao().insertAll((1..95).map { BrowserLabel(labelTitle = "L$it", labelUrl = "https://l$it.example") })
        val full = repository.insertOrUpdateLabel(BrowserLabel(labelTitle = "More", labelUrl = "https://more.example"))
        assertEquals(3 to false, full.code to full.value)

        // A deleted default label stays stored with status 2, hidden from the grid.
        val deleted = repository.deleteLabel(defaults[0])
        assertTrue(deleted is DataResult.Delete && deleted.value)
        assertEquals(2, db.browserLabelDao().getById(defaults[0].id).status)
        assertTrue((repository.getBrowserMainLabelData() as Resource.Success).data!!.none { it.id == defaults[0].id })
        // Ids are asked for in reverse order, and the result keeps that requested order.
        val byIds = repository.getBrowserLabelsByIds(listOf(defaults[2].id, defaults[1].id))
        assertEquals(listOf(defaults[2].id, defaults[1].id), (byIds as Resource.Success).data!!.map { it.id })
        val renamed = repository.updateLabel(defaults[1].copy(labelTitle = "Renamed"))
        // The asserted result must be both a Failure and an Update, with value true.
        assertTrue(renamed is DataResult.Failure && renamed is DataResult.Update && renamed.value)
        assertEquals("Renamed", (repository.getBrowserLabelByUrl(defaults[1].labelUrl) as Resource.Success).data!!.labelTitle)
    }
}
