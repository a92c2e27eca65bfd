package app.haptic;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Haptic ticks for scrolling: the caller adds scrolled pixels to totalScrollPixels and plays a
 * tick every tickIntervalPixels, plus one held back for the edge (hasPendingScroll).
 */
public final class HapticScrollFeedbackProvider {
    public final View view;
    public boolean enabled;
    public boolean hasPendingScroll;
    public int tickIntervalPixels;
    public int totalScrollPixels;
    private int deviceId = -1;
    private int source = -1;
    private int axis = -1;

    public HapticScrollFeedbackProvider(View view) {
        this.view = view;
    }

    /**
     * Reads the system's haptic settings for a new device, source or axis; the tick count starts
     * again then.
     */
    public void onScrollEvent(int deviceId, int source, int axis) {
        if (this.deviceId == deviceId && this.source == source && this.axis == axis) {
            return;
        }
        this.deviceId = deviceId;
        this.source = source;
        this.axis = axis;
        ViewConfiguration config = ViewConfiguration.get(view.getContext());
        this.enabled = config.isHapticScrollFeedbackEnabled(deviceId, axis, source);
        this.tickIntervalPixels = config.getHapticScrollFeedbackTickInterval(deviceId, axis, source);
        this.totalScrollPixels = 0;
        this.hasPendingScroll = false;
    }

    public void performTick() {
        view.performHapticFeedback(HapticFeedbackConstants.SCROLL_TICK);
    }
}
