/*
 * LinearLayout subclass whose only constructor passes a null context upward.
 */
package com.heytap.wearable.support.widget;

import android.widget.LinearLayout;

public final class PlaceholderLayout extends LinearLayout {
    protected PlaceholderLayout() {
        super(null);
    }
}
