package com.heytap.wearable.support.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The widget library's list view: androidx's RecyclerView, with the short names the app's code
 * uses for its view holder (a0_2) and for addItemDecoration (i).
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

    public void i(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public abstract static class a0_2 extends ViewHolder {
        public a0_2(View itemView) {
            super(itemView);
        }
    }
}
