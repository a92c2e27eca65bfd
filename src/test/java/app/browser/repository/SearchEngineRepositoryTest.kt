/*
 * Checks that search engines saved through the repository load back in the same order with the
 * same default flags, and that a later update replaces the whole list. The test first saves the
 * built-in engines and then moves the default to the last engine. An empty update makes the next
 * load report Empty instead of an empty Success.
 */
package app.browser.repository

import android.app.Application
import app.common.pool.Resource
import app.util.AppContextHolder
import com.lorberia.browser.data.db.entity.SearchEngine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchEngineRepositoryTest {
    @Test
    fun savedEnginesLoadAndAnUpdateReplacesThem() = runBlocking {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        val repository = SearchEngineRepository()
        // Seeds storage with the repository's built-in engines before anything is loaded.
        repository.updateSearchEngines(repository.engines)
        val loaded = repository.loadSearchEngines() as Resource.Success
        assertEquals(repository.engines.map { it.name to it.isDefault }, loaded.data!!.map { it.name to it.isDefault })
        // The companion save with an empty list must report value true. Its effect on storage is
        // not checked here.
        assertTrue(SearchEngineRepository.saveSearchEngines(emptyList()).value)
        // The settings screen saves the whole list with the new default.
        val picked = loaded.data!!.map { it.copy(isDefault = it.name == repository.engines.last().name) }
        repository.updateSearchEngines(picked)
        assertEquals(picked, (repository.loadSearchEngines() as Resource.Success).data)
        // Saving an empty list leaves nothing, which loads as Resource.Empty.
        repository.updateSearchEngines(emptyList<SearchEngine>())
        assertTrue(repository.loadSearchEngines() is Resource.Empty)
    }
}
