/*
 * A Runnable that shows one download-related toast when it runs. It can be posted to any executor
 * or handler. kind 0 reports a deleted file and kind 1 shows a custom Wi-Fi prompt. Kind 2 and
 * every other value show the network error message.
 */
package app.rentevik

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import common.ToastUtil
import app.util.AppContextHolder
import com.lorberia.browser.R

/** Shows the toast selected by [kind]. */
internal class ToastRunner(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ToastUtil.showToast(R.string.bs_web_download_file_deleted)
            1 -> showCustomWifiToast()
            2 -> ToastUtil.showToast(R.string.bs_web_download_network_error)
            else -> ToastUtil.showToast(R.string.bs_web_download_network_error)
        }
    }

    /**
     * Builds the toast from its own layout instead of a plain text toast. It inflates the view
     * with no parent, puts the message into its TextView and shows it for the long duration.
     */
    private fun showCustomWifiToast() {
        val ctx = AppContextHolder.context.applicationContext
        val msg = AppContextHolder.context.getString(R.string.bs_web_connect_wifi_toast_message)
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.bs_toast_layout, null)
        val text: TextView = view.findViewById(R.id.bs_tv_toast)
        text.text = msg
        Toast(ctx).apply {
            duration = Toast.LENGTH_LONG
            this.view = view
            show()
        }
    }
}
