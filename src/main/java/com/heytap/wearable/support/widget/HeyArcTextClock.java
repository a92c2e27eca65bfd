package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextClock;

import browser.widget.BrowserUtils;

public class HeyArcTextClock extends TextClock {
    public final Path path = new Path();
    public final RectF bounds = new RectF();
    
    public boolean arcEnabled;

    public HeyArcTextClock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, BrowserUtils.arcLayoutAttrs, 0, 0);
        this.arcEnabled = obtainStyledAttributes.getBoolean(0, false);
        obtainStyledAttributes.recycle();
    }

    /**
     * When arcEnabled is set, the text is drawn along the top half of a circle whose diameter is
     * the screen width. Otherwise it draws as a plain TextClock.
     */
    public final void onDraw(Canvas canvas) {
        if (this.arcEnabled) {
            this.getPaint().setColor(this.getCurrentTextColor());
            final float diameter = this.getResources().getDisplayMetrics().widthPixels * 1.0f;
            final float radius = diameter / 2.0f;
            this.bounds.set(0.0f, 0.0f, diameter, diameter);
            this.path.reset();
            // The arc starts at 180 degrees (the left point) and sweeps 180 degrees over the top
            // to the right point.
            this.path.addArc(this.bounds, 180.0f, 180.0f);
            final float measureText = this.getPaint().measureText((String)this.getText());
            final float centerOffset = (this.getMeasuredWidth() - measureText) / 2.0f;
            final float halfTextWidth = measureText / 2.0f;
            final Paint.FontMetrics fontMetrics = this.getPaint().getFontMetrics();
            final float verticalOffset = fontMetrics.descent - fontMetrics.ascent - 5.0f;
            canvas.save();
            canvas.translate(-radius + halfTextWidth, 0.0f);
            // radius * pi / 2 is a quarter of the circumference, which is the top of the arc, so
            // subtracting half the text width centers the text there. For example, a width of 360
            // gives about 282.7 - halfTextWidth. verticalOffset shifts the text below the path by
            // the line height minus 5.
            canvas.drawTextOnPath((String)this.getText(), this.path, (float)(radius * Math.PI / 2.0 - halfTextWidth) + centerOffset, verticalOffset, this.getPaint());
            canvas.restore();
        }
        else {
            super.onDraw(canvas);
        }
    }
}
