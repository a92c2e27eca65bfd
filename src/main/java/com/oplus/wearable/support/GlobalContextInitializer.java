package com.oplus.wearable.support;

import android.content.Context;

import app.util.AppContextHolder;

import androidx.startup.Initializer;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Supplies the dependency list and the value this initializer produces.
 */
public final class GlobalContextInitializer implements Initializer<Object> {
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object create(Context context) {
        // Must run before returning, so any reader of AppContextHolder.context afterwards gets this
        // context.
        AppContextHolder.context = context;
        return context;
    }
}
