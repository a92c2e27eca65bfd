package com.oplus.wearable.support.log;

import android.content.Context;
import android.content.IntentFilter;

import g6.n_2;

import java.util.List;

import app.log.AppLog;
import app.log.CollectModeReceiver;

import s0.b_2;

public final class LogInitializer implements b_2 {
    @Override
    public final List<Class<? extends b_2<?>>> a() {
        return n_2.c;
    }

    /**
     * Registers the collect-mode receiver on the supplied context and returns the shared AppLog
     * instance.
     */
    @Override
    public final Object b(Context context) {
        AppLog appLog = AppLog.INSTANCE;
        CollectModeReceiver collectModeReceiver = new CollectModeReceiver();
        IntentFilter intentFilter = new IntentFilter("heytap.intent.action.LOG_COLLECT");
        // Each call registers a new receiver instance; it stays registered for the lifetime of the
        // given context.
        context.registerReceiver(collectModeReceiver, intentFilter);
        return AppLog.INSTANCE;
    }
}
