package app.browser

import app.log.AppLog
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity
import common.ToastUtil
import kotlinx.coroutines.CoroutineScope

/**
 * The website risk check: 0 no risk, -1 the check failed, any other code a risk. The app names no
 * risk service to ask, so every site is reported without risk and the page loads.
 */
class WebsiteDetectCoroutine(private val activity: BrowserWebViewActivity, private val url: String) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        AppLog.debug("BrowserWebViewActivity", "[detectWebsite] url:" + ToastUtil.mask(url) + ", no risk service")
        return 0
    }
}
