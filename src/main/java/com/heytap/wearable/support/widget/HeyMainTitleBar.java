/*
 * Title bar that inflates a default layout into itself, sets the title text from a styled
 * attribute and can show a clock inflated from a ViewStub. On devices not detected as round, it
 * adds horizontal padding and centres its children vertically. The clock is inflated either at
 * construction, when the show-clock attribute is true, or later by setTextClockVisible. textClock
 * stays null until one of these inflates it.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorberia.browser.R;

import browser.widget.BrowserUtils;
import device.DeviceUtil;

public class HeyMainTitleBar extends LinearLayout {
    public TextView titleTextView;
    public String title;
    public HeyArcTextClock textClock;
    public boolean showClock;

    public HeyMainTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, BrowserUtils.clockTextAttrs, 0, 0);
        // Index 3 holds the title and index 1 the show-clock flag, which defaults to false; both
        // are read before recycle() releases the array.
        title = typedArray.getString(3);
        showClock = typedArray.getBoolean(1, false);
        typedArray.recycle();

        inflate(context, R.layout.hey_default_title_bar, this);
        titleTextView = findViewById(R.id.main_text);
        titleTextView.setText(title);
        if(!DeviceUtil.isRoundDevice(context)){
            int paddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.hey_content_horizontal_distance);
            setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            setGravity(Gravity.CENTER_VERTICAL);
        }
        if(showClock){
            ViewStub viewStub = findViewById(R.id.clock_stub);
            // A ViewStub can be inflated only once and then leaves the hierarchy, which is why
            // setTextClockVisible checks textClock instead of the stub.
            textClock = (HeyArcTextClock) viewStub.inflate();
            textClock.setTypeface(Typeface.create("sys-sans-en", Typeface.BOLD));
        }
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setTextClockVisible(boolean textClockVisible) {
        // Hiding a clock that was never inflated returns without inflating it, and showing it
        // inflates it. Once the clock exists, only its visibility changes, with false mapping to
        // GONE.
        if(textClock == null){
            if (textClockVisible) {
                ViewStub viewStub = findViewById(R.id.clock_stub);
                textClock = (HeyArcTextClock) viewStub.inflate();
                textClock.setTypeface(Typeface.create("sys-sans-en", Typeface.BOLD));
            } else {
                return;
            }
        } else {
            textClock.setVisibility(textClockVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }
}
