package com.heytap.wearable.support.recycler.widget;

import android.content.Context;

/**
 * The widget library's vertical list layout: androidx's LinearLayoutManager, which reads nothing
 * from the context, so it may also be made without one.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager() {
        super(null);
    }

    public LinearLayoutManager(Context context) {
        super(context);
    }
}
