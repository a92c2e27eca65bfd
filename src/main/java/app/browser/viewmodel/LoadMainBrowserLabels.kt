package app.browser.viewmodel

import app.browser.repository.GetBrowserMainLabelDataContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadMainBrowserLabels(
    private val viewModel: MainViewModel,
) {
    /**
     * Loads the main labels on IO and publishes them to labelsResult.
     */
    suspend fun run() {
        viewModel.labelsResult.value =
            withContext(Dispatchers.IO, GetBrowserMainLabelDataContinuation(null))
    }
}
