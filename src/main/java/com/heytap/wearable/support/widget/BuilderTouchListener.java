/*
 * Touch listener that reports each touch as handled and holds a HeyDialog builder only for its
 * params.
 */
package com.heytap.wearable.support.widget;

import android.view.MotionEvent;
import android.view.View;

public final class BuilderTouchListener implements View.OnTouchListener {
    public final HeyDialog.Builder builder;

    public BuilderTouchListener(HeyDialog.Builder builder) {
        this.builder = builder;
    }

    // Consumes every touch.
    public final boolean onTouch(View view, MotionEvent event) {
        // Acts only as a null check: a null params throws here.
        this.builder.params.getClass();
        return true;
    }
}
