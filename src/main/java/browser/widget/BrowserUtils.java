/*
 * Static helpers for the browser's widgets and app services. The int arrays are attribute ID lists
 * for obtainStyledAttributes; DownloadButtonView, for example, reads downloadButtonAttrs. The
 * color helpers move between sRGB channels, CIE L* and XYZ using the D65 white point. installApk
 * hands an APK to the system installer through a FileProvider URI and then stores the package name
 * and path in BrowserSettings. The statistics methods build small parameter maps and queue uploads
 * on a shared executor. All of these reach the application Context through AppContextHolder, and
 * the class also acts as a Gson ObjectConstructor that yields sorted maps.
 */
package browser.widget;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.lorberia.browser.R;

import com.airbnb.lottie.parser.moshi.JsonReader;

import com.airbnb.lottie.parser.IntegerParser;

import com.google.gson.internal.ObjectConstructor;

import app.log.AppLog;

import androidx.core.graphics.ColorUtils;

import app.browser.core.BrowserSettings;

import statlog.StatLogConfig;

import app.stats.ExecutorHolder;
import app.stats.StatsUploadTask;

import app.util.AppContextHolder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class BrowserUtils implements ObjectConstructor<Object> {
    /**
     * A reader's TypedArray index i refers to element i of its array, so reordering or inserting
     * entries changes what every existing index in the consuming widget means.
     */
    public static final int[] arcLayoutAttrs = {R.attr.isArcLayout};
    public static final int[] checkBoxAttrs = {R.attr.HeyCheckBoxState, R.attr.HeyCheckBoxStateList, R.attr.HeyCheckBoxStyle, R.attr.HeyCheckboxSize, R.attr.HeyCheckboxStateAllSelect, R.attr.HeyCheckboxStatePartSelect};
    public static final int[] progressBarAttrs = {R.attr.backgroundBarColor, R.attr.curProgress, R.attr.maxProgress, R.attr.minProgress, R.attr.progressBarColor, R.attr.progressBarType};
    public static final int[] imageButtonAttrs = {R.attr.heyImageButtonType};
    public static final int[] clockTextAttrs = {R.attr.heyEllipsize, R.attr.heyShowClock, R.attr.heyShowIcon, R.attr.heyText};
    public static final int[] summaryItemAttrs = {R.attr.heyMinorImage, R.attr.heyPrimaryImage, R.attr.heyShowIcon, R.attr.heyShowMinorImage, R.attr.heySummaryText, R.attr.heyText};
    public static final int[] wheelPickerAttrs = {R.attr.heyAlternativeHint, R.attr.heyAlternativeTextArrayWithMeasureHint, R.attr.heyAlternativeTextArrayWithoutMeasureHint, R.attr.heyDividerColor, R.attr.heyDividerHeight, R.attr.heyDividerMarginLeft, R.attr.heyDividerMarginRight, R.attr.heyEmptyItemHint, R.attr.heyFontFamily, R.attr.heyHintText, R.attr.heyItemPaddingHorizontal, R.attr.heyItemPaddingVertical, R.attr.heyMarginEndOfHint, R.attr.heyMarginStartOfHint, R.attr.heyMaxValue, R.attr.heyMinValue, R.attr.heyRespondChangeInMainThread, R.attr.heyRespondChangeOnDetached, R.attr.heyShowDivider, R.attr.heyShownCount, R.attr.heyTextArray, R.attr.heyTextColorHint, R.attr.heyTextColorNormal, R.attr.heyTextColorSelected, R.attr.heyTextColorSelectedFocused, R.attr.heyTextEllipsize, R.attr.heyTextSizeHint, R.attr.heyTextSizeNormal, R.attr.heyTextSizeSelected, R.attr.heyWrapSelectorWheel};
    public static final int[] radiusAttrs = {R.attr.heyRadius, R.attr.heyUseClip};
    public static final int[] cornerBackgroundAttrs = {R.attr.heyBackgroundColor, R.attr.heyCornerRadius, R.attr.heyUseClip};
    public static final int[] imageTextAttrs = {R.attr.heyMinorImage, R.attr.heyPrimaryImage, R.attr.heyShowMinorImage, R.attr.heyText};
    public static final int[] textOnlyAttrs = {R.attr.heyText};
    public static final int[] leftImageAttrs = {android.R.attr.paddingTop, android.R.attr.paddingBottom, android.R.attr.paddingStart, android.R.attr.paddingEnd, R.attr.heyLeftImage, R.attr.heyLeftImageHeight, R.attr.heyLeftImageWidth, R.attr.heyPrimaryImage, R.attr.heyText};
    public static final int[] boolTextAttrs = {R.attr.heyBoolTextColor, R.attr.heyBoolTextMarginIcon, R.attr.heyBoolTextSize, R.attr.heyFontFamily, R.attr.heyIcon, R.attr.heyImageBtnIcon, R.attr.heyImageBtnMarginContent, R.attr.heyImageBtnMarginSummary, R.attr.heyShapeBtnMarginContent, R.attr.heyShapeBtnMarginSummary, R.attr.heyShapeBtnText, R.attr.heySummaryText, R.attr.heySummaryTextColor, R.attr.heySummaryTextSize, R.attr.heyText, R.attr.heyTextColor, R.attr.heyTextMarginIcon, R.attr.heyTextSize};
    public static final int[] switchBarAttrs = {R.attr.barCheckedColor, R.attr.barCheckedDisabledColor, R.attr.barHeight, R.attr.barUncheckedColor, R.attr.barUncheckedDisabledColor, R.attr.barWidth, R.attr.circlePadding, R.attr.heyBarPaddingHorizontal, R.attr.heyBarPaddingVertical, R.attr.innerCircleCheckedDisabledColor, R.attr.innerCircleColor, R.attr.innerCircleUncheckedDisabledColor, R.attr.innerCircleWidth, R.attr.isLoaddingStyle, R.attr.loadingDrawable, R.attr.outerCircleCheckedDisabledColor, R.attr.outerCircleColor, R.attr.outerCircleStrokeWidth, R.attr.outerCircleUncheckedDisabledColor, R.attr.outerCircleWidth, R.attr.themeEnable, R.attr.themedCheckedDrawable, R.attr.themedLoadingCheckedBackground, R.attr.themedLoadingDrawable, R.attr.themedLoadingUncheckedBackground, R.attr.themedUncheckedDrawable};
    public static final int[] spinnerAttrs = {android.R.attr.gravity, android.R.attr.level, R.attr.fullSweepAngle, R.attr.showEmptySweepAngle, R.attr.spinnerProgressColor, R.attr.spinnerRotation, R.attr.spinnerStartAngle, R.attr.spinnerSweepAngle, R.attr.spinnerTrackColor, R.attr.spinnerTrackEndAngle, R.attr.spinnerTrackStartAngle, R.attr.spinnerTrackWidth};
    public static final int[] recyclerViewAttrs = {android.R.attr.orientation, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
    public static final int[] dotIndicatorAttrs = {R.attr.dotOrientation, R.attr.dotRoundAngle, R.attr.margin, R.attr.radius, R.attr.selectedColor, R.attr.unselectedColor};
    /**
     * DownloadButtonView reads index 0 as background color, 1 as label text, 2 as text color and 3
     * as text size, in this order.
     */
    public static final int[] downloadButtonAttrs = {R.attr.heyDownloadButtonBackground, R.attr.heyDownloadButtonText, R.attr.heyDownloadButtonTextColor, R.attr.heyDownloadButtonTextSize};
    public static final int[] emptyIntArray = new int[0];
    public static final Object[] emptyObjectArray = new Object[0];
    /**
     * Both instances have no fields, so construct and c behave the same whichever one is used.
     */
    public static final BrowserUtils defaultInstance = new BrowserUtils();
    public static final BrowserUtils secondaryInstance = new BrowserUtils();
    public static final int[] colorSpaceAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
    public static final int[] fontProviderAttrs = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
    public static final int[] fontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
    public static final float[][] bradfordMatrix = {new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] inverseBradfordMatrix = {new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
    /**
     * D65 reference white in XYZ on the 0..100 scale; labToColor multiplies each entry by the
     * matching normalized ratio.
     */
    public static final float[] whitePointD65 = {95.047f, 100.0f, 108.883f};
    public static final float[][] srgbToXyzMatrix = {new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};

    // Returns the index of the value, or the bitwise complement of its insertion point.
    public static int binarySearchLong(long[] array, int size, long value) {
        // Only the first size elements are searched, and they must be sorted ascending; with
        // duplicates, any matching index may be returned.
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        // Example: array {2, 5, 9}, size 3, value 6. mid 1 (5 < 6) sets low to 2, mid 2 (9 > 6)
        // sets high to 1, and the loop returns ~2 = -3, from which the caller recovers insertion
        // point 2 as ~result.
        return ~low;
    }

    public static final void installApk(File file) {
        if (!file.exists()) {
            AppLog.warn("SystemInstallUtils", "[installApk] file is not exist!");
            return;
        }
        AppLog.debug("SystemInstallUtils", "[installApk] file:" + file.getAbsolutePath());
        Intent intent = new Intent("android.intent.action.VIEW");
        // The authority must match a FileProvider declared as packageName + ".fileProvider", and
        // FileProvider throws IllegalArgumentException if the file lies outside that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(AppContextHolder.getContext(), AppContextHolder.getContext().getPackageName() + ".fileProvider", file);
        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(GlobalCont\u2026 + \".fileProvider\", file)");
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the content URI.
        intent.setFlags(1);
        AppContextHolder.getContext().grantUriPermission(AppContextHolder.getContext().getPackageName(), uri, 1);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when starting an activity from a
        // non-Activity context.
        intent.addFlags(268435456);
        AppContextHolder.getContext().startActivity(intent);
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        // The package is recorded after the installer is launched, so the stored name and path
        // describe the last APK handed to it.
        recordInstallPackage(absolutePath);
    }

    // Converts an L* lightness value to an sRGB color.
    public static int labToColor(float lStar) {
        // Inputs are clamped: below 1 gives opaque black (0xFF000000) and above 99 gives opaque
        // white (-1).
        if (lStar < 1.0f) {
            return -16777216;
        }
        if (lStar > 99.0f) {
            return -1;
        }
        float fy = (lStar + 16.0f) / 116.0f;
        float yT = lStar > 8.0f ? fy * fy * fy : lStar / 903.2963f;
        float cube = fy * fy * fy;
        boolean cubeExceedsEpsilon = cube > 0.008856452f;
        float xT = cubeExceedsEpsilon ? cube : ((fy * 116.0f) - 16.0f) / 903.2963f;
        if (!cubeExceedsEpsilon) {
            cube = ((fy * 116.0f) - 16.0f) / 903.2963f;
        }
        float[] whitePoint = whitePointD65;
        // a* and b* are taken as zero, so X, Y and Z share one ratio and the result is neutral
        // gray. For L* = 50, fy = 0.569 and cube = 0.184, giving XYZ of about (17.5, 18.4, 20.1).
        return ColorUtils.XYZToColor(whitePoint[0] * xT, whitePoint[1] * yT, cube * whitePoint[2]);
    }

    // Relative luminance (Y, 0..100) of L* = 50.
    public static float midGrayLuminance() {
        // (66 / 116)^3 * 100 is about 18.42.
        return ((float) Math.pow((50.0f + 16.0d) / 116.0d, 3.0d)) * 100.0f;
    }

    public static final void recordInstallPackage(String filePath) {
        String packageName;
        BrowserSettings.INSTANCE.getClass();
        // An empty path skips the archive lookup and stores an empty package name.
        if (filePath.length() == 0) {
            AppLog.warn("SystemInstallUtils", "[getPackageName] call method getPackageName, filePath is null, return null.");
            packageName = "";
        } else {
            Context context = AppContextHolder.context;
            // Throws if AppContextHolder.context has not been set before an install is recorded.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The context must be an Application or the cast fails. Flag 1 is GET_ACTIVITIES. A
            // file the package manager cannot parse returns null, which leaves the name empty.
            PackageInfo packageArchiveInfo = ((Application) context).getPackageManager().getPackageArchiveInfo(filePath, 1);
            if (packageArchiveInfo != null) {
                packageName = packageArchiveInfo.applicationInfo.packageName;
                AppLog.debug("SystemInstallUtils", "[getPackageName] pkgName:" + packageName);
                Intrinsics.checkNotNullExpressionValue(packageName, "pkgName");
            } else {
                packageName = "";
            }
        }
        KProperty[] properties = BrowserSettings.properties;
        // Entries 5 and 6 of BrowserSettings.properties are the property descriptors passed to
        // these two preference delegates.
        BrowserSettings.lastInstallPackageNamePref.setValue(properties[5], packageName);
        BrowserSettings.lastInstallPackageFilePref.setValue(properties[6], filePath);
        // The values are read back from the preferences, so the log shows what was stored.
        AppLog.debug("SystemInstallUtils", "[recordInstallPackageInfo] " + BrowserSettings.lastInstallPackageNamePref.getValue(properties[5]) + " , " + BrowserSettings.lastInstallPackageFilePref.getValue(properties[6]));
    }

    public static void sendEvent(String eventId, HashMap params) {
        // The call returns right after queuing; StatsUploadTask does the upload on the shared
        // executor thread.
        AppLog.debug("BrowserStatisticsManager", "[sendData] eventId:" + eventId);
        Context context = AppContextHolder.getContext();
        ExecutorService executorService = ExecutorHolder.executor;
        try {
            Objects.toString(params);
            int logLevel = StatLogConfig.logLevel;
            if (TextUtils.isEmpty("YOUR_STATS_APP_ID")) {
                return;
            }
            // The context captured on the caller's thread is handed to the task.
            executorService.execute(new StatsUploadTask(context, eventId, params));
        } catch (Exception e) {
            int logLevel = StatLogConfig.logLevel;
        }
    }

    public static void sendDialogPrivacyEvent(boolean isOn) {
        AppLog.debug("BrowserStatisticsManager", "[sendDialogPrivacyEvent] isOn:" + isOn);
        HashMap map = new HashMap();
        // The boolean is sent as the string "1" or "0" under the key "state".
        map.put("state", String.valueOf(isOn ? 1 : 0));
        sendEvent("10000", map);
    }

    public static void sendDialogRevokeEvent(boolean isOn) {
        AppLog.debug("BrowserStatisticsManager", "[sendDialogRevokeEvent] isOn:" + isOn);
        HashMap map = new HashMap();
        map.put("state", String.valueOf(isOn ? 1 : 0));
        sendEvent("10001", map);
    }

    // Linearizes an sRGB channel (0..255) into the 0..100 range.
    public static float channelToLinear(int channel) {
        // Example: channel 128 gives 0.502, which is above 0.04045, so ((0.502 + 0.055) /
        // 1.055)^2.4 = 0.216 and the result is 21.6. Channel 10 gives 0.0392, which takes the
        // linear branch: 0.0392 / 12.92 * 100 = 0.30.
        float linear = channel / 255.0f;
        if (linear <= 0.04045f) {
            linear /= 12.92f;
        } else {
            linear = (float) Math.pow((linear + 0.055f) / 1.055f, 2.4000000953674316d);
        }
        return linear * 100.0f;
    }

    // Reads a number and returns its scaled value, rounded.
    public Object c(JsonReader reader, float scale) throws IOException {
        // Delegates to the IntegerParser singleton; this instance's state plays no part.
        return IntegerParser.INSTANCE.parse(reader, scale);
    }

    // Creates an empty sorted map.
    @Override
    public Object construct() {
        // Each call returns a new map, so no map is shared between deserialized objects. Its keys
        // are ordered by their natural ordering, so they must be mutually Comparable.
        return new TreeMap<>();
    }
}
