/*
 * Holds the web screen's views in private final fields, set once by the constructor and read
 * through getters, so callers can read them but never swap them. Each getter returns the stored
 * view as passed in, with no null check or lookup of its own.
 */
package databinding;

import android.view.View;

import com.lorberia.browser.common.widget.SwipeDismissLayout;
import com.lorberia.browser.common.widget.ZoomView;

/**
 * View binding of the web screen (bs_activity_browser_web_view): the root swipe layout is also
 * swipeDismissLayout.
 */
public final class ActivityBrowserWebViewBinding {
    private final SwipeDismissLayout root;
    private final View bsWebLoadTransparentView;
    private final ZoomView bsZoomView;
    private final SwipeDismissLayout swipeDismissLayout;

    public ActivityBrowserWebViewBinding(SwipeDismissLayout root, View bsWebLoadTransparentView, ZoomView bsZoomView, SwipeDismissLayout swipeDismissLayout) {
        this.root = root;
        this.bsWebLoadTransparentView = bsWebLoadTransparentView;
        this.bsZoomView = bsZoomView;
        this.swipeDismissLayout = swipeDismissLayout;
    }

    public SwipeDismissLayout getRoot() {
        return root;
    }

    public View getBsWebLoadTransparentView() {
        return bsWebLoadTransparentView;
    }

    public ZoomView getBsZoomView() {
        return bsZoomView;
    }

    public SwipeDismissLayout getSwipeDismissLayout() {
        return swipeDismissLayout;
    }
}
