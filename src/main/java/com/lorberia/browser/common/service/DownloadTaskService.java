package com.lorberia.browser.common.service;

import android.content.Intent;

import app.browser.core.DownloadNotifier;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Service for application downloads, built on the shared download task service.
 */
public final class DownloadTaskService extends servicebase.DownloadTaskService {

    /**
     * Holds no state.
     */
    public static final Companion companion = new Companion();
    /**
     * Starts false; nothing shown here changes it.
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
     * The lifecycle overrides only delegate to the base service.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

    public static final class Companion {}
}
