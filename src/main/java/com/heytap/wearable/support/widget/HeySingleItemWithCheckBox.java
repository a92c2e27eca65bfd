/*
 * Clickable item with a label and a check box whose kind depends on the device. Square devices get
 * a platform CheckBox and other devices a HeyCheckBox, each inflated from its own ViewStub. Any
 * touch release on the item flips the check box, and then normal touch handling continues. Only
 * one of the two fields is ever set, so the getter for the other kind returns null.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewStub;
import android.widget.CheckBox;

import com.lorberia.browser.R;

import browser.widget.BrowserUtils;
import device.DeviceUtil;

public class HeySingleItemWithCheckBox extends ClickableBaseItem {

    public HeyCheckBox checkBox;
    public CheckBox systemCheckBox;

    public HeySingleItemWithCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, BrowserUtils.textOnlyAttrs, 0, 0);
        // Index 0 of textOnlyAttrs holds the label.
        label = typedArray.getString(0);
        typedArray.recycle();
        super.bindViews(context);
        contentTextView.setText(label);
        if(DeviceUtil.isSquareDevice(context)){
            ViewStub viewStub = findViewById(R.id.checkbox_viewstub);
            systemCheckBox = (CheckBox) viewStub.inflate();
        } else {
            ViewStub viewStub = findViewById(R.id.heycheckbox_viewstub);
            checkBox = (HeyCheckBox) viewStub.inflate();
        }
    }

    @Override
    public final void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.hey_single_item_with_checkbox_layout, this, true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // This repeats the constructor's device test, so the toggle reaches the check box that
            // was actually inflated.
            if (DeviceUtil.isSquareDevice(getContext())) {
                systemCheckBox.toggle();
            } else {
                // Switch between unchecked (0) and checked (2)
                checkBox.setState(checkBox.state >= 2 ? 0 : 2);
            }
        }
        // The super call still runs, so the item's own click handling also receives the event.
        return super.onTouchEvent(motionEvent);
    }

    public void setTitle(String title) {
        contentTextView.setText(title);
    }

    public HeyCheckBox getCheckBox() {
        return checkBox;
    }

    public CheckBox getSystemCheckBox() {
        return this.systemCheckBox;
    }
}
