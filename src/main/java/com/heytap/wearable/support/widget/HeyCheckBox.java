/*
 * Draws a round check box in onDraw from its state, which the layout attribute sets at inflation
 * and setState changes later, with a repaint.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import browser.widget.BrowserUtils;

/**
 * Round check box with three states: 0 unchecked, 1 partly selected, 2 checked.
 */
public class HeyCheckBox extends View {
    public int state;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeyCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Index 0 is HeyCheckBoxState in BrowserUtils.checkBoxAttrs.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, BrowserUtils.checkBoxAttrs, 0, 0);
        // With no attribute in the layout the box starts unchecked.
        this.state = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    public int getState() {
        return this.state;
    }

    /**
     * No range check: any value other than 0 or 1 draws the tick of the checked state.
     */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The smaller side sets the size. The stroke is centred on the path, so the circle's
        // radius loses one stroke: a 60 by 60 view gives radius 30, stroke 5, circle 25, and the
        // ring's outer edge at 27.5 stays inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        float stroke = radius / 6.0f;
        paint.setStrokeWidth(stroke);
        paint.setColor(this.state == 0 ? Color.GRAY : Color.parseColor("#1F8AFD"));
        // Unchecked is a ring; partly selected and checked fill the circle.
        paint.setStyle(this.state == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius - stroke, paint);
        if (this.state == 0) {
            return;
        }
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        if (this.state == 1) {
            // The dash spans half the radius to each side of the centre.
            canvas.drawLine(cx - radius / 2, cy, cx + radius / 2, cy, paint);
        } else {
            // The tick runs down from the left to just left of the centre, then up to the right:
            // with radius 30, from (cx-15, cy) to (cx-3.75, cy+10) to (cx+15, cy-10).
            canvas.drawLine(cx - radius / 2, cy, cx - radius / 8, cy + radius / 3, paint);
            canvas.drawLine(cx - radius / 8, cy + radius / 3, cx + radius / 2, cy - radius / 3, paint);
        }
    }
}
