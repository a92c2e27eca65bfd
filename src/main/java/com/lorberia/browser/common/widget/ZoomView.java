/*
 * A second finger landing claims the gesture and records a baseline of finger distance, scale and
 * midpoint. Each two-finger move sets the scale from the ratio of the finger distance to that
 * baseline and pans by the midpoint's move, then tells the listener. Scale and offsets are kept
 * here and applied to child 0, and SwipeDismissLayout reads them to tell whether the page is
 * zoomed.
 */
package com.lorberia.browser.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.log.AppLog;

/**
 * Holds the web view (child 0) and zooms and pans it with two fingers: spreading or pinching
 * scales it between 0.8 and 3 times, moving both fingers together moves it. One finger goes on to
 * the page. The listener hears of every change.
 */
public final class ZoomView extends FrameLayout {
    public static final float MIN_SCALE = 0.8f;
    public static final float MAX_SCALE = 3.0f;

    private GestureListener gestureListener;

    /**
     * Scale 1 with no offset is the untouched state; anything else makes SwipeDismissLayout leave
     * swipes to the page.
     */
    private float scale = 1.0f;
    private float curTranslationX;
    private float curTranslationY;

    /** Finger distance and scale when the second finger went down, and the last midpoint. */
    private float startDistance;
    private float startScale;
    private float lastMidX;
    private float lastMidY;

    public interface GestureListener {
        void onScaleChanged();
    }

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final float getScale() {
        return this.scale;
    }

    /**
     * Not clamped here, only in onTouchEvent, and no listener is told; the value is kept even with
     * no child to apply it to.
     */
    public final void setScale(float scale) {
        this.scale = scale;
        View child = getChildAt(0);
        if (child != null) {
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public final float getCurTranslationX() {
        return this.curTranslationX;
    }

    public final float getCurTranslationY() {
        return this.curTranslationY;
    }

    public final GestureListener getGestureListener() {
        return this.gestureListener;
    }

    public final void setGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * Moves the content by dx, dy from where it is.
     */
    public final void translate(float dx, float dy) {
        // Offsets add up, so the child's translation is the sum of all moves since the last reset.
        this.curTranslationX += dx;
        this.curTranslationY += dy;
        View child = getChildAt(0);
        if (child != null) {
            child.setTranslationX(this.curTranslationX);
            child.setTranslationY(this.curTranslationY);
        }
    }

    /**
     * Leaves the pan offset as it is; resetTranslation clears it separately.
     */
    public final void resetScale() {
        AppLog.debug("ZoomView", "[resetScale] ");
        setScale(1.0f);
    }

    public final void resetTranslation() {
        AppLog.debug("ZoomView", "[resetTranslation] ");
        translate(-this.curTranslationX, -this.curTranslationY);
    }

    /**
     * Takes the gesture from the page as soon as a second finger lands.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the change to exactly two fingers starts a gesture; a third finger keeps the
        // baseline already taken.
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() == 2) {
            startGesture(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startGesture(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A start distance of 0 means there is no gesture, after a lift or with both
                // fingers on one point, so the ratio below never divides by zero.
                if (event.getPointerCount() < 2 || this.startDistance <= 0.0f) {
                    return true;
                }
                float distance = BrowserGuideView.distanceBetween(event);
                // From a start of 100 pixels at scale 1, a spread to 250 gives 2.5, to 400 gives
                // 4, clamped to 3, and a pinch to 50 gives 0.5, raised to 0.8.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, this.startScale * distance / this.startDistance));
                float midX = BrowserGuideView.midpointOf(event, true);
                float midY = BrowserGuideView.midpointOf(event, false);
                setScale(newScale);
                // Moving both fingers 10 pixels right moves the page 10 pixels right.
                translate(midX - this.lastMidX, midY - this.lastMidY);
                this.lastMidX = midX;
                this.lastMidY = midY;
                if (this.gestureListener != null) {
                    this.gestureListener.onScaleChanged();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any finger ends the gesture until two fingers are down again.
                this.startDistance = 0.0f;
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent event) {
        this.startDistance = BrowserGuideView.distanceBetween(event);
        // Starting from the current scale lets a new pinch go on from the last zoom rather than
        // from 1.
        this.startScale = this.scale;
        this.lastMidX = BrowserGuideView.midpointOf(event, true);
        this.lastMidY = BrowserGuideView.midpointOf(event, false);
    }
}
