/*
 * Writes tagged messages to the Android log under one shared tag, adding the calling thread's name
 * when verbose mode is on. Verbose mode starts from the persist.sys.assert.panic system property,
 * read once when the class loads, and CollectModeReceiver can change it later. Debug output
 * appears only while verbose mode is set.
 */
package app.log;

import android.os.SystemProperties;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class AppLog {
    /**
     * A shared, mutable switch: set once at class load and again by CollectModeReceiver, then read
     * on every logging call.
     */
    public static boolean panicEnabled;
    public static String logTag = "";
    public static final AppLog INSTANCE = new AppLog();

    public static final void info(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        if (panicEnabled) {
            Log.i(logTag, "[" + tag + "][" + Thread.currentThread().getName() + "]" + message);
        } else {
            Log.i(logTag, "[" + tag + "]" + message);
        }
    }

    /**
     * Unlike the other levels, debug messages are dropped entirely unless the flag is set.
     */
    public static final void debug(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        if (panicEnabled) {
            Log.d(logTag, "[" + tag + "][" + Thread.currentThread().getName() + "]" + message);
        }
    }

    /**
     * Unlike info and debug, tag is not null-checked here; a null tag is printed as "null" by the
     * string concatenation.
     */
    public static final void warn(String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (panicEnabled) {
            Log.w(logTag, "[" + tag + "][" + Thread.currentThread().getName() + "]" + message);
        } else {
            Log.w(logTag, "[" + tag + "]" + message);
        }
    }

    public static final void error(String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (panicEnabled) {
            Log.e(logTag, "[" + tag + "][" + Thread.currentThread().getName() + "]" + message);
        } else {
            Log.e(logTag, "[" + tag + "]" + message);
        }
    }

    public static final void errorWithThrowable(String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        if (panicEnabled) {
            Log.e(logTag, "[" + tag + "][" + Thread.currentThread().getName() + "]" + message, throwable);
        } else {
            Log.e(logTag, "[" + tag + "]" + message, throwable);
        }
    }

    public static final void logWebViewProxyReload() {
        if (panicEnabled) {
            Log.v(logTag, "[WifiLoginActivity][" + Thread.currentThread().getName() + "]Prompting WebView proxy reload.");
            return;
        }
        Log.v(logTag, "[WifiLoginActivity]Prompting WebView proxy reload.");
    }

    static {
        boolean enabled;
        // Any exception while reading the property leaves verbose mode off.
        try {
            enabled = SystemProperties.getBoolean("persist.sys.assert.panic", false);
        } catch (Exception unused) {
            enabled = false;
        }
        panicEnabled = enabled;
    }
}
