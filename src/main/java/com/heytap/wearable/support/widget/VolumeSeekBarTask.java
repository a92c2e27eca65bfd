/*
 * Runs one of two VolumeSeekBar actions chosen by kind. Kind 0 calls releaseTrack, and any other
 * value animates the thumb with animateThumb(2, false).
 */
package com.heytap.wearable.support.widget;

import android.view.animation.PathInterpolator;

public final class VolumeSeekBarTask implements Runnable {
    public final VolumeSeekBar seekBar;
    public final int kind;

    public VolumeSeekBarTask(VolumeSeekBar seekBar, int kind) {
        this.kind = kind;
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VolumeSeekBar.releaseTrack(this.seekBar);
                return;
            default:
                PathInterpolator pathInterpolator = VolumeSeekBar.standardInterpolator;
                this.seekBar.animateThumb(2, false);
                return;
        }
    }
}
