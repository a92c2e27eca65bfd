/*
 * Builds a SettingBinding for the settings page by inflating its layout and looking up views by
 * ID. The title bar container is optional, but when it is present its inner HeyBackTitleBar is
 * required. The RecyclerView is always required. A missing required view throws a
 * NullPointerException naming its resource.
 */
package com.lorberia.browser.module.setting.ui

import android.widget.FrameLayout
import android.widget.LinearLayout

import com.heytap.wearable.support.recycler.widget.RecyclerView
import com.heytap.wearable.support.widget.HeyBackTitleBar
import com.lorberia.browser.R
import databinding.SettingBinding
import databinding.SettingTitleBarBinding
import app.stats2.PageStayActivity
import common.ConfigFlags as Extensions

class SettingActivityViewBinder(private val activity: PageStayActivity) : () -> SettingBinding {

    override fun invoke(): SettingBinding {
        val layoutInflater = activity.layoutInflater
        // Stays null when the layout has no title bar container, which makes the activity skip all
        // title bar setup.
        var titleBarBinding: SettingTitleBarBinding? = null
        val view = layoutInflater.inflate(R.layout.bs_activity_browser_setting_single, null, false)
        val titleBarView = Extensions.findChildViewById(view, R.id.browserSettingBackTitleBar)
        if (titleBarView != null) {
            // The container found in the layout becomes the root of the nested title bar binding.
            val layout = titleBarView as FrameLayout
            // Searched only inside the container, not the whole layout.
            val titleBar = Extensions.findChildViewById(titleBarView, R.id.tvBrowserBackTitle) as HeyBackTitleBar?
            if (titleBar == null) {
                val resourceName = titleBarView.resources.getResourceName(R.id.tvBrowserBackTitle)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            titleBarBinding = SettingTitleBarBinding(layout, titleBar)
        }
        val recyclerView = Extensions.findChildViewById(view, R.id.rvBrowserSettings) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.rvBrowserSettings)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root view is expected to be a LinearLayout; another root type fails the cast.
        return SettingBinding(view as LinearLayout, titleBarBinding, recyclerView)
    }
}
