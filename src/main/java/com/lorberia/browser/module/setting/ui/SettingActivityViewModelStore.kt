/*
 * Returns the activity's own ViewModelStore, so the view models it creates share the activity's
 * lifetime.
 */
package com.lorberia.browser.module.setting.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SettingActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
