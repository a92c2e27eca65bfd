package app.browser

import com.lorberia.browser.common.widget.SwipeDismissLayout
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity

/**
 * The page follows the finger while it is swiped away, and springs back when the swipe is let go
 * short of dismissing.
 */
class SwipeDismissCallback(private val activity: BrowserWebViewActivity) : SwipeDismissLayout.OnSwipeProgressChangedListener {
    override fun onSwipeProgressChanged(layout: SwipeDismissLayout, progress: Float, translate: Float) {
        layout.translationX = translate
        layout.alpha = 1.0f - progress.coerceIn(0.0f, 1.0f) / 2
    }

    override fun onSwipeCancelled(layout: SwipeDismissLayout) {
        layout.animate().translationX(0.0f).alpha(1.0f).start()
    }
}
