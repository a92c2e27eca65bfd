package android.os;

/**
 * Stands in for the watch vendor's hidden system call that switches a dual-system watch from its
 * low-power system to Android, which only the vendor's system images have and no registry serves.
 * No system here has the low-power side, so there is never anything to switch: the call reports
 * it absent (false).
 */
public final class BmManager {
    private BmManager() {
    }

    public static boolean switchToAndroidIfNeeded(boolean wait, boolean showAndroid, String reason) {
        return false;
    }
}
