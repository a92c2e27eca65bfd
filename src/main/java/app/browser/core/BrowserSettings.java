/*
 * Exposes browser state kept in the preferences that PreferenceHolder provides. Each value is a
 * typed preference object bound to an "hbs_" key with its own default. Every getter and setter
 * passes its preference the matching KProperty from delegatedProperties by a fixed index, then
 * unboxes the returned value. Several keys, such as hbs_last_install_package_name or
 * hbs_http_config_version, have no accessor here and are reachable only through their public
 * preference fields.
 */
package app.browser.core;

import android.annotation.SuppressLint;

import java.util.Arrays;

import app.preference.BooleanPreference;
import app.preference.IntPreference;
import app.preference.LongPreference;
import app.preference.PreferenceHolder;
import app.preference.StringPreference;
import app.util.AppContextHolder;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

@SuppressLint("StaticFieldLeak")
public final class BrowserSettings extends PreferenceHolder {

    // Property references handed to the preference delegates, indexed like the getters below
    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            new MutablePropertyReference1Impl(BrowserSettings.class, "isAgreeAppStatement", "isAgreeAppStatement()Z", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "isExecutedGestureGuideView", "isExecutedGestureGuideView()Z", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "localDefaultLabelVersion", "getLocalDefaultLabelVersion()I", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "localDefaultSearchEngineVersion", "getLocalDefaultSearchEngineVersion()I", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "screenOffTime", "getScreenOffTime()J", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "lastInstallPackageName", "getLastInstallPackageName()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "lastInstallPackageFile", "getLastInstallPackageFile()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "downLoadCount", "getDownLoadCount()I", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "showConnectWifiToastTimestamp", "getShowConnectWifiToastTimestamp()J", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "startWebViewActivitySuccess", "getStartWebViewActivitySuccess()Z", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "httpConfigServerEnv", "getHttpConfigServerEnv()I", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "httpConfigVersion", "getHttpConfigVersion()I", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "httpSearchEngineVersion", "getHttpSearchEngineVersion()I", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "httpBookmarksVersion", "getHttpBookmarksVersion()I", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "httpSwitchSearch", "getHttpSwitchSearch()Z", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "httpSwitchSearchEngine", "getHttpSwitchSearchEngine()Z", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "httpDefaultSearchEngineName",
                    "getHttpDefaultSearchEngineName()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(BrowserSettings.class, "httpDefaultSearchEngineUrl", "getHttpDefaultSearchEngineUrl()Ljava/lang/String;", 0)
    };

    /**
     * Declared ahead of the preference fields because static initializers run in textual order.
     * Moved below them, INSTANCE would still be null when they call INSTANCE.getPreferences(), and
     * class initialization would fail.
     */
    public static final BrowserSettings INSTANCE = new BrowserSettings();
    /**
     * Each preference binds a key to a default. The boolean, long and string preferences state
     * their defaults here, while the IntPreference constructors take none, so their default comes
     * from IntPreference itself.
     */
    public static final BooleanPreference agreeAppStatementPref = new BooleanPreference(INSTANCE.getPreferences(), "hbs_is_agree_app_statement", false);
    public static final BooleanPreference executedGestureGuidePref = new BooleanPreference(INSTANCE.getPreferences(), "hbs_is_executed_gesture_guide_view", false);
    public static final IntPreference localDefaultLabelVersionPref = new IntPreference(INSTANCE.getPreferences(), "hbs_local_default_label_version");
    public static final IntPreference localDefaultSearchEngineVersionPref = new IntPreference(INSTANCE.getPreferences(), "hbs_local_default_search_engine_version");
    /**
     * Defaults to 60. It is read back as a long by getScreenOffTime and as an int by
     * getScreenOffTime2.
     */
    public static final LongPreference screenOffTimePref = new LongPreference(INSTANCE.getPreferences(), "hbs_screen_off_time", 60L);
    public static final StringPreference lastInstallPackageNamePref = new StringPreference(INSTANCE.getPreferences(), "hbs_last_install_package_name", "");
    public static final StringPreference lastInstallPackageFilePref = new StringPreference(INSTANCE.getPreferences(), "hbs_last_install_package_file", "");
    public static final IntPreference downloadCountPref = new IntPreference(INSTANCE.getPreferences(), "hbs_download_count");
    public static final LongPreference showConnectWifiToastTimestampPref = new LongPreference(INSTANCE.getPreferences(), "hbs_show_connect_wifi_toast_timestamp", 0L);
    public static final BooleanPreference startWebViewActivitySuccessPref = new BooleanPreference(INSTANCE.getPreferences(), "hbs_start_web_view_activity_success", false);
    public static final IntPreference httpConfigServerEnvPref = new IntPreference(INSTANCE.getPreferences(), "hbs_http_config_server_env");
    public static final IntPreference httpConfigVersionPref = new IntPreference(INSTANCE.getPreferences(), "hbs_http_config_version");
    public static final IntPreference httpSearchEngineVersionPref = new IntPreference(INSTANCE.getPreferences(), "hbs_http_search_engine_version");
    public static final IntPreference httpBookmarksVersionPref = new IntPreference(INSTANCE.getPreferences(), "hbs_http_bookmarks_version");
    /**
     * Both search switches read as true until false is stored under their keys.
     */
    public static final BooleanPreference httpSwitchSearchPref = new BooleanPreference(INSTANCE.getPreferences(), "hbs_http_switch_search", true);
    public static final BooleanPreference httpSwitchSearchEnginePref = new BooleanPreference(INSTANCE.getPreferences(), "hbs_http_switch_search_engine", true);
    public static final StringPreference httpDefaultSearchEngineNamePref = new StringPreference(INSTANCE.getPreferences(), "hbs_http_default_search_engine_name", "百度");
    /**
     * Stored under hbs_http_search_engine_url even though its accessors are named
     * ...DefaultSearchEngineUrl. The key string, not the accessor name, decides which stored value
     * is read.
     */
    public static final StringPreference httpSearchEngineUrlPref = new StringPreference(INSTANCE.getPreferences(), "hbs_http_search_engine_url", "https://m.baidu.com/s?from=YOUR_CHANNEL_ID&word=");

