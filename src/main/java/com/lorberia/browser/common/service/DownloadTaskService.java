package com.lorberia.browser.common.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.browser.core.DownloadNotifier;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Service for application downloads, built on the shared download task service.
 */
public final class DownloadTaskService extends app.download3.DownloadTaskService {

    /**
     * Holds no state; starts and stops the service.
     */
    public static final Companion companion = new Companion();
    /**
     * True from onCreate to onDestroy.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Constructs a new instance of the application downloading service.
     * <p>
     * This constructor initializes the service with the standard download notification ID
     * from DownloadNotifier.
     */
    public DownloadTaskService() {
        // Uses the shared download notification id, so this service and DownloadNotifier refer to
        // the same notification.
        super(DownloadNotifier.notificationId);
    }

    /**
     * The lifecycle overrides delegate to the base service and keep running up to date.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        running.set(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running.set(false);
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

    public static final class Companion {
        /** Starts the service in the foreground while downloads run. */
        public void start(Context context) {
            if (!running.get()) {
                ContextCompat.startForegroundService(context, new Intent(context, DownloadTaskService.class));
            }
        }

        /** Stops a running service: the "keyStop" start makes it stop itself. */
        public void stop(Context context) {
            if (running.get()) {
                context.startService(new Intent(context, DownloadTaskService.class).putExtra("keyStop", true));
            }
        }
    }
}
