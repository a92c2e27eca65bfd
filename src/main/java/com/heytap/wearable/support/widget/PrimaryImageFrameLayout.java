/*
 * A FrameLayout subclass built with a null Context, whose getPrimaryImageView returns null and
 * whose setPrimaryImage throws NullPointerException.
 */
package com.heytap.wearable.support.widget;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class PrimaryImageFrameLayout extends FrameLayout {
    protected PrimaryImageFrameLayout() {
        super(null);
    }

    public ImageView getPrimaryImageView() {
        return null;
    }

    public void setPrimaryImage(Drawable drawable) {
        throw null;
    }
}
