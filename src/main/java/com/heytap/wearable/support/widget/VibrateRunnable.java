/*
 * Plays a CrownVibrator effect with the stored effect type when run. Kind 0 goes through
 * playEffect, and any other value goes through playEffectAsync.
 */
package com.heytap.wearable.support.widget;

public final class VibrateRunnable implements Runnable {
    public final int effectType;

    public final CrownVibrator owner;
    public final int kind;

    public VibrateRunnable(CrownVibrator crownVibrator, int effectType, int kind) {
        this.kind = kind;
        this.owner = crownVibrator;
        this.effectType = effectType;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CrownVibrator.playEffect(this.owner, this.effectType);
                return;
            case 1:
            default:
                CrownVibrator.playEffectAsync(this.owner, this.effectType);
                return;
        }
    }
}
