package app.browser

import com.lorberia.browser.common.widget.ZoomView
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity

/**
 * Zoom or pan changed: the menu button and the reset text follow (menu at rest, reset otherwise).
 */
class ZoomCallback(private val activity: BrowserWebViewActivity) : ZoomView.GestureListener {
    override fun onScaleChanged() {
        activity.initMenuView()
    }
}
