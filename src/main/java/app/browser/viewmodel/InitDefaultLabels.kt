/*
 * Seeds the default browser labels once, gated by a locally stored default-label version. A stored
 * version of 0 means not yet seeded: the repository's labels are written on the IO dispatcher, and
 * only a true result bumps the version so later runs skip the write.
 */
package app.browser.viewmodel

import app.browser.core.BrowserSettings.INSTANCE as BrowserSettings
import app.browser.repository.InitDefaultLabelsContinuation
import app.common.pool.DataResult
import app.log.AppLog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitDefaultLabels(
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val version = BrowserSettings.getLocalDefaultLabelVersion()
        AppLog.debug("BrowserMainViewModel", "[initDefaultLabels] localDefaultLabelVersion:$version")

        // For example, a stored version of 1 skips the database but still publishes a success
        // carrying true, so observers get a result on this path too.
        if (version != 0) {
            viewModel.executeResult.value = DataResult.DataResultSuccess(0, true)
            return
        }

        val repository = viewModel.labelRepository
        val result = withContext(
            Dispatchers.IO,
            InitDefaultLabelsContinuation(repository.labels, repository, null) as suspend CoroutineScope.() -> DataResult<Boolean>
        )
        if (result.value) {
            // Rereads the version and adds one, so 0 becomes 1; a false result leaves it at 0 and
            // the next call writes again.
            BrowserSettings.setLocalDefaultLabelVersion(BrowserSettings.getLocalDefaultLabelVersion() + 1)
        }
        viewModel.executeResult.value = result
    }
}
