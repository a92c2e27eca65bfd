package crash;

import app.log.AppLog;

/**
 * Logs an exception that escapes the application's init thread, so the failure shows in the log
 * and the app goes on without it.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        AppLog.errorWithThrowable("CrashHandler", "[uncaughtException] thread:" + thread.getName(), throwable);
    }
}
