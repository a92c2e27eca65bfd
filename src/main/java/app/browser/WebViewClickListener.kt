package app.browser

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.log.AppLog
import com.lorberia.browser.R
import com.lorberia.browser.module.web.ui.BrowserMenuActivity
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity

/**
 * The web screen's buttons, by kind: 0 the menu button opens the menu for a result, telling it
 * whether the page is a bookmark; 1 the reset text undoes zoom and pan; 2 the title bar's back
 * closes the page; 3 the error page's reload button loads the page again.
 */
class WebViewClickListener(private val activity: BrowserWebViewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                AppLog.debug("BrowserWebViewActivity", "[openMenu] isInsertSuccess:${activity.isInsertSuccess}")
                val bundle = Bundle()
                bundle.putBoolean("is_collect_label", activity.isInsertSuccess)
                // The menu follows the page's bookmark state while it is open.
                bundle.putString("url", activity.webView?.url ?: activity.currentUrl)
                a7.AppHelpers.launchForResult(activity, BrowserMenuActivity::class.java, activity.activityResultLauncher, bundle)
            }

            1 -> {
                activity.binding.bsZoomView.resetScale()
                activity.binding.bsZoomView.resetTranslation()
                activity.initMenuView()
            }

            2 -> activity.finishSelf()

            else -> {
                AppLog.debug("BrowserWebViewActivity", "[reload] ")
                activity.binding.root.findViewById<RelativeLayout>(R.id.bsNoNetworkLayout).visibility = View.GONE
                activity.loadingView?.show()
                activity.reloadWebView()
            }
        }
    }
}
