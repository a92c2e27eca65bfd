/*
 * Fetches the browser cloud config on the IO dispatcher and publishes the Resource<HttpBaseConfig>
 * to the main view model's configResult. The instance is a suspend function of a CoroutineScope,
 * and invoke forwards to run.
 */
package app.browser.viewmodel

import app.browser.repository.GetBrowserCloudConfigContinuation
import app.common.pool.Resource
import com.lorberia.browser.cloud.data.HttpBaseConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCloudConfig(
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // configResult changes only once the fetch has returned.
        viewModel.configResult.value =
            withContext(Dispatchers.IO, GetBrowserCloudConfigContinuation(null) as suspend CoroutineScope.() -> Resource<HttpBaseConfig>)
    }
}