    // The same array and preferences under the other names their callers use
    public static final KProperty[] properties = Arrays.copyOf(delegatedProperties, delegatedProperties.length, KProperty[].class);

    /**
     * Runs during static initialization, when INSTANCE is built. PreferenceHolder therefore
     * receives whatever AppContextHolder.getContext() returns at the first use of this class.
     */
    public BrowserSettings() {
        super(AppContextHolder.getContext(), 0);
    }

    public final int getDownLoadCount() {
        // getValue returns a boxed Object. Casting through Number and unboxing turns it into an
        // int; a value that is not a Number would raise a ClassCastException here.
        return ((Number) downloadCountPref.getValue(delegatedProperties[7])).intValue();
    }

    public final int getHttpConfigServerEnv() {
        return ((Number) httpConfigServerEnvPref.getValue(delegatedProperties[10])).intValue();
    }

    public final int getLocalDefaultLabelVersion() {
        return ((Number) localDefaultLabelVersionPref.getValue(delegatedProperties[2])).intValue();
    }

    public final int getLocalDefaultSearchEngineVersion() {
        return ((Number) localDefaultSearchEngineVersionPref.getValue(delegatedProperties[3])).intValue();
    }

    public final long getScreenOffTime() {
        return ((Number) screenOffTimePref.getValue(delegatedProperties[4])).longValue();
    }

    public final boolean getStartWebViewActivitySuccess() {
        // Unboxes the Boolean from the preference; a null there would raise a NullPointerException
        // on this line.
        return (Boolean) startWebViewActivitySuccessPref.getValue(delegatedProperties[9]);
    }

    public final boolean isAgreeAppStatement() {
        return (Boolean) agreeAppStatementPref.getValue(delegatedProperties[0]);
    }

    public final boolean isExecutedGestureGuideView() {
        return (Boolean) executedGestureGuidePref.getValue(delegatedProperties[1]);
    }

    public final void setDownLoadCount(int count) {
        downloadCountPref.setValue(delegatedProperties[7], count);
    }

    public final void setStartWebViewActivitySuccess(boolean success) {
        startWebViewActivitySuccessPref.setValue(delegatedProperties[9], success);
    }

    /**
     * Returns the same stored value as isExecutedGestureGuideView under a second name.
     */
    public final boolean isExecutedGestureGuideView2() {
        return isExecutedGestureGuideView();
    }

    /**
     * Writes the flag read by isExecutedGestureGuideView; both use index 1.
     */
    public final void setGestureGuideViewExecuted(boolean executed) {
        executedGestureGuidePref.setValue(delegatedProperties[1], executed);
    }

    /**
     * The screen-off time in seconds, as an int.
     */
    public final int getScreenOffTime2() {
        // The cast keeps only the low 32 bits, so a stored value of 2147483648 comes back as
        // -2147483648.
        return (int) getScreenOffTime();
    }

    public final void setScreenOffTime(long seconds) {
        screenOffTimePref.setValue(delegatedProperties[4], seconds);
    }

    public final void setLocalDefaultLabelVersion(int version) {
        localDefaultLabelVersionPref.setValue(delegatedProperties[2], version);
    }

    public final void setLocalDefaultSearchEngineVersion(int version) {
        localDefaultSearchEngineVersionPref.setValue(delegatedProperties[3], version);
    }

    public final long getShowConnectWifiToastTimestamp() {
        // Reads 0 until a timestamp has been stored, per the default on
        // showConnectWifiToastTimestampPref.
        return ((Number) showConnectWifiToastTimestampPref.getValue(delegatedProperties[8])).longValue();
    }

    public final void setShowConnectWifiToastTimestamp(long timestamp) {
        showConnectWifiToastTimestampPref.setValue(delegatedProperties[8], timestamp);
    }

    public final void setHttpSearchEngineVersion(int version) {
        httpSearchEngineVersionPref.setValue(delegatedProperties[12], version);
    }

    public final void setHttpBookmarksVersion(int version) {
        httpBookmarksVersionPref.setValue(delegatedProperties[13], version);
    }

    public final boolean getHttpSwitchSearchEngine() {
        return (Boolean) httpSwitchSearchEnginePref.getValue(delegatedProperties[15]);
    }

    public final void setHttpSwitchSearchEngine(boolean on) {
        httpSwitchSearchEnginePref.setValue(delegatedProperties[15], on);
    }

    public final String getHttpDefaultSearchEngineName() {
        return (String) httpDefaultSearchEngineNamePref.getValue(delegatedProperties[16]);
    }

    public final void setHttpDefaultSearchEngineName(String name) {
        httpDefaultSearchEngineNamePref.setValue(delegatedProperties[16], name);
    }

    /**
     * The default search engine's URL; the search text is appended to it.
     */
    public final String getHttpDefaultSearchEngineUrl() {
        // Index 17 pairs with httpSearchEngineUrlPref, the last entry in both the array and the
        // field list.
        return (String) httpSearchEngineUrlPref.getValue(delegatedProperties[17]);
    }

    public final void setHttpDefaultSearchEngineUrl(String url) {
        httpSearchEngineUrlPref.setValue(delegatedProperties[17], url);
    }
}
