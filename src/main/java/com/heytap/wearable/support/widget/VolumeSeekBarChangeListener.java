/*
 * Keeps a VolumeSeekBar's volume icon and thumb in step with touch. onProgressChanged picks an
 * icon from four bands, mute, low, mid and high. During a drag it plays an animated transition
 * when the band changes; otherwise it sets a static icon from the progress as a share of the
 * maximum. onStartTrackingTouch marks the drag, drops a pending waveRunnable and animates the
 * thumb. onStopTrackingTouch animates the thumb back and reposts waveRunnable after 300 ms.
 * lastProgress, written after every change, is the starting point for the next transition.
 */
package com.heytap.wearable.support.widget;

import util.StringBuilderUtil;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.Log;
import android.widget.SeekBar;

import androidx.fragment.app.LogViewUtils;

import com.lorberia.browser.R;

public final class VolumeSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final VolumeSeekBar seekBar;

    public VolumeSeekBarChangeListener(VolumeSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("VolumeSeekBar", "progress: " + progress + " ,fromUser: " + fromUser);

        VolumeSeekBar volumeSeekBar = this.seekBar;

        // Without a volume icon, only lastProgress is updated.
        if (volumeSeekBar.volumeImage != null) {
            Log.d("VolumeSeekBar", StringBuilderUtil.newBuilder("mNeedVolumeIconAnim = ").append(volumeSeekBar.userDragging).append("  progress = ").append(volumeSeekBar.getProgress())
                    .append("  mLastProgress = ").append(volumeSeekBar.lastProgress).append("  max = ").append(volumeSeekBar.getMax()).toString());

            // userDragging is set in onStartTrackingTouch, before the drag's progress changes
            // arrive.
            if (volumeSeekBar.userDragging) {

                // Animate the icon only when the volume level actually changes.
                if ((!(volumeSeekBar.lastProgress <= 0) || !(progress <= 0)) && ((!volumeSeekBar.isLowLevel(volumeSeekBar.lastProgress) || !volumeSeekBar.isLowLevel(progress)) && ((!volumeSeekBar.isMidLevel(volumeSeekBar.lastProgress) || !volumeSeekBar.isMidLevel(progress)) && (!volumeSeekBar.isHighLevel(volumeSeekBar.lastProgress) || !volumeSeekBar.isHighLevel(progress)))))
                {

                    // The transition still playing is stopped before the icon is swapped.
                    if (volumeSeekBar.waveDrawable != null && volumeSeekBar.waveDrawable.isRunning()) {
                        volumeSeekBar.waveDrawable.stop();
                    }

                    // One drawable is chosen for each ordered pair of different bands, twelve
                    // pairs in all.
                    if ((volumeSeekBar.lastProgress <= 0) && volumeSeekBar.isLowLevel(progress)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_mute_to_light_anim, volumeSeekBar.volumeImage);
                    } else if ((volumeSeekBar.lastProgress <= 0) && volumeSeekBar.isMidLevel(progress)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_mute_to_middle_anim, volumeSeekBar.volumeImage);
                    } else if ((volumeSeekBar.lastProgress <= 0) && volumeSeekBar.isHighLevel(progress)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_mute_to_high_anim, volumeSeekBar.volumeImage);
                    } else if (volumeSeekBar.isLowLevel(volumeSeekBar.lastProgress) && (progress <= 0)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_light_to_mute_anim, volumeSeekBar.volumeImage);
                    } else if (volumeSeekBar.isLowLevel(volumeSeekBar.lastProgress) && volumeSeekBar.isMidLevel(progress)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_light_to_middle_anim, volumeSeekBar.volumeImage);
                    } else if (volumeSeekBar.isLowLevel(volumeSeekBar.lastProgress) && volumeSeekBar.isHighLevel(progress)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_light_to_high_anim, volumeSeekBar.volumeImage);
                    } else if (volumeSeekBar.isMidLevel(volumeSeekBar.lastProgress) && (progress <= 0)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_middle_to_mute_anim, volumeSeekBar.volumeImage);
                    } else if (volumeSeekBar.isMidLevel(volumeSeekBar.lastProgress) && volumeSeekBar.isLowLevel(progress)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_middle_to_light_anim, volumeSeekBar.volumeImage);
                    } else if (volumeSeekBar.isMidLevel(volumeSeekBar.lastProgress) && volumeSeekBar.isHighLevel(progress)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_middle_to_high_anim, volumeSeekBar.volumeImage);
                    } else if (volumeSeekBar.isHighLevel(volumeSeekBar.lastProgress) && (progress <= 0)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_high_to_mute_anim, volumeSeekBar.volumeImage);
                    } else if (volumeSeekBar.isHighLevel(volumeSeekBar.lastProgress) && volumeSeekBar.isLowLevel(progress)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_high_to_light_anim, volumeSeekBar.volumeImage);
                    } else if (volumeSeekBar.isHighLevel(volumeSeekBar.lastProgress) && volumeSeekBar.isMidLevel(progress)) {
                        LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_high_to_middle_anim, volumeSeekBar.volumeImage);
                    }

                    // The icon's new drawable is kept in waveDrawable, so the next band change can
                    // stop it.
                    volumeSeekBar.waveDrawable = (AnimatedVectorDrawable) volumeSeekBar.volumeImage.getDrawable();
                    volumeSeekBar.waveDrawable.start();
                }
            } else if (volumeSeekBar.getProgress() == 0) {
                LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_mute, volumeSeekBar.volumeImage);
            } else if (volumeSeekBar.getProgress() <= volumeSeekBar.getMax() / 3) {
                LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_light, volumeSeekBar.volumeImage);
            } else if (volumeSeekBar.getProgress() <= (volumeSeekBar.getMax() / 3) * 2) {
                LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_middle, volumeSeekBar.volumeImage);
            } else if (volumeSeekBar.getProgress() <= volumeSeekBar.getMax()) {
                LogViewUtils.setImage(volumeSeekBar, R.drawable.hey_volume_high, volumeSeekBar.volumeImage);
            }
        }
        // Written on every call, with or without an icon, so the next transition is measured from
        // this value.
        volumeSeekBar.lastProgress = progress;
        if (volumeSeekBar.trackTouch == 0 || volumeSeekBar.isAccessibilityFocused()) {
            volumeSeekBar.getClass();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        VolumeSeekBar volumeSeekBar = this.seekBar;
        volumeSeekBar.userDragging = true;
        // Removes a wave restart still pending from the last onStopTrackingTouch.
        volumeSeekBar.handler.removeCallbacks(volumeSeekBar.waveRunnable);
        this.seekBar.animateThumb(1, true);
        VolumeSeekBar volumeSeekBar2 = this.seekBar;
        // grabTrack runs only when trackTouch is -1.
        if (volumeSeekBar2.trackTouch == -1) {
            VolumeSeekBar.grabTrack(volumeSeekBar2);
            this.seekBar.getClass();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        VolumeSeekBar volumeSeekBar = this.seekBar;
        // Nothing happens unless trackTouch is 0.
        if (volumeSeekBar.trackTouch == 0) {
            volumeSeekBar.getClass();
            this.seekBar.animateThumb(1, false);
            VolumeSeekBar volumeSeekBar2 = this.seekBar;
            // waveRunnable runs 300 ms after release; a new drag within that time removes it
            // first.
            volumeSeekBar2.handler.postDelayed(volumeSeekBar2.waveRunnable, 300);
        }
    }
}
