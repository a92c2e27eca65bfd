/*
 * Deletes one label on the IO dispatcher and publishes the returned DataResult<Boolean> to the
 * edit view model's executeResult. The class is itself a suspend function of a CoroutineScope, so
 * an instance can be launched directly; invoke just forwards to run.
 */
package app.browser.viewmodel

import app.browser.repository.DeleteLabelContinuation
import app.common.pool.DataResult
import com.lorberia.browser.data.db.entity.BrowserLabel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteBrowserLabel(
    private val viewModel: LabelEditViewModel,
    private val label: BrowserLabel,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: LabelEditViewModel, label: BrowserLabel, completion: Continuation<*>?) : this(viewModel, label)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // withContext suspends until the delete finishes, and the assignment then runs back in the
        // context that called run.
        viewModel.executeResult.value =
            withContext(Dispatchers.IO, DeleteLabelContinuation(label, null, true) as suspend CoroutineScope.() -> DataResult<Boolean>)
    }
}
