package app.browser.feature

/**
 * Whether this watch offers browser label management to the companion phone (command 1). The
 * labels, their editing and sorting are part of the browser itself, so every watch it runs on
 * has them.
 */
object BrowserTagSupport {
    @JvmStatic
    fun isSupported(): Boolean = true
}
