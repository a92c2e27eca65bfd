package android.os.linearmotorvibrator;

/**
 * Stands in for the watch vendor's vibration effect of the linear-motor vibrator service (see
 * LinearmotorVibrator): an effect type played at a strength, once or looped.
 */
public class WaveformEffect {
    public final int effectType;
    public final int effectStrength;
    public final boolean effectLoop;

    WaveformEffect(int effectType, int effectStrength, boolean effectLoop) {
        this.effectType = effectType;
        this.effectStrength = effectStrength;
        this.effectLoop = effectLoop;
    }

    public static class Builder {
        private int effectType;
        private int effectStrength;
        private boolean effectLoop;

        public Builder setEffectType(int effectType) {
            this.effectType = effectType;
            return this;
        }

        public Builder setEffectStrength(int effectStrength) {
            this.effectStrength = effectStrength;
            return this;
        }

        public Builder setEffectLoop(boolean effectLoop) {
            this.effectLoop = effectLoop;
            return this;
        }

        public WaveformEffect build() {
            return new WaveformEffect(effectType, effectStrength, effectLoop);
        }
    }
}
