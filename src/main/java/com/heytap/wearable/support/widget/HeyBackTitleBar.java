/*
 * A round-screen title bar with a title, an optional back icon and an optional clock, built in the
 * constructor by inflating a layout and up to two ViewStubs. A tap becomes a back click through
 * the bar's own touch handling. A down press whose raw X lies within the left hotspot sets
 * touchStarted, interception routes the gesture to onTouchEvent, and lifting inside the hotspot
 * calls the left area's click, which runs the listener passed to setBackClickListener. Moving out
 * of the hotspot, lifting or cancelling clears touchStarted, so each gesture must start in the
 * hotspot again.
 */
package com.heytap.wearable.support.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import browser.widget.BrowserUtils;
import com.lorberia.browser.R;
import device.DeviceUtil;

public class HeyBackTitleBar extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;

    public boolean showClock;
    public String titleText;

    public HeyArcTextClock clock;
    public ImageView backIcon;
    public LinearLayout leftArea;
    public TextView titleView;
    public boolean showBackIcon;

    public boolean touchStarted = false;

    public HeyBackTitleBar(final Context context, final AttributeSet set) {
        super(context, set, 0);
        // Attribute indexes: 3 is the title, 1 shows the clock (default off) and 2 shows the back
        // icon (default on).
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, BrowserUtils.clockTextAttrs, 0, 0);
        this.titleText = obtainStyledAttributes.getString(3);
        this.showClock = obtainStyledAttributes.getBoolean(1, false);
        this.showBackIcon = obtainStyledAttributes.getBoolean(2, true);
        obtainStyledAttributes.recycle();
        inflate(context, R.layout.hey_back_title_bar, this);
        // On devices that hide the back icon, the attribute is overridden and no horizontal
        // padding is added; otherwise both sides get the content distance.
        if (DeviceUtil.hidesBackIcon(context)) {
            this.showBackIcon = false;
        }
        else {
            final int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.hey_content_horizontal_distance);
            this.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        }
        this.leftArea = (LinearLayout)((ViewStub)this.findViewById(R.id.leftarea_viewstub)).inflate();
        this.titleView = (TextView)this.leftArea.findViewById(R.id.back_text);
        this.backIcon = (ImageView)this.leftArea.findViewById(R.id.back_icon);
        // Without a back icon the bar stays non-clickable, which also stops setBackClickListener
        // from attaching a listener.
        if (!this.showBackIcon) {
            this.backIcon.setVisibility(View.GONE);
            this.setClickable(false);
        }
        else {
            this.setClickable(true);
        }
        this.titleView.setText((CharSequence)this.titleText);
        if (this.showClock) {
            // A ViewStub can be inflated only once, so setTextClockVisible relies on clock being
            // non-null after this and only toggles visibility.
            final TextView clock = (TextView)((ViewStub)this.findViewById(R.id.right_clock_viewstub)).inflate();
            this.clock = (HeyArcTextClock)this.findViewById(R.id.clock_stub);
            clock.setTypeface(Typeface.create("sys-sans-en", Typeface.BOLD));
        }
    }

    public final boolean isTouchInContent(final MotionEvent motionEvent) {
        // Compares the raw screen X, not the view-local X, so the hotspot is measured from the
        // screen's left edge; a press exactly at the hotspot width still counts as inside.
        return !(motionEvent.getRawX() > this.getContext().getResources().getDimensionPixelSize(R.dimen.hey_titlebar_right_hotspot));
    }

    public final void setBackClickListener(final View.OnClickListener onClickListener, final Activity activity) {
        if (!DeviceUtil.disablesBackClick(this.getContext())) {
            if (this.isClickable()) {
                // The listener goes on leftArea, not on the bar; onTouchEvent reaches it through
                // leftArea.callOnClick.
                this.leftArea.setOnClickListener(onClickListener);
            }
        }
    }
    
    public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.isTouchInContent(motionEvent)) {
            this.touchStarted = true;
        }
        // Until a gesture has started inside the hotspot, every event is consumed here and never
        // reaches the children.
        if (!this.touchStarted) {
            return true;
        }
        if (this.touchStarted && this.isTouchInContent(motionEvent)) {
            return super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public ImageView getBackIcon() {
        return this.backIcon;
    }

    public TextClock getTextClock() {
        return (TextClock)this.clock;
    }

    public TextView getTitleTextView() {
        return this.titleView;
    }
    
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.isTouchInContent(motionEvent)) {
            this.touchStarted = true;
        }
        // Once a hotspot gesture has begun and the event is still inside, the bar takes it from
        // its children so onTouchEvent sees it.
        if (!this.isTouchInContent(motionEvent) || !this.touchStarted) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return true;
    }
    
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        if (!this.isEnabled()) {
            return false;
        }
        if (MotionEvent.ACTION_MOVE == motionEvent.getAction()) {
            // Dragging out of the hotspot abandons the tap and consumes the move.
            if (!this.isTouchInContent(motionEvent)) {
                this.touchStarted = false;
                return true;
            }
        }
        else if (MotionEvent.ACTION_UP == motionEvent.getAction() || MotionEvent.ACTION_CANCEL == motionEvent.getAction()) {
            this.touchStarted = false;
            // Only a lift inside the hotspot counts as a click; a cancel never does.
            if (this.isTouchInContent(motionEvent) && MotionEvent.ACTION_CANCEL != motionEvent.getAction()) {
                this.leftArea.callOnClick();
            }
        }
        return super.onTouchEvent(motionEvent);
    }
    
    public void setTextClockVisible(final boolean visible) {
        if (this.clock == null) {
            // With no clock yet and hiding requested, there is nothing to inflate or hide.
            if (!visible) {
                return;
            }
            // The inflated clock is visible by default, so showing it needs no setVisibility call.
            final TextView clock = (TextView)((ViewStub)this.findViewById(R.id.right_clock_viewstub)).inflate();
            this.clock = (HeyArcTextClock)this.findViewById(R.id.clock_stub);
            clock.setTypeface(Typeface.create("sys-sans-en", Typeface.BOLD));
        }
        else {
            final HeyArcTextClock clock2 = this.clock;
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }
            clock2.setVisibility(visibility);
        }
    }

    public void setTitle(final String text) {
        this.titleView.setText((CharSequence)text);
    }
}
