/*
 * Applies a cloud search-engine config. The version and switch flag are stored first. With the
 * switch off, the config's own default name and URL are stored and the local engine list is
 * cleared; with it on, each remote engine becomes a SearchEngine, engines flagged default set the
 * stored default, and the new list replaces the stored engines.
 */
package app.browser.viewmodel

import app.browser.core.BrowserSettings.INSTANCE as BrowserSettings
import app.browser.repository.ClearSearchEnginesWork
import app.browser.repository.SearchEngineRepository
import com.lorberia.browser.cloud.data.BrowserSearchEngineConfig
import com.lorberia.browser.data.db.entity.SearchEngine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateSearchEngineConfig(
    private val config: BrowserSearchEngineConfig,
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    constructor(config: BrowserSearchEngineConfig, viewModel: MainViewModel, completion: Continuation<*>?) : this(config, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        BrowserSettings.setHttpSearchEngineVersion(config.version)
        BrowserSettings.setHttpSwitchSearchEngine(config.switchType)

        // With switchType false the remote engine list is not read at all and the stored engines
        // end up cleared.
        if (!config.switchType) {
            BrowserSettings.setHttpDefaultSearchEngineName(config.defaultEngineName)
            BrowserSettings.setHttpDefaultSearchEngineUrl(config.defaultEngineUrl)
            withContext(Dispatchers.IO, ClearSearchEnginesWork(null) as suspend CoroutineScope.() -> Unit)
            return
        }

        // Mapping, including the default-setting side effects, finishes before the clear, so a
        // throw while mapping leaves the stored engines untouched.
        val engines = buildList(config.searchEngines.size) {
            for (it in config.searchEngines) {
                // Several engines flagged default means the last one wins; with none flagged, the
                // stored default name and URL keep their earlier values.
                if (it.isDefault) {
                    BrowserSettings.setHttpDefaultSearchEngineName(it.name)
                    BrowserSettings.setHttpDefaultSearchEngineUrl(it.searchEngine)
                }
                add(
                    SearchEngine(
                        id = 0,
                        name = it.name,
                        iconUrl = it.iconUrl,
                        searchEngine = it.searchEngine,
                        isDefault = it.isDefault,
                    )
                )
            }
        }
        // The clear is awaited on IO before the save; the save's result is not checked and no
        // local version is bumped.
        withContext(Dispatchers.IO, ClearSearchEnginesWork(null) as suspend CoroutineScope.() -> Unit)
        SearchEngineRepository.saveSearchEngines(engines)
    }
}
