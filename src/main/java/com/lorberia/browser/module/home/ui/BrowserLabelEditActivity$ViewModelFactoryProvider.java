/*
 * Returns the given activity's default ViewModelProvider.Factory when invoked;
 * BrowserLabelEditActivity uses it as the factory source for its LabelEditViewModel lazy.
 */
package com.lorberia.browser.module.home.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrowserLabelEditActivity$ViewModelFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;


    public BrowserLabelEditActivity$ViewModelFactoryProvider(ComponentActivity component_activity) {
        super(0);
        this.activity = component_activity;
    }

    @Override
    public final Object invoke() {
        // If the activity ever returned null, the Kotlin check would throw at once with the
        // property name instead of handing null to ViewModelLazy.
        ViewModelProvider.Factory default_view_model_provider_factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(default_view_model_provider_factory, "defaultViewModelProviderFactory");
        return default_view_model_provider_factory;
    }
}
