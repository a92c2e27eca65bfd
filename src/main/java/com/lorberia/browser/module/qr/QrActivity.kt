/*
 * Shows a fixed QR code page whose title, scan hint and image are picked by the integer "type"
 * extra (0, 1 or 2). Screenshots are blocked for the page. The view binding comes lazily from
 * QrActivityViewBinder, so the layout is inflated on first use in setContentView. Any other type
 * value leaves the title and hint empty and keeps the layout's own image.
 */
package com.lorberia.browser.module.qr

import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView

import com.lorberia.browser.R
import databinding.QrBinding
import app.log.AppLog
import app.stats2.PageStayActivity

class QrActivity : PageStayActivity() {

    companion object {
        private const val TAG = "QrActivity"
        private const val DEFAULT_TYPE = 0
    }
    /**
     * The binder is invoked only when binding is first read, which is the setContentView call in
     * onCreate.
     */
    private val binding : QrBinding by lazy(QrActivityViewBinder(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Keeps the page out of screenshots
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // With no "type" extra the page falls back to 0, the first of the three cases.
        val type = intent.getIntExtra("type", DEFAULT_TYPE)
        AppLog.debug(TAG, "[initView] type:$type")
        // The title bar is optional in the binding; without it no title or back action is set.
        binding.titleBar?.apply {
            setTitle(when (type) {
                0 -> getString(R.string.str_bs_app_statement_user_protect_policy_bagel)
                1 -> getString(R.string.str_bs_app_statement_user_statement_bagel)
                2 -> getString(R.string.str_bs_setting_about_icp_title)
                else -> ""
            })
            setBackClickListener({
                finish()
            }, this@QrActivity)
        }
        (binding.scanText as TextView).text = when (type) {
            0 -> getString(R.string.str_bs_app_statement_scan_policy_bagel)
            1 -> getString(R.string.str_bs_app_statement_scan_deal_bagel)
            2 -> getString(R.string.str_bs_app_statement_scan_icp)
            else -> ""
        }
        // -1 means no known type, so setImageResource is skipped and the layout's image stays.
        val icon = when (type) {
            0 -> R.drawable.bs_ic_qrcode_privacy_policy
            1 -> R.drawable.bs_ic_qrcode_user_agreement
            2 -> R.drawable.bs_ic_qrcode_icp_number
            else -> -1
        }
        if (icon != -1) {
            binding.icon.setImageResource(icon)
        }
    }
}
