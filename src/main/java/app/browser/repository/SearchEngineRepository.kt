package app.browser.repository

import app.common.pool.DataResult
import app.common.pool.Resource
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.SearchEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The search-engine repository over the SearchEngine table: the built-in engines, and loading and
 * saving the stored ones. An engine's searchEngine is the address the query is appended to.
 */
class SearchEngineRepository {
    /** The built-in engines, saved when the cloud configuration gives none; Baidu is the default. */
    val engines: List<SearchEngine> = listOf(
        // Baidu, Bing, Sogou
        SearchEngine(name = "百度", iconUrl = "https://m.baidu.com/favicon.ico", searchEngine = "https://m.baidu.com/s?from=YOUR_CHANNEL_ID&word=", isDefault = true),
        SearchEngine(name = "必应", iconUrl = "https://cn.bing.com/favicon.ico", searchEngine = "https://cn.bing.com/search?q="),
        SearchEngine(name = "搜狗", iconUrl = "https://m.sogou.com/favicon.ico", searchEngine = "https://m.sogou.com/web/searchList.jsp?keyword="),
    )

    /** The stored engines in table order, or Empty when none are stored. */
    fun loadSearchEngines(): Resource<List<SearchEngine>> {
        @Suppress("UNCHECKED_CAST")
        val stored = BrowserDatabase.getInstance().searchEngineDao().getAll() as List<SearchEngine>
        return if (stored.isEmpty()) Resource.Empty() else Resource.Success(stored)
    }

    /** Stores engines in place of the stored ones (the settings screen's new default). */
    @Suppress("UNCHECKED_CAST")
    suspend fun updateSearchEngines(engines: List<SearchEngine>): DataResult<Boolean> {
        withContext(Dispatchers.IO, ClearSearchEnginesWork(null) as suspend CoroutineScope.() -> Unit)
        return saveSearchEngines(engines)
    }

    companion object {
        /**
         * Inserts engines on Dispatchers.IO (an engine with a stored id replaces that row): an
         * Insert result, true once written. ClearSearchEnginesWork empties the table first.
         */
        suspend fun saveSearchEngines(engines: List<SearchEngine>): DataResult<Boolean> =
            withContext(Dispatchers.IO) {
                BrowserDatabase.getInstance().searchEngineDao().insertAll(engines)
                DataResult.DataResultSuccess(0, true)
            }
    }
}
