package app.browser.indicator

import android.content.ContentValues
import android.net.Uri
import app.log.AppLog
import app.util.AppContextHolder

/**
 * The watch's status indicator for this app playing audio: a row of the system's indicator
 * provider, written "show" or "hide".
 */
object BrowserIndicatorUtils {
    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://com.lorberia.wearable.indicator/indicator")

    /**
     * Writes the state; a watch without the provider only logs it.
     */
    @JvmStatic
    fun updateIndicator(isShow: Boolean) {
        val context = AppContextHolder.getContext()
        val values = ContentValues()
        values.put("package_name", context.packageName)
        values.put("state", if (isShow) "show" else "hide")
        try {
            val rows = context.contentResolver.update(CONTENT_URI, values, null, null)
            AppLog.debug("BrowserIndicatorUtils", "[updateIndicator] isShow:$isShow, rows:$rows")
        } catch (e: Exception) {
            AppLog.warn("BrowserIndicatorUtils", "[updateIndicator] no indicator provider: ${e.message}")
        }
    }
}
