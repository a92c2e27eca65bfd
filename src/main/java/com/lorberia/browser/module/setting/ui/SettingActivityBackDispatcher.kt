package com.lorberia.browser.module.setting.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SettingActivityBackDispatcher(private val activity: ComponentActivity) : () -> CreationExtras {
    /**
     * Supplies the activity's default creation extras when the view model is first created.
     */
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
