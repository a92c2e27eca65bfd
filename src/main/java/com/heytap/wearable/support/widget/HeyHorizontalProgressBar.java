/*
 * Draws a horizontal progress bar either as one continuous bar (type 0) or as max separate
 * segments (type 1), with colors, max, progress and type read from attributes. setHeight fixes
 * barHeight and, for the segmented type, caps max at 10 and progress at max. onMeasure stores the
 * measured width and uses barHeight as the height, and onDraw lays out progressRect from those
 * stored sizes and the padding. Setters check their input before changing state, and only setMax
 * and setProgress call invalidate.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import browser.widget.BrowserUtils;
import com.lorberia.browser.R;

public class HeyHorizontalProgressBar extends View {
    public Paint bgPaint;
    public int progressBackgroundColor;
    public Paint progressPaint;
    public int progressColor;
    public int max;
    public int progress;
    
    public int barHeight;
    public int barType;
    public int measuredHeight;
    public int measuredWidth;

    public RectF progressRect;

    public Context context;
    public int min;

    public HeyHorizontalProgressBar(final Context context, final AttributeSet set) {
        super(context, set, 0);
        if (set != null) {
            // With no AttributeSet, colors, max, progress and type keep Java's zero defaults.
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, BrowserUtils.progressBarAttrs, 0, 0);
            this.progressBackgroundColor = obtainStyledAttributes.getColor(0, Color.parseColor("#FFFFFFFF"));
            this.progressColor = obtainStyledAttributes.getColor(4, Color.parseColor("#4C65FF"));
            this.max = obtainStyledAttributes.getInt(2, 10);
            this.progress = obtainStyledAttributes.getInt(1, 0);
            this.barType = obtainStyledAttributes.getInt(5, 0);
            obtainStyledAttributes.recycle();
        }
        this.context = context;
        (this.bgPaint = new Paint()).setStyle(Paint.Style.FILL);
        // barHeight is still zero here because setHeight runs at the end of the constructor; both
        // paints use FILL, so the drawn height comes from progressRect, not the stroke width.
        this.bgPaint.setStrokeWidth(this.barHeight);
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setColor(this.progressBackgroundColor);
        (this.progressPaint = new Paint()).setStyle(Paint.Style.FILL);
        this.progressPaint.setStrokeWidth(this.barHeight);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setColor(this.progressColor);
        this.progressRect = new RectF();
        this.setHeight(context);
    }
    
    private int getWidthByType() {
        int dimension = 0;
        int dimenId = 0;
        final int barType = this.barType;
        Resources resources = null;
        // Types 0 and 1 read the same width dimension; any other type returns a fixed 168 pixels.
        switch (barType) {
            default: {
                dimension = 168;
                break;
            }
            case 0: {
                resources = this.context.getResources();
                dimenId = R.dimen.hey_horizontal_segment_progress_bar_width_def;
                break;
            }
            case 1: {
                resources = this.context.getResources();
                dimenId = R.dimen.hey_horizontal_segment_progress_bar_width_def;
                break;
            }
        }
        if (resources != null) {
            dimension = (int)resources.getDimension(dimenId);
        }
        return dimension;
    }
    
    private void setHeight(final Context context) {
        final int barType = this.barType;
        Resources resources = null;
        switch (barType) {
            default: {
                resources = context.getResources();
                break;
            }
            case 0: {
                resources = context.getResources();
                break;
            }
            case 1: {
                // The segmented bar caps max at 10 segments and keeps progress within it.
                if (this.max > 10) {
                    this.max = 10;
                }
                if (this.progress > this.max) {
                    this.progress = this.max;
                }
                resources = context.getResources();
                break;
            }
        }
        if (resources != null) {
            // Every type ends up with the same height dimension.
            this.barHeight = (int)resources.getDimension(R.dimen.hey_horizontal_normal_progress_bar_height_def);
        }
    }
    
    public int getMax() {
        return this.max;
    }
    
    public int getMin() {
        return this.min;
    }
    
    public int getProgress() {
        return this.progress;
    }
    
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = 0;
        Label_0193: {
            switch (this.barType) {
                case 1: {
                    contentWidth = this.measuredWidth - this.getPaddingStart() - this.getPaddingEnd();
                    break Label_0193;
                }
                case 0: {
                    // Example: a width of 200 with padding 10 on each side, progress 3 and max 10
                    // gives a fraction of 0.3 and progressEnd = 10 + 180 × 0.3 = 64.
                    final float progressFraction = this.progress / (float)this.max;
                    final float progressEnd = this.getPaddingStart() + (this.measuredWidth - this.getPaddingStart() - this.getPaddingEnd()) * progressFraction;
                    this.progressRect.left = (float)this.getPaddingStart();
                    this.progressRect.top = (this.measuredHeight - this.barHeight) / 2.0f + this.getPaddingTop();
                    this.progressRect.right = (float)(this.measuredWidth - this.getPaddingEnd());
                    this.progressRect.bottom = this.progressRect.top + this.barHeight;
                    // The background is drawn at full width first, then the same rect, cut short
                    // at progressEnd, is drawn over it in the progress color.
                    canvas.drawRoundRect(this.progressRect, 10.0f, 10.0f, this.bgPaint);
                    this.progressRect.right = progressEnd;
                    canvas.drawRoundRect(this.progressRect, 10.0f, 10.0f, this.progressPaint);
                    return;
                }
                default: {
                    return;
                }
            }
        }
        // Segmented bar: max segments separated by 4px gaps
        final float segmentWidth = (float)(contentWidth - (this.max - 1) * 4) / this.max;
        this.progressRect.left = (float)this.getPaddingStart();
        this.progressRect.top = (this.measuredHeight - this.barHeight) / 2.0f + this.getPaddingTop();
        // A placeholder: the first pass sets right = left + segmentWidth, and each later pass starts
        // 4 px after the previous right.
        this.progressRect.right = (float)0;
        this.progressRect.bottom = this.progressRect.top + this.barHeight;
        // Example: a content width of 180 with max 10 gives segmentWidth = (180 − 9 × 4) / 10 =
        // 14.4, so segments span 10–24.4, 28.4–42.8 and so on.
        for (int i = 0; i < this.max; ++i) {
            if (i > 0) {
                final RectF progressRect = this.progressRect;
                progressRect.left = progressRect.right + 4.0f;
            }
            final RectF progressRect2 = this.progressRect;
            progressRect2.right = progressRect2.left + segmentWidth;
            // Segments with an index below progress get the progress paint, so progress 3 fills
            // the first three and progress 0 fills none.
            if (i < this.progress) {
                canvas.drawRoundRect(this.progressRect, 10.0f, 10.0f, this.progressPaint);
            }
            else {
                canvas.drawRoundRect(this.progressRect, 10.0f, 10.0f, this.bgPaint);
            }
        }
    }
    
    /**
     * AT_MOST caps the width at the type width. EXACTLY and UNSPECIFIED keep the spec size.
     * Height is always barHeight, regardless of the height spec.
     */
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // super.onMeasure runs first, but setMeasuredDimension below replaces its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int mode = MeasureSpec.getMode(widthMeasureSpec);
        int min = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            default: {
                min = 168;
                break;
            }
            case MeasureSpec.AT_MOST: {
                // Example: AT_MOST 120 with a larger type width yields 120.
                min = Math.min(this.getWidthByType(), min);
                break;
            }
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        this.measuredWidth = min;
        // measuredWidth and measuredHeight are cached for onDraw, which reads them instead of
        // getWidth and getHeight.
        this.measuredHeight = this.barHeight;
        this.setMeasuredDimension(min, this.measuredHeight);
    }
    
    public void setBarType(final int type) {
        // Only types 0 and 1 are accepted; other values leave the type unchanged.
        if (type != 0 && type != 1) {
            return;
        }
        if (this.barType != type) {
            this.barType = type;
            // Re-running setHeight on a switch to type 1 applies the 10-segment cap to the current
            // max and progress.
            this.setHeight(this.context);
        }
    }
    
    /**
     * Negative values are ignored. For type 1, max is capped at 10 to match setHeight. A max below
     * the progress pulls the progress down to it.
     */
    public void setMax(final int max) {
        if (max < 0) {
            return;
        }
        if (this.barType == 1 && max > 10) {
            this.max = 10;
            return;
        }
        this.max = max;
        if (this.progress > max) {
            this.progress = max;
        }
        this.invalidate();
    }
    
    public void setMin(final int min) {
        if (min < 0) {
            return;
        }
        // min only gates setProgress; it does not clamp the current progress or change drawing.
        this.min = min;
    }
    
    public void setProgress(final int progress) {
        // Values outside 0..max are dropped silently, and so are values below min or equal to the
        // current progress, which skip the redraw.
        if (progress < 0 || progress > this.max) {
            return;
        }
        if (progress != this.progress && progress >= this.min) {
            this.progress = progress;
            this.invalidate();
        }
    }
    
    public void setProgressBackgroundColor(final int color) {
        this.progressBackgroundColor = color;
        // This updates the paint directly; the new color shows on the next draw.
        this.bgPaint.setColor(color);
    }
    
    public void setProgressColor(final int color) {
        this.progressColor = color;
        this.progressPaint.setColor(color);
    }
}
