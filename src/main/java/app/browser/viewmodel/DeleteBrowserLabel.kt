package app.browser.viewmodel

import app.browser.repository.DeleteLabelContinuation
import com.lorberia.browser.data.db.entity.BrowserLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteBrowserLabel(
    private val viewModel: LabelEditViewModel,
    private val label: BrowserLabel,
) {
    /**
     * The delete runs on the IO dispatcher; executeResult is assigned only after it returns.
     */
    suspend fun run() {
        viewModel.executeResult.value =
            withContext(Dispatchers.IO, DeleteLabelContinuation(label, null, true))
    }
}
