package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text button on the rounded HeyButtonStyle shape, with PressFeedbackButton's press feedback.
 */
public class HeyShapeButton extends PressFeedbackButton {
    public HeyShapeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
