package app.browser

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.common.pool.DataResult
import app.log.AppLog
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity

/**
 * The phone changed the labels: the page is looked up again, as it may have become or stopped
 * being a bookmark.
 */
class ExecuteResultForwarder(private val activity: BrowserWebViewActivity) : (DataResult<Boolean>) -> Unit {
    override fun invoke(result: DataResult<Boolean>) {
        AppLog.debug("BrowserWebViewActivity", "[onPhoneLabelResult] result:$result")
        val url = activity.webView?.url ?: return
        activity.viewModel.viewModelScope.launch(block = LoadLabelByUrlCoroutine(activity.viewModel, url))
    }
}
