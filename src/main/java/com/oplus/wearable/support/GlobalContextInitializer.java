package com.oplus.wearable.support;

import android.content.Context;

import appstate.AppState;

import g6.n_2;

import java.util.List;

import s0.b_2;

/**
 * Supplies the dependency list and the value this initializer produces.
 */
public final class GlobalContextInitializer implements b_2 {
    @Override
    public final List<Class<? extends b_2<?>>> a() {
        return n_2.c;
    }

    @Override
    public final Object b(Context context) {
        // Must run before returning, so any reader of AppState.appContext afterwards gets this
        // context.
        AppState.appContext = context;
        return AppState.INSTANCE;
    }
}
