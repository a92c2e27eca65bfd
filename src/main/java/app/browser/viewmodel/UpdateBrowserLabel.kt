package app.browser.viewmodel

import app.browser.repository.UpdateLabelWork
import com.lorberia.browser.data.db.entity.BrowserLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateBrowserLabel(
    private val viewModel: LabelEditViewModel,
    private val label: BrowserLabel,
) {
    /**
     * The update runs on IO; executeResult is set only after it completes.
     */
    suspend fun run() {
        viewModel.executeResult.value =
            withContext(Dispatchers.IO, UpdateLabelWork(label, null, true))
    }
}
