package com.airbnb.lottie;

import android.animation.ValueAnimator;

import app.webui.CircleProgressBar;
import app.webui.LineProgressBar;

import com.heytap.wearable.support.widget.VolumeSeekBar;

/**
 * The app's animator update listeners, one class with a selector: 1 sets a volume bar's thumb
 * height, 2 a circle progress bar's progress, 3 a line progress bar's progress; each then redraws.
 */
public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int type;

    public AnimatedValueListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (type) {
            case 1: {
                VolumeSeekBar seekBar = (VolumeSeekBar) target;
                seekBar.bgHeight = (Integer) valueAnimator.getAnimatedValue();
                seekBar.invalidate();
                return;
            }
            case 2: {
                CircleProgressBar circle = (CircleProgressBar) target;
                circle.progress = (Float) valueAnimator.getAnimatedValue();
                circle.invalidate();
                return;
            }
            case 3:
            default: {
                LineProgressBar line = (LineProgressBar) target;
                line.progress = (Float) valueAnimator.getAnimatedValue();
                line.invalidate();
                return;
            }
        }
    }
}
