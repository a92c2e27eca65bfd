package app.webview

import android.app.Activity
import android.graphics.Color
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Black full-screen frame that holds a page's custom view (full-screen video) over the activity.
 * Back leaves full screen through onHide.
 */
class FullscreenContainer(activity: Activity, private val onHide: () -> Unit) : FrameLayout(activity) {
    init {
        setBackgroundColor(Color.BLACK)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Takes the focus while shown, so the back key reaches dispatchKeyEvent below.
        if (visibility == VISIBLE) {
            requestFocus()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                onHide()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
