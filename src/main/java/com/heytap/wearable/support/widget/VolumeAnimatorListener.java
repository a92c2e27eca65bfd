/*
 * Acts only when its animation starts, and then starts the seek bar's wave animation. The wave
 * lasts fastWaveDuration when useMaxProgress is true and waveDuration otherwise; cancel, end and
 * repeat are ignored.
 */
package com.heytap.wearable.support.widget;

import android.animation.Animator;
import android.view.animation.PathInterpolator;

public final class VolumeAnimatorListener implements Animator.AnimatorListener {

    public final VolumeSeekBar seekBar;
    /**
     * Fixed at construction, so every start of the animation uses the same duration.
     */
    public final boolean useMaxProgress;

    public VolumeAnimatorListener(VolumeSeekBar seekBar, boolean useMaxProgress) {
        this.seekBar = seekBar;
        this.useMaxProgress = useMaxProgress;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        VolumeSeekBar seekBar = this.seekBar;

        int duration = useMaxProgress ? seekBar.fastWaveDuration : seekBar.waveDuration;

        PathInterpolator pathInterpolator = VolumeSeekBar.standardInterpolator;

        seekBar.startWaveAnimation(duration);
    }
}
