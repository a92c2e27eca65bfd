/*
 * A touch overlay that teaches gestures. While BrowserSettings reports that the gesture guide has
 * not been done, it takes every touch and reports pinch-scaling, two-finger swipes and a tap in a
 * reset box through GuideListener; once the guide is done, touches get RelativeLayout's default
 * handling. The order of events matters: ACTION_POINTER_DOWN with exactly two fingers records the
 * starting distance, midpoint and both finger positions, and each ACTION_MOVE is measured against
 * that. ACTION_DOWN records a raw start point that ACTION_UP checks for the reset tap. Screen
 * width and height are read once, in the constructor, and define the screen regions.
 */
package com.lorberia.browser.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberia.browser.R;

import app.browser.core.BrowserSettings;

import app.log.AppLog;

import app.util.AppUtils;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * A custom view hosting a set gesture guides and interactive feedback.
 * <p>
 * This class extends [RelativeLayout] and provides functionality for handling
 * touch interactions, including two-finger zooming, swiping gestures, and tracking 
 * touch points. It provides callbacks via [GuideListener] for relevant user actions 
 * (scaling, swiping, resetting).
 */
public final class BrowserGuideView extends RelativeLayout {
    /**
     * Delegates.notNull throws if read before it is set; the constructor sets both sizes before
     * any region check can run.
     */
    public final ReadWriteProperty screenWidthProperty = Delegates.INSTANCE.notNull();
    public final ReadWriteProperty screenHeightProperty = Delegates.INSTANCE.notNull();

    public LottieAnimationView lottieView;
    public TextView lottieText;
    public TextView resetText;
    /** The menu button's picture, shown with the last guide step (tap the menu). */
    public View menuIconView;

    public float downX;
    public float downY;
    public float initialDistance;
    public float currentMidX;
    public float currentMidY;

    public float initialMidX;
    public float initialMidY;

    /**
     * Positions of pointers 0 and 1 at the second finger's ACTION_POINTER_DOWN, as {x, y} in view
     * coordinates.
     */
    public float[] firstPointer;
    public float[] secondPointer;
    public GuideListener guideListener;
    /**
     * Starts at 1 and is not reset between gestures, so each pinch scales from where the last one
     * ended.
     */
    public float scale;
    public int activePointerId;

    public static final KProperty<Object>[] delegatedProperties;

    /**
     * Reads only pointer indices 0 and 1, so the event must have at least two pointers; the
     * callers check this first.
     */
    public static float midpointOf(MotionEvent event, boolean horizontal) {
        return horizontal ? (event.getX(0) + event.getX(1)) / 2 : (event.getY(0) + event.getY(1)) / 2;
    }

