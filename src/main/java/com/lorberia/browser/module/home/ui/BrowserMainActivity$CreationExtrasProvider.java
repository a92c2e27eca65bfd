/*
 * Returns the given activity's default ViewModel CreationExtras each time it is invoked;
 * BrowserMainActivity passes it to ViewModelLazy as the extras source for MainViewModel.
 */
package com.lorberia.browser.module.home.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BrowserMainActivity$CreationExtrasProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;


    public BrowserMainActivity$CreationExtrasProvider(ComponentActivity component_activity) {
        super(0);
        this.activity = component_activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
