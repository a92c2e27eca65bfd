/*
 * Listens for package added and package replaced broadcasts. When the package named in a broadcast
 * matches the package name stored in BrowserSettings, it hands the stored file path to a task on
 * the "FileManager" executor. register creates the single receiver kept in instance, and that
 * receiver only hears broadcasts sent after register has run. FileDeleteAction is the callback
 * given to that task; called with true, it calls recordInstallPackage with an empty string and
 * posts a ToastRunner to the main handler.
 */
package app.rentevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import app.browser.core.BrowserSettings;
import app.browser.core.ExecutorManager;
import app.browser.core.MainHandler;
import app.log.AppLog;

import browser.widget.BrowserUtils;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PackageReceiver extends BroadcastReceiver {
    /**
     * Set once by register and never cleared here; a non-null value makes every later register
     * call return early.
     */
    public static PackageReceiver instance;

    /**
     * Registers the one receiver for package added and replaced broadcasts, once per process.
     */
    public static synchronized void register(Context context) {
        if (instance != null) {
            return;
        }
        instance = new PackageReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI as their data, and a filter with no data scheme
        // does not match intents that have data, so without this line none of them would arrive.
        filter.addDataScheme("package");
        // Registering on the application context keeps the receiver from being tied to the
        // lifetime of the context passed in.
        context.getApplicationContext().registerReceiver(instance, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            AppLog.warn("PackageReceiver", "[onReceive] intent is null!");
            return;
        }

        String action = intent.getAction();
        Uri data = intent.getData();
        // For a package: URI the scheme-specific part is the bare package name; with no data it
        // stays null and is still compared below.
        String pkgName = data != null ? data.getSchemeSpecificPart() : null;
        AppLog.debug("PackageReceiver", "[onReceive] action:" + action + ", pkgName:" + pkgName
                + ", replacing:" + intent.getBooleanExtra(Intent.EXTRA_REPLACING, false));

        // Delete installation package of the last update.
        String action2 = intent.getAction();
        if (action2 != null) {
            // The hash is compared first and equals then confirms the action, so each branch runs
            // only for its exact action string; both branches take the same steps.
            int hashCode = action2.hashCode();
            if (hashCode != -810471698) {
                if (hashCode == 1544582882 && action2.equals(Intent.ACTION_PACKAGE_ADDED)) {
                    // Intrinsics.areEqual is null-safe and is true when both sides are null, so a
                    // missing package name matches a missing stored name.
                    boolean isModuleUpdate = Intrinsics.areEqual(pkgName,
                            (String) BrowserSettings.lastInstallPackageNamePref.getValue(BrowserSettings.delegatedProperties[5]));
                    if (isModuleUpdate) {
                        String tempPath = (String) BrowserSettings.lastInstallPackageFilePref
                                .getValue(BrowserSettings.delegatedProperties[6]);
                        // Together with TextUtils.isEmpty, this schedules nothing when no path is
                        // stored or the path is empty.
                        if (tempPath != null) {
                            FileDeleteAction fileDeleteAction = FileDeleteAction.instance;
                            if (!TextUtils.isEmpty(tempPath)) {
                                AppLog.debug("FileManager", "[deleteFile] filePath:" + tempPath);
                                androidx.appcompat.app.PostedValueTask deleteTask =
                                        new androidx.appcompat.app.PostedValueTask(tempPath, 11, fileDeleteAction);
                                Executor executor = ExecutorManager.getExecutor("FileManager");
                                // The task runs on the executor, so onReceive returns without
                                // waiting for it.
                                executor.execute(deleteTask);
                            }
                        }
                    }
                }
            } else if (action2.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                boolean isModuleUpdate2 = Intrinsics.areEqual(pkgName,
                        (String) BrowserSettings.lastInstallPackageNamePref.getValue(BrowserSettings.delegatedProperties[5]));
                if (isModuleUpdate2) {
                    String tempPath2 = (String) BrowserSettings.lastInstallPackageFilePref
                            .getValue(BrowserSettings.delegatedProperties[6]);
                    if (tempPath2 != null) {
                        FileDeleteAction fileDeleteAction = FileDeleteAction.instance;
                        if (!TextUtils.isEmpty(tempPath2)) {
                            AppLog.debug("FileManager", "[deleteFile] filePath:" + tempPath2);
                            androidx.appcompat.app.PostedValueTask deleteTask =
                                    new androidx.appcompat.app.PostedValueTask(tempPath2, 11, fileDeleteAction);
                            Executor executor = ExecutorManager.getExecutor("FileManager");
                            executor.execute(deleteTask);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stateless callback, so the one shared instance serves every broadcast.
     */
    public static final class FileDeleteAction
            extends Lambda
            implements Function1 {
        public static final FileDeleteAction instance = new FileDeleteAction();

        public FileDeleteAction() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // The argument must be a Boolean: another type throws ClassCastException, and null
            // throws NullPointerException on unboxing.
            boolean del = ((Boolean) obj).booleanValue();
            AppLog.debug("PackageReceiver", "[deleteFile] del:" + del);
            if (!del) {
                return Unit.INSTANCE;
            }
            BrowserUtils.recordInstallPackage("");
            // Posting to mainHandler runs ToastRunner on that handler's thread instead of the
            // thread that called invoke.
            MainHandler.mainHandler.post(new ToastRunner(0));
            return Unit.INSTANCE;
        }
    }
}
