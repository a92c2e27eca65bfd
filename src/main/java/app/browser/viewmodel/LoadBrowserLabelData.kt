/*
 * Looks up one label by id on the IO dispatcher and publishes the Resource<BrowserLabel> result to
 * the edit view model's requestResult. The instance is a suspend function of a CoroutineScope, and
 * invoke forwards to run.
 */
package app.browser.viewmodel

import app.browser.repository.GetBrowserLabelByIdContinuation
import app.common.pool.Resource
import com.lorberia.browser.data.db.entity.BrowserLabel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBrowserLabelData(
    private val viewModel: LabelEditViewModel,
    private val labelId: Long,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: LabelEditViewModel, labelId: Long, completion: Continuation<*>?) : this(viewModel, labelId)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // requestResult is written only after the lookup returns, from the context that called
        // run.
        viewModel.requestResult.value =
            withContext(Dispatchers.IO, GetBrowserLabelByIdContinuation(labelId, null) as suspend CoroutineScope.() -> Resource<BrowserLabel>)
    }
}
