package config;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import app.util.AppContextHolder;
import com.lorberia.browser.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * App-wide settings and the small helpers that go with them.
 */
public final class AppConfig {
    /**
     * The class MessageAgent instantiates to handle the phone's messages; set by BrowserApplication
     * before the init thread starts.
     */
    public static Class<?> oafReceiverClass;

    private AppConfig() {
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /**
     * The site's own icon for a page URL: its scheme and host with /favicon.ico; "" for a URL without
     * a host.
     */
    public static String iconUrlOf(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        if (TextUtils.isEmpty(uri.getHost())) {
            return "";
        }
        String scheme = TextUtils.isEmpty(uri.getScheme()) ? "https" : uri.getScheme();
        return scheme + "://" + uri.getHost() + "/favicon.ico";
    }

    /**
     * The label's own icon, or the site's icon when it has none.
     */
    public static String resolveIcon(String iconUrl, String url) {
        return TextUtils.isEmpty(iconUrl) ? iconUrlOf(url) : iconUrl;
    }

    /**
     * The label of a screen-off time: whole minutes from 60 seconds up ("1 minute", "2 minutes"),
     * else seconds ("30 seconds").
     */
    public static String formatTime(long seconds) {
        Resources resources = AppContextHolder.getContext().getResources();
        if (seconds >= 60 && seconds % 60 == 0) {
            int minutes = (int) (seconds / 60);
            return resources.getQuantityString(R.plurals.bs_screen_off_time_minutes, minutes, minutes);
        }
        return resources.getQuantityString(R.plurals.bs_screen_off_time_seconds, (int) seconds, (int) seconds);
    }
}
