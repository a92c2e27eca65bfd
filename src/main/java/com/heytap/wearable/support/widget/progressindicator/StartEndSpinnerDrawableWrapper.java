/*
 * Holds a spinner drawable's start and end angles behind @Keep getters and setters, which can be
 * reached by property name.
 */
package com.heytap.wearable.support.widget.progressindicator;

import androidx.annotation.Keep;

public final class StartEndSpinnerDrawableWrapper {

    /**
     * Both angles are kept as given; nothing here bounds or normalizes them.
     */
    public float startAngle;
    public float endAngle;

    @Keep
    public float getEndAngle() {
        return this.endAngle;
    }

    @Keep
    public float getRotation() {
        throw null;
    }

    @Keep
    public float getStartAngle() {
        return this.startAngle;
    }

    @Keep
    public void setEndAngle(float angle) {
        this.endAngle = angle;
        throw null;
    }

    @Keep
    public void setRotation(float rotation) {
        throw null;
    }

    @Keep
    public void setStartAngle(float angle) {
        this.startAngle = angle;
        throw null;
    }
}
