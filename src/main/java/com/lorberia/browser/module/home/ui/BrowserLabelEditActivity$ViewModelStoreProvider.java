/*
 * Returns the given activity's ViewModelStore when invoked, so the LabelEditViewModel lazy keeps
 * its instance there and gets the same one back while the store lives.
 */
package com.lorberia.browser.module.home.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrowserLabelEditActivity$ViewModelStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;


    public BrowserLabelEditActivity$ViewModelStoreProvider(ComponentActivity component_activity) {
        super(0);
        this.activity = component_activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore view_model_store = this.activity.getViewModelStore();
        // Throws at once, naming the property, if the store is null.
        Intrinsics.checkNotNullExpressionValue(view_model_store, "viewModelStore");
        return view_model_store;
    }
}
