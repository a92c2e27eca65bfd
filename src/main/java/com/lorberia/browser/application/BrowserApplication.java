package com.lorberia.browser.application;

import android.app.Application;
import android.os.Looper;

import config.AppConfig;

import crash.CrashHandler;

import app.cloud2.IdleTask;

import com.oplus.wearable.support.GlobalContextInitializer;
import com.oplus.wearable.support.log.LogInitializer;

import app.log.AppLog;

import app.browser.oaf.OafMessageReceiver;

import app.util.AppContextHolder;
import app.util.AppUtils;

import app.webview.WebViewCacheManager;

/**
 * Main application class for the browser module.
 */
public final class BrowserApplication extends Application {

    public static final int STARTUP_FLAG;
    public Class<?> launchClass;
    public long startTime;

    static {
        STARTUP_FLAG = 0;
    }
    
    /**
     * Sets up logging, configuration and the background and idle-time initialization.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        AppLog appLog = AppLog.INSTANCE;
        AppLog.logTag = "O_Browser";
        AppLog.info("BrowserApplication", "[wrom_release_7.0.5, 22668e1, 20251017.094937, 7005205, release, 20251017.113806]");
        // androidx.startup's provider runs the app context and log initializers before this. Where
        // none ran for this application (Robolectric runs no content provider), they run here.
        if (AppContextHolder.getContext() != this) {
            new GlobalContextInitializer().create(this);
            new LogInitializer().create(this);
        }
        AppUtils.isScreenRound = AppContextHolder.getContext().getResources().getConfiguration().isScreenRound();
        AppLog.debug("ScreenUtil","isScreenRound = " + AppUtils.isScreenRound);
        // Set before the init thread starts, so code on that thread sees the receiver class.
        AppConfig.oafReceiverClass = OafMessageReceiver.class;

        // 子线程中初始化
        Thread subThread = new Thread(new androidx.activity.PostedTask(14, this));
        subThread.setName("browser:init");
        // Uncaught exceptions on the init thread go to CrashHandler instead of the thread-group
        // default.
        subThread.setUncaughtExceptionHandler(new CrashHandler());
        subThread.start();

        // Touching INSTANCE forces WebViewCacheManager's static initialization on the main thread.
        WebViewCacheManager.INSTANCE.getClass();
        // Both idle tasks run on the main thread once its queue has no pending messages.
        Looper.myQueue().addIdleHandler(new IdleTask(1));
        AppLog.info("DumperInitializer", "[init] ");
        Looper.getMainLooper().getQueue().addIdleHandler(new IdleTask(0));
    }
}
