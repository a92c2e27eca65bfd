package app.browser.viewmodel

import app.browser.repository.GetBrowserLabelByIdContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBrowserLabelData(
    private val viewModel: LabelEditViewModel,
    private val labelId: Long,
) {
    /**
     * Loads the label by id on IO; requestResult receives whatever the lookup returns.
     */
    suspend fun run() {
        viewModel.requestResult.value =
            withContext(Dispatchers.IO, GetBrowserLabelByIdContinuation(labelId, null))
    }
}
