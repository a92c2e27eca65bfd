package app.browser.viewmodel

import app.browser.repository.GetBrowserCloudConfigContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCloudConfig(
    private val viewModel: MainViewModel,
) {
    /**
     * Fetches the cloud config on IO; configResult gets the outcome.
     */
    suspend fun run() {
        viewModel.configResult.value =
            withContext(Dispatchers.IO, GetBrowserCloudConfigContinuation(null))
    }
}
