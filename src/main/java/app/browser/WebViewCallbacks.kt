/*
 * One object serves the web screen as three listeners. A finished swipe closes the page. A true
 * event from the label bus runs the URL lookup again, which refills requestResult. The menu's
 * result is acted on by its tag. Adding and removing a label both run on the view model's scope
 * and write their outcome into executeResult.
 */
package app.browser

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.browser.repository.deleteLabelByUrl
import app.log.AppLog
import com.lorberia.browser.common.widget.SwipeDismissLayout
import com.lorberia.browser.data.db.entity.BrowserLabel
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The web screen's answers to its swipe layout (dismissed: close the page), to the label event
 * bus (labels changed: look the page up again) and to the menu's result (code 103 with the
 * chosen "menu_tag").
 */
class WebViewCallbacks(private val activity: BrowserWebViewActivity) :
    SwipeDismissLayout.OnDismissedListener, Observer<Boolean>, ActivityResultCallback<ActivityResult> {

    override fun onDismissed(layout: SwipeDismissLayout) {
        AppLog.debug("BrowserWebViewActivity", "[onDismissed] ")
        activity.finishSelf()
    }

    override fun onChanged(value: Boolean) {
        val url = activity.webView?.url
        // A false event, or a page with no URL yet, starts no lookup.
        if (value && url != null) {
            activity.viewModel.viewModelScope.launch(block = LoadLabelByUrlCoroutine(activity.viewModel, url))
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val tag = result.data?.getStringExtra("menu_tag")
        AppLog.debug("BrowserWebViewActivity", "[onMenuResult] resultCode:${result.resultCode}, tag:$tag")
        // Any other code, such as when the menu's back button closes it through finish without a
        // result, leaves the page as it is.
        if (result.resultCode != 103) {
            return
        }
        when (tag) {
            MenuClickListener.TAG_ADD_LABEL -> addLabel()
            MenuClickListener.TAG_REMOVE_LABEL -> removeLabel()
            MenuClickListener.TAG_RELOAD -> activity.reloadWebView()
            MenuClickListener.TAG_RECORD -> activity.startActivity(Intent(activity, BrowserSettingRecordActivity::class.java))
            MenuClickListener.TAG_CLOSE -> activity.finishSelf()
        }
    }

    /**
     * Stores the page as a label and tells the phone; the outcome (stored, already stored, limit
     * reached) comes back through executeResult.
     */
    private fun addLabel() {
        // Falls back to currentUrl when the web view has no URL; with neither, nothing is stored.
        val url = activity.webView?.url ?: activity.currentUrl ?: return
        val title = activity.webView?.title
        val label = BrowserLabel(iconUrl = AppConfig.iconUrlOf(url), labelTitle = if (title.isNullOrEmpty()) url else title, labelUrl = url)
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            // true marks the change as made on the watch, so the repository sends it on to the
            // phone.
            viewModel.executeResult.value = viewModel.dataSource.insertOrUpdateLabel(label, true)
        }
    }

    private fun removeLabel() {
        val url = activity.webView?.url ?: activity.currentUrl ?: return
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            // The deletion runs on Dispatchers.IO, and withContext resumes on the scope's
            // dispatcher before executeResult is set.
            viewModel.executeResult.value = withContext(Dispatchers.IO) { deleteLabelByUrl(url, viewModel.dataSource, true) }
        }
    }
}
