package device;

import android.content.Context;
import android.content.res.Configuration;

import app.util.AppUtils;

/**
 * Screen and product checks of the watch widget library.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    // The app's one round-screen flag, set from the configuration when the app starts.
    public static boolean isRound(Context context) {
        return AppUtils.isScreenRound;
    }

    public static boolean isRoundDevice(Context context) {
        return AppUtils.isScreenRound;
    }

    /**
     * The vendor's square product line. The app's non-round screens use HeyCheckBox rows
     * (CacheClickListener reads getCheckBox()), so none of its devices is one.
     */
    public static boolean isSquareDevice(Context context) {
        return false;
    }

    // True in night mode; dialogs then draw their message in white.
    public static boolean isDarkTheme(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    // Vendor product rule for title bars without a back icon; no such product here.
    public static boolean hidesBackIcon(Context context) {
        return false;
    }

    // Vendor product rule for title bars that ignore back taps; no such product here.
    public static boolean disablesBackClick(Context context) {
        return false;
    }

    // Vendor product rule that moves item press feedback to the item head; no such product here.
    public static boolean useContentTouchArea(Context context) {
        return false;
    }
}
