package app.browser.feature

import app.log.AppLog

/**
 * Hook run once a web screen opened from the companion phone (command 6) has come up. The screen
 * is already in front then, so nothing is left to do here but note it in the log.
 */
object BrowserWebViewLauncher {
    @JvmStatic
    fun startWebView() {
        AppLog.debug("BrowserWebViewLauncher", "[startWebView] web screen opened from the phone")
    }
}
