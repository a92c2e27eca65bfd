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
            final float n = this.getResources().getDisplayMetrics().widthPixels * 1.0f;
            final float n2 = n / 2.0f;
            this.bounds.set(0.0f, 0.0f, n, n);
            this.path.reset();
            // The arc starts at 180 degrees (the left point) and sweeps 180 degrees over the top
            // to the right point.
            this.path.addArc(this.bounds, 180.0f, 180.0f);
            final float measureText = this.getPaint().measureText((String)this.getText());
            final float n3 = (this.getMeasuredWidth() - measureText) / 2.0f;
            final float n4 = measureText / 2.0f;
            final Paint.FontMetrics fontMetrics = this.getPaint().getFontMetrics();
            final float n5 = fontMetrics.descent - fontMetrics.ascent - 5.0f;
            canvas.save();
            canvas.translate(-n2 + n4, 0.0f);
            // n2 * pi / 2 is a quarter of the circumference, which is the top of the arc, so
            // subtracting half the text width centers the text there. For example, a width of 360
            // gives about 282.7 - n4. n5 shifts the text below the path by the line height minus
            // 5.
            canvas.drawTextOnPath((String)this.getText(), this.path, (float)(n2 * 3.141592653589793 / 2.0 - n4) + n3, n5, this.getPaint());
            canvas.restore();
        }
        else {
            super.onDraw(canvas);
        }
    }
}