    public static float distanceBetween(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private int getScreenHeight() {
        return ((Number) this.screenHeightProperty.getValue(this, delegatedProperties[1])).intValue();
    }

    private void setScreenHeight(int height) {
        this.screenHeightProperty.setValue(this, delegatedProperties[1], height);
    }

    private int getScreenWidth() {
        return ((Number) this.screenWidthProperty.getValue(this, delegatedProperties[0])).intValue();
    }

    private void setScreenWidth(int width) {
        this.screenWidthProperty.setValue(this, delegatedProperties[0], width);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.lottieView = (LottieAnimationView) this.findViewById(R.id.bsLottieView);
        this.lottieText = (TextView) this.findViewById(R.id.bsTvLottieText);
        this.resetText = (TextView) this.findViewById(R.id.bsTvResetText);
        this.menuIconView = this.findViewById(R.id.bsIvGuideMenu);
    }

    public final boolean isInResetArea(float x, float y) {
        // A box 132 pixels wide centered horizontally, at fixed y 370 to 442. For a width of 400,
        // x must lie from 134 to 266.
        return x >= (float)(this.getScreenWidth() / 2 - 66) && x <= (float)(this.getScreenWidth() / 2 + 66) && y >= 370.0f && y <= 442.0f;
    }

    public final boolean isInLowerLeft(float x, float y) {
        // The split column is width minus width/2, which rounds up for odd widths: for 401 it is
        // 201. isInUpperRight uses the same column with >=, so points on it count for both
        // regions.
        return x <= (float)(this.getScreenWidth() - this.getScreenWidth() / 2) && y >= (float)(this.getScreenHeight() / 2);
    }

    public final boolean isInUpperRight(float x, float y) {
        return x >= (float)(this.getScreenWidth() - this.getScreenWidth() / 2) && y <= (float)(this.getScreenHeight() / 2);
    }

    public BrowserGuideView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.firstPointer = new float[]{0.0f, 0.0f};
        this.secondPointer = new float[]{0.0f, 0.0f};
        this.scale = 1.0f;
        this.activePointerId = -1;

        this.setScreenWidth(AppUtils.getScreenWidth());
        this.setScreenHeight(AppUtils.getScreenHeight());

        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        ev.getActionMasked();
        BrowserSettings settings = BrowserSettings.INSTANCE;
        settings.isExecutedGestureGuideView2();
        boolean isTriggered = settings.isExecutedGestureGuideView2();

        // Returning true before the guide is done takes the whole gesture from the child views and
        // routes it to onTouchEvent.
        return !isTriggered ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (BrowserSettings.INSTANCE.isExecutedGestureGuideView2()) {
            return super.onTouchEvent(event);
        }

        event.getActionMasked();
        int action = event.getActionMasked();
        switch (action) {
            case 0:
                // Raw screen coordinates are used here and in the reset check, while pinch and
                // swipe use view-local coordinates.
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                break;
            case 1:
                // A reset needs both the press and the release inside the reset box, so a drag
                // that passes through the box does not count.
                if (!this.isInResetArea(this.downX, this.downY) || !this.isInResetArea(event.getRawX(), event.getRawY()) || this.guideListener == null) {
                    break;
                }
                this.guideListener.onResetClick();
                break;
            case 2:
            {
                // With a single finger, the move event is ignored.
                if (event.getPointerCount() < 2) {
                    break;
                }

                this.currentMidX = midpointOf(event, true);
                this.currentMidY = midpointOf(event, false);
                float moveX = this.currentMidX - this.initialMidX;
                float moveY = this.currentMidY - this.initialMidY;
                float distance = distanceBetween(event);

                float fDownX = this.firstPointer[0];
                float sDownX = this.secondPointer[0];
                float fCurrX = event.getX(0);
                float sCurrX = event.getX(1);
                float deltaFX = fCurrX - fDownX;

                // True when both fingers moved the same way along x since the second finger went
                // down; the vertical check below works the same way along y.
                boolean isParallelHorizontal = (deltaFX > 0.0f && (sCurrX - sDownX) > 0.0f) || (deltaFX < 0.0f && (sCurrX - sDownX) < 0.0f);

                float fDownY = this.firstPointer[1];
                float sDownY = this.secondPointer[1];
                float fCurrY = event.getY(0);
                float sCurrY = event.getY(1);
                float deltaFY = fCurrY - fDownY;

                boolean isParallelVertical = (deltaFY > 0.0f && (sCurrY - sDownY) > 0.0f) || (deltaFY < 0.0f && (sCurrY - sDownY) < 0.0f);

                // Fingers that moved the same way on either axis count as a swipe; otherwise the
                // move is treated as a pinch.
                if (!isParallelHorizontal && !isParallelVertical) {
                    // Pinch logic evaluation
                    boolean fIn = this.isInLowerLeft(this.firstPointer[0], this.firstPointer[1]) || this.isInUpperRight(this.firstPointer[0], this.firstPointer[1]);
                    // A pinch counts only if both fingers started in the lower-left or upper-right
                    // region.
                    boolean sIn = this.isInLowerLeft(this.secondPointer[0], this.secondPointer[1]) || this.isInUpperRight(this.secondPointer[0], this.secondPointer[1]);

                    if (fIn && sIn) {
                        // Each move multiplies the running scale by the current distance divided
                        // by the distance at pointer-down, then clamps it to 0.8 to 3. With scale
                        // 1, a starting distance of 100 and a current distance of 150, the scale
                        // becomes 1.5.
                        this.scale = this.scale * distance / this.initialDistance;
                        this.scale = this.scale > 3.0f ? 3.0f : Math.max(this.scale, 0.8f);
                        GuideListener listener = this.guideListener;
                        if (listener != null) {
                            listener.onScale(this.scale);
                        }
                    }
                } else {
                    // Swipe logic evaluation
                    if (Math.abs(moveX) > (float)this.getScreenWidth() / 2 || Math.abs(moveY) > (float)this.getScreenHeight() / 2) {
                        // A midpoint that moved more than half the screen width or height is
                        // ignored as a swipe.
                        break;
                    }

                    float mX = this.currentMidX;
                    float mY = this.currentMidY;
                    float checkX = mX - this.initialMidX;
                    float checkY = mY - this.initialMidY;

                    // Outward means the midpoint moved right (x grew) and up (y shrank) and now
                    // lies in the upper-right region.
                    boolean isOutwardConfig = checkX > 0.0f && checkY < 0.0f && this.isInUpperRight(mX, mY);

                    if (event.getPointerCount() == 2 && isOutwardConfig) {
                        AppLog.debug("BrowserGuideView", "[doScrollerListener] Swipe outward from the bottom right");
                        GuideListener outwardListener = this.guideListener;
                        if (outwardListener != null) {
                            outwardListener.onSwipeOutward(checkX, checkY);
                        }
                    }

                    // Inward is the reverse direction, right-to-left and downward, and it also
                    // requires the midpoint to be in the upper-right region.
                    boolean isInwardConfig = checkX < 0.0f && checkY > 0.0f && this.isInUpperRight(mX, mY);

                    if (event.getPointerCount() == 2 && isInwardConfig) {
                        AppLog.debug("BrowserGuideView", "[doScrollerListener] Swipe inward from the top left");
                        GuideListener inwardListener = this.guideListener;
                        if (inwardListener != null) {
                            inwardListener.onSwipeInward(checkX, checkY);
                        }
                    }
                }
                break;
            }
            case 5:
                // A baseline is recorded only when exactly two fingers are down; a third finger
                // leaves the old baseline in place.
                if (event.getPointerCount() != 2) {
                    break;
                }
                this.initialDistance = distanceBetween(event);
                this.initialMidX = midpointOf(event, true);
                this.initialMidY = midpointOf(event, false);
                this.firstPointer[0] = event.getX(0);
                this.firstPointer[1] = event.getY(0);
                this.secondPointer[0] = event.getX(1);
                this.secondPointer[1] = event.getY(1);
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /**
     * The text under the guide animation that says what to do.
     */
    public final TextView getGuideTextView() {
        // Null until onFinishInflate has found the child views.
        return this.lottieText;
    }

    public final void setOnGuideListener(GuideListener onGuideListener) {
        this.guideListener = onGuideListener;
    }

    static {
        MutablePropertyReference1Impl prop1 = new MutablePropertyReference1Impl(BrowserGuideView.class, "screenWidth", "getScreenWidth()I", 0);
        Reflection.mutableProperty1(prop1);
        MutablePropertyReference1Impl prop2 = new MutablePropertyReference1Impl(BrowserGuideView.class, "screenHeight", "getScreenHeight()I", 0);
        // Index 0 is screenWidth and index 1 is screenHeight, matching the indices the getters and
        // setters use.
        delegatedProperties = (KProperty<Object>[]) new KProperty[]{prop1, prop2};
    }

    public interface GuideListener {
        void onScale(float scale);
        void onSwipeOutward(float dx, float dy);
        void onSwipeInward(float dx, float dy);
        void onResetClick();
    }
}
