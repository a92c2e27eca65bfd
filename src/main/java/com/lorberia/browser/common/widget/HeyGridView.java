package com.lorberia.browser.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Custom grid view that wraps content without scrolling.
 * 
 * This class extends the standard GridView to provide custom measurement behavior that
 * allows the grid to expand to fit all its content without internal scrolling. It adjusts
 * the measurement specifications to accommodate the full content height.
 */
public final class HeyGridView extends GridView {

    public HeyGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Override height measurement with MeasureSpec.AT_MOST to disable scrolling
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
