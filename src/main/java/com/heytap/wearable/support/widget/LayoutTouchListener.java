/*
 * Passes every touch the view receives to its SingleBaseItem's onTouchEvent and returns false, so
 * the touched view still handles the event itself.
 */
package com.heytap.wearable.support.widget;

import android.view.MotionEvent;
import android.view.View;

public final class LayoutTouchListener implements View.OnTouchListener {

    public LayoutTouchListener(SingleBaseItem layout) {
        this.layout = layout;
    }

    public final SingleBaseItem layout;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.layout.onTouchEvent(event);
        return false;
    }
}
