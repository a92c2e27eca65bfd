/*
 * Extends WebView to reshape wheel and rotary scroll input, drive haptic ticks and report scroll
 * direction. onGenericMotionEvent scales each scroll amount by scrollFactor, feeds a damped pixel
 * count to hapticProvider, and re-dispatches the event to WebView as a vertical scroll of the
 * scaled amount. Wheel scrolls and vertical touch swipes both end in onScrollUp or onScrollDown on
 * the listener set through setOnScrollListener. onInterceptTouchEvent and onTouchEvent share
 * touchStartX, so a swipe start recorded by either one is measured by both.
 */
package app.webui;

import android.content.Context;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import app.haptic.HapticScrollFeedbackProvider;
import app.log.AppLog;
import util.StringBuilderUtil;
import app.util.AppUtils;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class BaseWebView extends WebView {
    /**
     * Holds the screenWidth property reference that getScreenWidth and setScreenWidth pass to
     * widthStore.
     */
    public static final KProperty<Object>[] $$delegatedProperties;

    public float touchStartX;
    public float touchStartY;
    public float touchEndX;
    public float touchEndY;
    public ScrollListener scrollListener;
    /**
     * Starts at -1, so the first scroll in mid-page always counts as a change of position.
     */
    public int lastScrollY = -1;
    /**
     * A notNull delegate throws IllegalStateException if it is read before being set; the
     * constructor sets it from AppUtils.getScreenWidth.
     */
    public final ReadWriteProperty widthStore = Delegates.INSTANCE.notNull();
    /**
     * Pixels per unit of scroll axis, taken from the system's scaled vertical scroll factor.
     */
    public float scrollFactor;
    public HapticScrollFeedbackProvider hapticProvider;

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new MutablePropertyReference1Impl(BaseWebView.class, "screenWidth", "getScreenWidth()I", 0);
        $$delegatedProperties = properties;
    }

    public interface ScrollListener {
        void onScrollDown();

        void onScrollUp();
    }

    public BaseWebView(Context context) {
        super(context);
        setScreenWidth(AppUtils.getScreenWidth());
        this.scrollFactor = ViewConfiguration.get(context).getScaledVerticalScrollFactor();
        this.hapticProvider = new HapticScrollFeedbackProvider(this);
    }

    private final int getScreenWidth() {
        return ((Number) widthStore.getValue(this, $$delegatedProperties[0])).intValue();
    }

    private final void setScreenWidth(int width) {
        widthStore.setValue(this, $$delegatedProperties[0], Integer.valueOf(width));
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        int axisValue;
        float scrollValue;
        // Every generic event other than a scroll goes straight to the superclass.
        if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            // Pointer sources use AXIS_VSCROLL and rotary encoders AXIS_SCROLL; any other source
            // leaves axisValue at -1, and its amount becomes 0.
            if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
                axisValue = MotionEvent.AXIS_VSCROLL;
            } else if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                axisValue = MotionEvent.AXIS_SCROLL;
            } else {
                axisValue = -1;
            }

            if (axisValue == -1) {
                scrollValue = 0.0f;
            } else {
                scrollValue = event.getAxisValue(axisValue);
            }
            // Example: with scrollFactor 64 and one wheel notch of -1, scaledScroll is -64.
            float scaledScroll = this.scrollFactor * scrollValue;
            int scrollPixels = (int) scaledScroll;
            if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
                // Damp mouse wheel scrolling, but never below one pixel.
                scrollPixels = Math.round(0.3f * scaledScroll);
                // Example: a scaledScroll of -64 damps to round(-19.2) = -19; 1.2 rounds to 0 and
                // is raised to 1. A scaledScroll of 0 also reaches this check and becomes -1.
                if (scrollPixels == 0) {
                    scrollPixels = scaledScroll > 0.0f ? 1 : -1;
                }
            }
            int scrollY = getScrollY();
            int oldScrollY = this.lastScrollY;
            int contentHeight = getContentHeight();
            int height = getHeight();
            AppLog.debug("BaseWebView", "[onGenericMotionEvent] scrollY:" + scrollY + ", oldScrollY:" + oldScrollY + ", contentHeight:" + contentHeight + "," + height);
            // True only away from both edges: scrollY above 0, and the viewport bottom more than 1
            // away from contentHeight. Example: height 800, scrollY 1200 and contentHeight 2000
            // leave a gap of 0, so the edge branch runs.
            if (getScrollY() > 0 && Math.abs((getHeight() + getScrollY()) - getContentHeight()) > 1) {
                // Events at an unchanged scrollY add nothing, so a wheel pushing against a
                // position that does not move builds no ticks.
                if (getScrollY() != this.lastScrollY) {
                    this.lastScrollY = getScrollY();
                    HapticScrollFeedbackProvider hapticScrollFeedbackProvider = this.hapticProvider;
                    hapticScrollFeedbackProvider.onScrollEvent(event.getDeviceId(), event.getSource(), axisValue);
                    if (hapticScrollFeedbackProvider.enabled) {
                        if (scrollPixels != 0) {
                            // Marks that movement happened, so reaching an edge later fires one
                            // tick.
                            hapticScrollFeedbackProvider.hasPendingScroll = true;
                        }

                        // A zero interval skips accumulation, which also keeps the modulo below
                        // from dividing by zero.
                        if (hapticScrollFeedbackProvider.tickIntervalPixels != 0) {
                            hapticScrollFeedbackProvider.totalScrollPixels += scrollPixels;
                            StringBuilder stringBuilderA = StringBuilderUtil.newBuilder("mTotalScrollPixels = ");
                            stringBuilderA.append(hapticScrollFeedbackProvider.totalScrollPixels);
                            stringBuilderA.append(", mTickIntervalPixels = ");
                            stringBuilderA.append(hapticScrollFeedbackProvider.tickIntervalPixels);
                            AppLog.debug("HapticScrollFeedbackProvider", stringBuilderA.toString());
                            int tickInterval = hapticScrollFeedbackProvider.tickIntervalPixels;
                            if (Math.abs(hapticScrollFeedbackProvider.totalScrollPixels) >= tickInterval) {
                                // The remainder keeps the sign of the total, as Java's % does.
                                // Example: with interval 50, a total of 40 plus 19 gives 59, one
                                // tick and 9 left over; a total of -59 leaves -9.
                                hapticScrollFeedbackProvider.totalScrollPixels %= tickInterval;
                                hapticScrollFeedbackProvider.performTick();
                            }
                        }
                    }
                }
            } else {
                // At the top or bottom edge: deliver the pending tick once.
                HapticScrollFeedbackProvider hapticScrollFeedbackProvider2 = this.hapticProvider;
                hapticScrollFeedbackProvider2.onScrollEvent(event.getDeviceId(), event.getSource(), axisValue);
                if (hapticScrollFeedbackProvider2.enabled && hapticScrollFeedbackProvider2.hasPendingScroll) {
                    hapticScrollFeedbackProvider2.performTick();
                    hapticScrollFeedbackProvider2.hasPendingScroll = false;
                }
            }

            // Only pointer wheel scrolls notify the listener here, and rotary events do not. A
            // negative AXIS_VSCROLL reports onScrollDown and a positive one onScrollUp.
            if (axisValue == MotionEvent.AXIS_VSCROLL) {
                if (scrollValue < 0.0f) {
                    ScrollListener scrollListener = this.scrollListener;
                    if (scrollListener != null) {
                        scrollListener.onScrollDown();
                    }
                } else if (scrollValue > 0.0f) {
                    ScrollListener scrollListener2 = this.scrollListener;
                    if (scrollListener2 != null) {
                        scrollListener2.onScrollUp();
                    }
                }
            }

            // Re-dispatch the event as a vertical scroll with the scaled amount.
            MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
            // The re-dispatched amount comes from scaledScroll, not the damped scrollPixels,
            // divided by 100: -64 becomes -0.64.
            pointerCoords.setAxisValue(MotionEvent.AXIS_VSCROLL, scaledScroll * 0.01f);

            int pointerId = event.getPointerId(0);

            MotionEvent obtain = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), event.getPointerCount(), new int[]{pointerId}, new MotionEvent.PointerCoords[]{pointerCoords}, event.getMetaState(), event.getXPrecision(), event.getYPrecision(), event.getDeviceId(), event.getEdgeFlags(), event.getSource(), event.getFlags());
            // New PointerCoords start with x and y at 0, so setLocation moves the copy back to the
            // original pointer position.
            obtain.setLocation(event.getX(), event.getY());
            return super.onGenericMotionEvent(obtain);
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int actionMasked = ev.getActionMasked();
        // All actions but DOWN and MOVE use the default interception.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                return super.onInterceptTouchEvent(ev);
            }
            // Take over a rightward swipe when there is history to go back to.
            return canGoBack() && ev.getX() - this.touchStartX > 60.0f;
        }
        this.touchStartX = ev.getX();
        // Example: with back history, a DOWN at x 100 followed by a MOVE at 170 gives 70 > 60 and
        // is taken; a MOVE at 150 is not.
        return canGoBack();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The event is always passed on to the superclass afterward.
        int actionMasked = event.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    this.touchEndX = event.getX();
                    this.touchEndY = event.getY();
                }
            } else {
                this.touchEndX = event.getX();
                this.touchEndY = event.getY();
                AppLog.debug("BaseWebView", "[onTouchEvent_ACTION_UP] [" + this.touchStartX + "," + this.touchStartY + " , " + this.touchEndX + "," + this.touchEndY + ']');
                // A finger that moved down more than 60 px, and more vertically than horizontally,
                // reports onScrollUp; the mirrored test below reports onScrollDown, and the two
                // can't both hold. Example: start (100,500) and end (120,380) give 120 > 60 and
                // 120 > 20, so onScrollDown fires.
                if (this.touchEndY - this.touchStartY > 60.0f && Math.abs(this.touchEndY - this.touchStartY) > Math.abs(this.touchEndX - this.touchStartX)) {
                    AppLog.debug("BaseWebView", "[onTouchEvent] onScrollerUp");
                    ScrollListener scrollListener = this.scrollListener;
                    if (scrollListener != null) {
                        scrollListener.onScrollUp();
                    }
                }
                if ((this.touchStartY - this.touchEndY > 60.0f) && Math.abs(this.touchEndY - this.touchStartY) > Math.abs(this.touchEndX - this.touchStartX)) {
                    AppLog.debug("BaseWebView", "[onTouchEvent] onScrollerDown");
                    ScrollListener scrollListener2 = this.scrollListener;
                    if (scrollListener2 != null) {
                        scrollListener2.onScrollDown();
                    }
                }
            }
        } else {
            this.touchStartX = event.getX();
            // touchStartY is set only here, while touchStartX is also written by
            // onInterceptTouchEvent.
            this.touchStartY = event.getY();
            AppLog.debug("BaseWebView", "[ACTION_DOWN] startX:" + this.touchStartX + " , startY:" + this.touchStartY);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Null is accepted; every call site checks for null before notifying.
     */
    public final void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
}
