/*
 * Loads the main list of browser labels on the IO dispatcher and publishes the
 * Resource<List<BrowserLabel>> to the main view model's labelsResult. The instance is a suspend
 * function of a CoroutineScope, and invoke forwards to run.
 */
package app.browser.viewmodel

import app.browser.repository.GetBrowserMainLabelDataContinuation
import app.common.pool.Resource
import com.lorberia.browser.data.db.entity.BrowserLabel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadMainBrowserLabels(
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // labelsResult changes only once the load has returned.
        viewModel.labelsResult.value =
            withContext(Dispatchers.IO, GetBrowserMainLabelDataContinuation(null) as suspend CoroutineScope.() -> Resource<List<BrowserLabel>>)
    }
}
