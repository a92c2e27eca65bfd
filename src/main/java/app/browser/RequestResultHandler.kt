package app.browser

import app.common.pool.Resource
import com.lorberia.browser.data.db.entity.BrowserLabel
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity

/**
 * Keeps whether the page is a bookmark, from its label lookup; the menu shows add or remove by it.
 */
class RequestResultHandler(private val activity: BrowserWebViewActivity) : (Resource<BrowserLabel>) -> Unit {
    override fun invoke(resource: Resource<BrowserLabel>) {
        activity.isInsertSuccess = resource is Resource.Success && resource.data != null
    }
}
