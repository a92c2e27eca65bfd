/*
 * Places the dots on a circle inset from the screen edge by the margin plus the dot radius, one
 * roundAngle apart, to the right of the centre when vertical and below it when horizontal. The
 * drawable's setters change the public fields in place.
 */
package com.heytap.wearable.support.widget.pageindicator;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class RoundCanvasTransformer implements HeyWearPageIndicatorDrawable.CanvasTransformer {
    public float dotRadius;
    public float dotMargin;
    public float roundAngle;
    public boolean vertical;

    public RoundCanvasTransformer(float dotRadius, float dotMargin, float roundAngle, boolean vertical) {
        this.dotRadius = dotRadius;
        this.dotMargin = dotMargin;
        this.roundAngle = roundAngle;
        this.vertical = vertical;
    }

    @Override
    public final void moveToNextDot(Rect bounds, Canvas canvas) {
        // Steps back to the circle's centre, turns by one angle and steps out again, so the next
        // dot lands one roundAngle further along the same circle; the smaller half-side keeps the
        // circle inside the bounds.
        float translationX = (Math.min(bounds.width() / 2, bounds.height() / 2) - dotMargin - dotRadius);
        if (vertical) {
            canvas.translate(-1f * translationX, 0f);
            canvas.rotate(roundAngle);
            canvas.translate(translationX, 0f);
        } else {
            canvas.translate(0f, -1f * translationX);
            canvas.rotate(-1f * roundAngle);
            canvas.translate(0f, translationX);
        }
    }

    @Override
    public final void translateToPage(Rect bounds, Canvas canvas, int position, float page) {
        float translationX = (Math.min(bounds.width() / 2, bounds.height() / 2) - dotMargin - dotRadius);
        // Turns so the centre page lands at angle zero: roundAngle 5, first 0 and centre 14.5 give
        // -72.5 degrees for the first dot.
        float rotationAngle = (position - page) * roundAngle;
        canvas.translate(bounds.width() / 2f, bounds.height() / 2f);
        if (vertical) {
            canvas.rotate(rotationAngle);
            canvas.translate(translationX, 0f);
        } else {
            canvas.rotate(-1f * rotationAngle);
            canvas.translate(0f, translationX);
        }
    }
}
