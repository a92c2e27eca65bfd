/*
 * Returns the activity's default ViewModelProvider.Factory, used as the factory producer for
 * ViewModelLazy.
 */
package com.lorberia.browser.module.setting.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SettingActivityViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
