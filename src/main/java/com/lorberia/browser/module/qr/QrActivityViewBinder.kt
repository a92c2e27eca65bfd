/*
 * Builds a QrBinding for the QR page by inflating its layout and looking up child views by ID. The
 * icon and scan text are required and checked in that order, and the first one missing ends the
 * build with a NullPointerException naming its resource. The title bar may be absent and is passed
 * on as null.
 */
package com.lorberia.browser.module.qr

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.wearable.support.widget.HeyBackTitleBar
import com.lorberia.browser.R
import databinding.QrBinding
import app.stats2.PageStayActivity
import common.ConfigFlags as Extensions

class QrActivityViewBinder(private val activity: PageStayActivity) : () -> QrBinding {
    override fun invoke(): QrBinding {
        val layoutInflater = activity.layoutInflater
        // Inflated with no parent, so the returned root can be set as the activity's content view.
        val view = layoutInflater.inflate(R.layout.bs_activity_browser_qr, null, false)
        Extensions.findChildViewById(view, R.id.bsFlQrcode) as FrameLayout?
        var missingId = R.id.bsIvQrcode
        val icon = Extensions.findChildViewById(view, R.id.bsIvQrcode) as ImageView?
        if (icon != null) {
            val titleBar = Extensions.findChildViewById(view, R.id.bsQrTitleBar) as HeyBackTitleBar?
            val scanText = Extensions.findChildViewById(view, R.id.bsTvScan)
            if (scanText != null) {
                Extensions.findChildViewById(view, R.id.scroll_view_qr) as ScrollView?
                return QrBinding(view as ConstraintLayout, icon, titleBar, scanText)
            }
            missingId = R.id.bsTvScan
        }
        // The resource name, not the raw integer ID, goes into the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
