package app.browser.viewmodel

import app.browser.core.BrowserSettings
import app.browser.repository.SaveSearchEnginesWork
import app.browser.repository.SearchEngineRepository
import com.lorberia.browser.cloud.data.BrowserSearchEngineConfig
import com.lorberia.browser.data.db.entity.SearchEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateSearchEngineConfig(
    private val config: BrowserSearchEngineConfig,
    private val viewModel: MainViewModel,
) {
    suspend fun run() {
        // Both values are stored first, so they persist even if later steps fail.
        BrowserSettings.setHttpSearchEngineVersion(config.version)
        BrowserSettings.setHttpSwitchSearchEngine(config.switchType)

        // With switching off, only the default name and URL come from the config; its engine list
        // is not saved.
        if (!config.switchType) {
            BrowserSettings.setHttpDefaultEngineName(config.defaultEngineName)
            BrowserSettings.setHttpDefaultEngineUrl(config.defaultEngineUrl)
            withContext(Dispatchers.IO, SaveSearchEnginesWork(null))
            return
        }

        val engines = buildList(config.searchEngines.size) {
            for (it in config.searchEngines) {
                // If several entries are flagged default, the last one's name and URL win.
                if (it.isDefault) {
                    BrowserSettings.setHttpDefaultEngineName(it.name)
                    BrowserSettings.setHttpDefaultEngineUrl(it.searchEngine)
                }
                add(
                    SearchEngine(
                        engineId = 0,
                        engineName = it.name,
                        engineIcon = it.iconUrl,
                        engineSearch = it.searchEngine,
                        isDefault = it.isDefault,
                    )
                )
            }
        }
        withContext(Dispatchers.IO, SaveSearchEnginesWork(null))
        SearchEngineRepository.saveSearchEngines(engines)
    }
}
