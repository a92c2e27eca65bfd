/*
 * Gets the linear-motor vibrator system service and starts a HandlerThread named crown_vibrate
 * with a Handler on its looper. Each of its two static methods builds a one-shot waveform effect
 * of the given type and plays it, returning early when the service is missing. VibrateRunnable
 * chooses between them.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.linearmotorvibrator.LinearmotorVibrator;
import android.os.linearmotorvibrator.WaveformEffect;

public final class CrownVibrator {
    public Handler vibrateHandler;
    public VibrateRunnable vibrateTask;
    public HandlerThread vibrateThread;
    public LinearmotorVibrator vibrator;

    public CrownVibrator(Context context) {
        if (this.vibrator == null) {
            this.vibrator = (LinearmotorVibrator) context.getSystemService("linearmotor");
        }
        if (this.vibrateThread == null) {
            this.vibrateThread = new HandlerThread("crown_vibrate");
            this.vibrateThread.start();
        }
        // The handler is only created if the started thread already reports a looper.
        if (this.vibrateHandler == null && this.vibrateThread.getLooper() != null) {
            this.vibrateHandler = new Handler(this.vibrateThread.getLooper());
        }
    }

    public static void playEffect(CrownVibrator crownVibrator, int effectType) {
        // Plays the given effect type once, without looping, at strength 2. Without the service
        // there is nothing to play.
        if (crownVibrator.vibrator == null) {
            return;
        }
        crownVibrator.vibrator.vibrate(new WaveformEffect.Builder().setEffectType(effectType).setEffectStrength(2).setEffectLoop(false).build());
    }

    /**
     * Plays the same effect at the same strength as playEffect, on the calling thread; the handler
     * is not used here.
     */
    public static void playEffectAsync(CrownVibrator crownVibrator, int effectType) {
        if (crownVibrator.vibrator == null) {
            return;
        }
        crownVibrator.vibrator.vibrate(new WaveformEffect.Builder().setEffectType(effectType).setEffectStrength(2).setEffectLoop(false).build());
    }
}
