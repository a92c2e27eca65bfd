/*
 * Fills the view model's searchEngines value with the repository's engines, read on the IO
 * dispatcher; invoke ignores its scope and runs the same load.
 */
package app.browser.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSearchEnginesCoroutine(private val viewModel: SearchEngineViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        viewModel.searchEngines.value = withContext(Dispatchers.IO) {
            val repository = viewModel.repository
            repository.loadSearchEngines()
        }
    }
}
