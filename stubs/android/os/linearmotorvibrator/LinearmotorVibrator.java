package android.os.linearmotorvibrator;

/**
 * Stands in for the watch vendor's linear-motor vibrator service ("linearmotor"), which only the
 * vendor's system images have and no registry serves. No system here offers the service, so
 * Context.getSystemService("linearmotor") gives null: the feature is absent.
 */
public class LinearmotorVibrator {
    public void vibrate(WaveformEffect effect) {
    }
}
