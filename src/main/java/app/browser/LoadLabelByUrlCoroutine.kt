package app.browser

import kotlinx.coroutines.CoroutineScope

/**
 * Looks the page's URL up among the labels and hands the answer to requestResult.
 */
class LoadLabelByUrlCoroutine(private val viewModel: BrowserLabelViewModel, private val url: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestResult.value = viewModel.dataSource.getBrowserLabelByUrl(url)
    }
}
