/*
 * Lays the dots out in a straight horizontal row near the bottom edge, with the centre page at the
 * horizontal middle and a fixed spacing between dots.
 */
package com.heytap.wearable.support.widget.pageindicator;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class RectangularCanvasTransformer implements HeyWearPageIndicatorDrawable.CanvasTransformer {
    public final float distance;
    public final float dotMargin;
    public final float dotRadius;

    public RectangularCanvasTransformer(float dotRadius, float distance, float dotMargin) {
        this.distance = distance;
        this.dotRadius = dotRadius;
        this.dotMargin = dotMargin;
    }

    @Override
    public final void moveToNextDot(Rect bounds, Canvas canvas) {
        canvas.translate(distance, 0f);
    }

    @Override
    public final void translateToPage(Rect bounds, Canvas canvas, int position, float page) {
        // The first visible dot sits (centre - first) spacings left of the middle: width 200,
        // spacing 10, centre 14.5 and first 0 give x = 100 - 145 = -45.
        canvas.translate(bounds.width() / 2f - (page - position) * distance,
                bounds.height() - dotMargin - dotRadius / 2f);
    }
}
