package com.oplus.wearable.support.log;

import android.content.Context;
import android.content.IntentFilter;

import androidx.startup.Initializer;

import java.util.List;

import app.log.AppLog;
import app.log.CollectModeReceiver;

import kotlin.collections.CollectionsKt;

public final class LogInitializer implements Initializer<Object> {
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return CollectionsKt.emptyList();
    }

    /**
     * Registers the collect-mode receiver on the supplied context and returns the shared AppLog
     * instance.
     */
    @Override
    public final Object create(Context context) {
        AppLog appLog = AppLog.INSTANCE;
        CollectModeReceiver collectModeReceiver = new CollectModeReceiver();
        IntentFilter intentFilter = new IntentFilter("heytap.intent.action.LOG_COLLECT");
        // Each call registers a new receiver instance; it stays registered for the lifetime of the
        // given context. The log collector is another app, so the receiver is exported.
        context.registerReceiver(collectModeReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        return AppLog.INSTANCE;
    }
}
