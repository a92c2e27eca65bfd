package app.browser

import app.common.pool.DataResult
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity

/**
 * Shows the outcome of adding or removing the page's label.
 */
class ExecuteResultHandler(private val activity: BrowserWebViewActivity) : (DataResult<Boolean>) -> Unit {
    override fun invoke(result: DataResult<Boolean>) {
        BrowserWebViewActivity.handleResult(activity, result)
    }
}
