/*
 * Turns each animation update into a rotation for a VolumeSeekBar. waveRotation becomes
 * angleOffset plus the animated value times 360 degrees, and the bar is then redrawn.
 */
package com.heytap.wearable.support.widget;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

public final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float angleOffset;
    public final VolumeSeekBar seekBar;

    public RotationUpdateListener(VolumeSeekBar seekBar, float angleOffset) {
        this.seekBar = seekBar;
        this.angleOffset = angleOffset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        VolumeSeekBar seekBar = this.seekBar;
        float angleOffset = this.angleOffset;
        PathInterpolator interpolator = VolumeSeekBar.standardInterpolator;
        float angle = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // With an offset of 10 and an animated value of 0.25, the rotation is 100 degrees.
        seekBar.waveRotation = angleOffset + (angle * 360.0f);
        seekBar.invalidate();
    }
}
