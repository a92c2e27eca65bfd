/*
 * Replaces the stored search engines with the repository's built-in list once, gated by a local
 * default-search-engine version. Unlike the label seeding, nothing is published to the view model;
 * the visible effects are the stored engines and the version bump.
 */
package app.browser.viewmodel

import app.browser.core.BrowserSettings.INSTANCE as BrowserSettings
import app.browser.repository.ClearSearchEnginesWork
import app.browser.repository.SearchEngineRepository
import app.log.AppLog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitDefaultSearchEngines(
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val version = BrowserSettings.getLocalDefaultSearchEngineVersion()
        AppLog.debug("BrowserMainViewModel", "[initDefaultSearchEngines] $version")
        if (version != 0) return

        // The clear is awaited on IO before the save starts, so the two never overlap.
        withContext(Dispatchers.IO, ClearSearchEnginesWork(null) as suspend CoroutineScope.() -> Unit)
        val result = SearchEngineRepository.saveSearchEngines(viewModel.searchEngineRepository.engines)
        // The version moves from 0 to 1 only when the save reports true; otherwise the next call
        // clears and saves again.
        if (result.value) {
            BrowserSettings.setLocalDefaultSearchEngineVersion(BrowserSettings.getLocalDefaultSearchEngineVersion() + 1)
        }
    }
}
