/*
 * Gives a view an oval outline sized to the HeyRoundImageAntiAlias passed in, whichever view
 * getOutline is called for.
 */
package com.heytap.wearable.support.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class OvalOutlineProvider extends ViewOutlineProvider {
    public final HeyRoundImageAntiAlias roundImage;

    public OvalOutlineProvider(HeyRoundImageAntiAlias imageView) {
        this.roundImage = imageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, this.roundImage.getWidth(), this.roundImage.getHeight());
    }
}
