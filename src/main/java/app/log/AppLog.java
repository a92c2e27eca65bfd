package app.log;

import android.os.SystemProperties;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class AppLog {
    public static boolean panicEnabled;
    public static String logTag = "";
    public static final AppLog INSTANCE = new AppLog();

    /**
     * With panicEnabled set, each message also carries the calling thread's name after the tag.
     */
    public static final void info(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(str2, "message");
        if (panicEnabled) {
            Log.i(logTag, "[" + str + "][" + Thread.currentThread().getName() + "]" + str2);
        } else {
            Log.i(logTag, "[" + str + "]" + str2);
        }
    }

    public static final void debug(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(str2, "message");
        // Debug output is dropped entirely unless panicEnabled is set.
        if (panicEnabled) {
            Log.d(logTag, "[" + str + "][" + Thread.currentThread().getName() + "]" + str2);
        }
    }

    /**
     * Unlike info and debug, the tag is not null-checked; a null tag is printed as "null".
     */
    public static final void warn(String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "message");
        if (panicEnabled) {
            Log.w(logTag, "[" + str + "][" + Thread.currentThread().getName() + "]" + str2);
        } else {
            Log.w(logTag, "[" + str + "]" + str2);
        }
    }

    public static final void error(String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "message");
        if (panicEnabled) {
            Log.e(logTag, "[" + str + "][" + Thread.currentThread().getName() + "]" + str2);
        } else {
            Log.e(logTag, "[" + str + "]" + str2);
        }
    }

    public static final void errorWithThrowable(String str, String str2, Throwable th) {
        Intrinsics.checkNotNullParameter(str2, "message");
        Intrinsics.checkNotNullParameter(th, "throwable");
        if (panicEnabled) {
            Log.e(logTag, "[" + str + "][" + Thread.currentThread().getName() + "]" + str2, th);
        } else {
            Log.e(logTag, "[" + str + "]" + str2, th);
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
        boolean z;
        // If the property cannot be read, panic logging starts off; CollectModeReceiver can change
        // it later at runtime.
        try {
            z = SystemProperties.getBoolean("persist.sys.assert.panic", false);
        } catch (Exception unused) {
            z = false;
        }
        panicEnabled = z;
    }
}
