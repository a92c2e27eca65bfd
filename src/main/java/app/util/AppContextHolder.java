package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lorberia.browser.R;

import org.json.JSONObject;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Holds the application context, set by GlobalContextInitializer when androidx.startup runs, and the
 * small helpers that are read with it.
 */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Hands every value the live data takes, while the owner is active, to the handler.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void observe(LifecycleOwner owner, LiveData data, Function1 handler) {
        data.observe(owner, handler::invoke);
    }

    public static JSONObject toJson(Map<?, ?> map) {
        return new JSONObject(map);
    }

    /**
     * The statistics app id, from the "AppCode" meta-data of the application; 0 when it has none.
     */
    public static int getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? 0 : metaData.getInt("AppCode", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * The signed-in account id the statistics carry; a watch app without an account sends "0".
     */
    public static String getSsoid(Context context) {
        return "0";
    }

    /**
     * Attributes of the circle page-loading indicator, in the order CircleProgressBar reads them:
     * 0 duration, 1 anti-alias, 3 stroke width, 8 start angle, 9 sweep angle.
     */
    public static final int[] circleProgressBarAttrs = {R.attr.circleAnimDuration, R.attr.circleAntiAlias, R.attr.circleBackgroundColor, R.attr.circleBarWidth, R.attr.circleMax, R.attr.circleProgress, R.attr.circleProgressColor, R.attr.circleRoundCap, R.attr.circleStartAngle, R.attr.circleSweepAngle};
}
