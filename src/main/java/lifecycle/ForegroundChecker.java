package lifecycle;

import android.app.ActivityManager;

/**
 * Whether the browser is what the user sees now: its process is of foreground importance.
 */
public final class ForegroundChecker {
    private ForegroundChecker() {
    }

    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
