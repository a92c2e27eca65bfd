/*
 * onInterceptTouchEvent claims a one-finger gesture on its first clearly sideways move that the
 * page cannot scroll, and sets swipeMode. onTouchEvent then reports a dismiss drag's progress, and
 * finishSwipe dismisses, cancels or steps through the history on lift. Every gesture's start,
 * cancel or end puts swipeMode back to 0. The zoom view and web view are only read, to decide
 * whether to leave a swipe to the page.
 */
package com.lorberia.browser.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.log.AppLog;
import app.webui.BaseWebView;

/**
 * The web screen's root: a horizontal one-finger swipe across it goes through the page history,
 * rightwards back and leftwards forward. Without history to go back to, a rightward swipe drags
 * the screen away instead and, let go past a third of the width, dismisses it. Swipes are left
 * to the page while it can scroll that way itself, while it is zoomed, and during the gesture
 * guide.
 */
public final class SwipeDismissLayout extends FrameLayout {
    /** Share of the width a drag must pass to dismiss. */
    private static final float DISMISS_FRACTION = 0.33f;

    private OnDismissedListener dismissedListener;
    private OnSwipeProgressChangedListener progressListener;
    private OnScrollListener scrollListener;
    private ZoomView zoomView;
    private BaseWebView webView;
    private boolean isGestureGuide;

    /**
     * Distance in pixels a finger must travel before a move counts as a swipe, from the system's
     * scaled touch slop.
     */
    private final int touchSlop;
    /**
     * Where the current gesture went down; every dx and dy is measured from here, not from the
     * last move.
     */
    private float downX;
    private float downY;
    /** 0 nothing, 1 history swipe, 2 dismiss drag. */
    private int swipeMode;

    public interface OnDismissedListener {
        void onDismissed(SwipeDismissLayout layout);
    }

    public interface OnSwipeProgressChangedListener {
        /**
         * progress runs from 0 to 1 over the width; translate is the finger's distance in pixels.
         */
        void onSwipeProgressChanged(SwipeDismissLayout layout, float progress, float translate);

        void onSwipeCancelled(SwipeDismissLayout layout);
    }

    public interface OnScrollListener {
        void onScrollerPrevious();

        void onScrollerNext();
    }

    public SwipeDismissLayout(Context context) {
        this(context, null);
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void setOnDismissedListener(OnDismissedListener listener) {
        this.dismissedListener = listener;
    }

    public final void setOnSwipeProgressChangedListener(OnSwipeProgressChangedListener listener) {
        this.progressListener = listener;
    }

    public final void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public final void setZoomView(ZoomView zoomView) {
        this.zoomView = zoomView;
    }

    public final void setWebView(BaseWebView webView) {
        this.webView = webView;
    }

    /**
     * A null flag counts as false, so swipes are taken again.
     */
    public final void setIsGestureGuide(Boolean isGestureGuide) {
        this.isGestureGuide = Boolean.TRUE.equals(isGestureGuide);
    }

    /**
     * Any scale other than 1 or any pan offset counts, so after a pan at scale 1 the page still
     * keeps its swipes.
     */
    private boolean isZoomed() {
        return this.zoomView != null && (this.zoomView.getScale() != 1.0f
                || this.zoomView.getCurTranslationX() != 0.0f || this.zoomView.getCurTranslationY() != 0.0f);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Extra fingers belong to ZoomView's pinch; resetting the mode drops a swipe already under
        // way.
        if (this.isGestureGuide || isZoomed() || ev.getPointerCount() > 1) {
            this.swipeMode = 0;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev.getX();
                this.downY = ev.getY();
                this.swipeMode = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - this.downX;
                float dy = ev.getY() - this.downY;
                // The move must pass the slop sideways and be more sideways than vertical: with a
                // slop of 16, dx 20 and dy 25 stays with the page.
                if (Math.abs(dx) <= this.touchSlop || Math.abs(dx) <= Math.abs(dy)) {
                    return false;
                }
                // The page keeps a swipe it can scroll sideways itself.
                if (this.webView != null && this.webView.canScrollHorizontally(dx > 0 ? -1 : 1)) {
                    return false;
                }
                boolean canGoBack = this.webView != null && this.webView.canGoBack();
                // Only a rightward swipe with no back history becomes a dismiss drag; a leftward
                // swipe is a history swipe even with nothing ahead.
                this.swipeMode = dx > 0 && !canGoBack ? 2 : 1;
                AppLog.debug("SwipeDismissLayout", "[onInterceptTouchEvent] swipeMode:" + this.swipeMode);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.swipeMode == 0) {
            // A touch that no child took: start watching it here.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                this.downX = event.getX();
                this.downY = event.getY();
                return true;
            }
            // Reuses the intercept test, so a move that crosses the slop here starts a swipe the
            // same way.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && onInterceptTouchEvent(event)) {
                return true;
            }
            return this.swipeMode != 0;
        }
        float dx = event.getX() - this.downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (this.swipeMode == 2 && this.progressListener != null) {
                    // Dragging back left of the start reports 0, never less. With width 400 and dx
                    // 100 the progress is 0.25. The max with 1 avoids dividing by zero before
                    // layout.
                    float translate = Math.max(dx, 0.0f);
                    this.progressListener.onSwipeProgressChanged(this, translate / Math.max(getWidth(), 1), translate);
                }
                return true;
            case MotionEvent.ACTION_UP:
                finishSwipe(dx);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (this.swipeMode == 2 && this.progressListener != null) {
                    this.progressListener.onSwipeCancelled(this);
                }
                // Clearing the mode lets the next gesture start from scratch.
                this.swipeMode = 0;
                return true;
            default:
                return true;
        }
    }

    private void finishSwipe(float dx) {
        int mode = this.swipeMode;
        // The mode is cleared before any listener runs, so the gesture has ended whatever a
        // listener does.
        this.swipeMode = 0;
        if (mode == 2) {
            // With width 400 the line is 132 pixels: a lift at dx 150 dismisses, and one at dx 100
            // is reported as cancelled.
            if (dx > getWidth() * DISMISS_FRACTION) {
                AppLog.debug("SwipeDismissLayout", "[finishSwipe] dismissed");
                if (this.dismissedListener != null) {
                    this.dismissedListener.onDismissed(this);
                }
            } else if (this.progressListener != null) {
                this.progressListener.onSwipeCancelled(this);
            }
        } else if (this.scrollListener != null && Math.abs(dx) > this.touchSlop) {
            if (dx > 0) {
                this.scrollListener.onScrollerPrevious();
            } else {
                this.scrollListener.onScrollerNext();
            }
        }
    }
}
