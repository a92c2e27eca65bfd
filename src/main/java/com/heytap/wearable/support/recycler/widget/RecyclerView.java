/*
 * Lets code and layouts name the widget library's package for the list view; each constructor
 * passes its arguments to the matching androidx constructor, and the attribute ones serve layout
 * inflation.
 */
package com.heytap.wearable.support.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The widget library's list view: androidx's RecyclerView.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
