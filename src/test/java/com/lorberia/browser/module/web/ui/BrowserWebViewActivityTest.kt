/*
 * Exercises the web page activity under Robolectric with a loaded WebView shadow. Each page is
 * started through startWeb; the test then calls the activity's WebViewClient and WebChromeClient
 * callbacks directly and reads back what the shadow WebView recorded, such as loaded URLs,
 * reloads, history moves and evaluated scripts. Timed behaviour is driven by advancing the paused
 * main looper; this covers the loading overlay, the progress bar and the keep-screen-on flag. A
 * risk-check server is started before every test and its URL stored in CloudConfig, so page starts
 * check URLs against it and the test can read what it saw. Shared settings and static switches are
 * set at the start of the tests that depend on them.
 */
package com.lorberia.browser.module.web.ui

import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.browser.core.BrowserAudioManager
import app.browser.core.BrowserSettings
import app.cloud.CloudConfig
import app.util.AppContextHolder
import app.util.AppUtils
import app.webui.CircleProgressBar
import app.webui.LineProgressBar
import app.webview.CacheWebViewClient
import app.webview.FullscreenContainer
import app.webview.WebChromeClientImpl
import cloud.CloudConfigServer
import com.heytap.wearable.support.widget.HeyDialog
import com.lorberia.browser.R
import com.lorberia.browser.application.BrowserApplication
import com.lorberia.browser.common.widget.BrowserGuideView
import com.lorberia.browser.common.widget.ZoomView
import com.lorberia.browser.module.home.ui.BrowserMainActivity
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import util.WebSwitches

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoadedWebViewShadow::class])
class BrowserWebViewActivityTest {
    /**
     * A getter, so each use reads the current BrowserSettings.INSTANCE rather than a value
     * captured when the test object was made.
     */
    private val settings get() = BrowserSettings.INSTANCE
    /**
     * One server per test instance: setUp starts it and tearDown stops it. The risk test also
     * stops it midway to make later checks fail.
     */
    private val risk = CloudConfigServer(CloudConfigServer.DATA_FILE)

    @Before
    fun setUp() {
        // Registered once per process; each test has a new application to register it on.
        BrowserAudioManager.isPlayingByThisApp = false
        // The URL is read only after start, and pages started later in the test use the
        // CloudConfig value.
        risk.start(0)
        CloudConfig.websiteRiskUrl = risk.riskUrl()
    }

    @After
    fun tearDown() = risk.stop()

    /**
     * Reads the text of a TextView found through the activity's view lookup, as used for the error
     * message.
     */
    private fun text(activity: BrowserWebViewActivity, id: Int) = (activity.view(id) as TextView).text.toString()

    @Test
    fun urlsHostsSearchesAndViewLinksOpen() {
        // Each call starts a fresh page with the given url extra and optional VIEW data. It
        // returns the last URL the shadow WebView was asked to load.
        fun loaded(url: String?, data: String? = null) = shadowOf(startWeb(url, data).get().web).lastLoadedUrl
        assertEquals("https://example.com/a?b=1", loaded("https://example.com/a?b=1"))
        assertEquals("https://m.example.com/news", loaded(" m.example.com/news "))
        // An IP address with a port is also treated as a host, not as a search.
        assertEquals("https://192.168.1.2:8080", loaded("192.168.1.2:8080"))
        settings.setHttpDefaultSearchEngineUrl("https://search.example/s?word=")
        // Text that is not a host becomes a search: the engine URL gets the text appended with its
        // space encoded as +.
        assertEquals("https://search.example/s?word=hello+world", loaded("hello world"))
        // Without the extra the search page opens; a VIEW link then loads whole.
        assertEquals("https://search.example/s?word=", loaded(null))
        assertEquals("https://example.com:8443/s?q=x#top", loaded(null, "https://example.com:8443/s?q=x#top"))

        val web = startWeb("https://example.com").get().web
        // The page's WebView is set up with JavaScript on, the caching client, the chrome client
        // and the AndroidInterface bridge.
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(shadowOf(web).webViewClient is CacheWebViewClient)
        assertTrue(shadowOf(web).webChromeClient is WebChromeClientImpl)
        assertNotNull(shadowOf(web).getJavascriptInterface("AndroidInterface"))
    }

    @Test
    fun loadingShowsOverlayAndProgressThenThePageWithFixUpsAndTheGuideOnce() {
        // Clearing the executed flag makes this a first run, so the guide shows after the page
        // finishes.
        settings.setGestureGuideViewExecuted(false)
        val activity = startWeb("https://www.douyin.com/").get()
        val overlay = activity.view(R.id.bsWebLoadTransparentView)
        val guide = activity.view(R.id.bsGuideView) as BrowserGuideView
        activity.client.onPageStarted(activity.web, "https://www.douyin.com/", null)
        activity.chrome.onProgressChanged(activity.web, 20)
        assertEquals(View.VISIBLE, overlay.visibility)
        // Shown only just now, the overlay goes a second later.
        activity.chrome.onProgressChanged(activity.web, 60)
        assertEquals(View.VISIBLE, overlay.visibility)
        // Advancing the paused looper by a second runs the delayed hide of the overlay.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, overlay.visibility)
        activity.chrome.onProgressChanged(activity.web, 100)
        // At 100 the loading view hides after a delay, which two seconds covers here.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(View.GONE, activity.loadingView!!.visibility)

        activity.client.onPageFinished(activity.web, "https://www.douyin.com/")
        // Finishing this page evaluates a script that mentions login-panel-new. The second page
        // gets one with minHeight instead, so the fix-up depends on the URL.
        assertTrue(shadowOf(activity.web).lastEvaluatedJavascript.contains("login-panel-new"))
        // First run: the guide's four steps, then it is done for good.
        assertEquals(View.VISIBLE, guide.visibility)
        assertEquals(activity.getString(R.string.bs_gesture_guide_two_finger_text), guide.guideTextView.text.toString())
        // Two fingers spreading in the guide zoom the page by as much as they spread.
        pinch(guide, AppUtils.getScreenWidth() / 2f, (AppUtils.getScreenHeight() / 2).toFloat(), 60f, 1.2f)
        assertEquals(1.05f, activity.binding.bsZoomView.scale, 0.01f)
        // Swiping in and then out moves the guide on to the step that shows the menu icon.
        guide.guideListener.onSwipeInward(-20f, 20f)
        guide.guideListener.onSwipeOutward(20f, -20f)
        assertEquals(View.VISIBLE, guide.menuIconView.visibility)
        // Reset ends the guide, stores it as done and returns the zoom to 1.
        guide.guideListener.onResetClick()
        assertEquals(View.GONE, guide.visibility)
        assertTrue(settings.isExecutedGestureGuideView)
        assertEquals(1f, activity.binding.bsZoomView.scale)

        val next = startWeb("https://example.com/").get()
        next.client.onPageFinished(next.web, "https://example.com/")
        // The second page finds the guide already done and keeps it hidden.
        assertEquals(View.GONE, next.view(R.id.bsGuideView).visibility)
        assertTrue(shadowOf(next.web).lastEvaluatedJavascript.contains("minHeight"))
        // A load after one that finished fills the bar again.
        for (progress in listOf(100, 50)) {
            next.chrome.onProgressChanged(next.web, progress)
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        }
        // Only that progress is above zero is checked, not the exact value.
        assertTrue((next.loadingView as LineProgressBar).progress > 0f)
    }

    @Test
    fun loadErrorsShowTheErrorPageWithReload() {
        val activity = startWeb("https://example.com/").get()
        val errorPage = activity.view(R.id.bsNoNetworkLayout)
        val reload = activity.view(R.id.bsButtonReload)
        // The error description picks the message: a disconnected error shows the network message,
        // while any other main-frame error gets the other one.
        activity.client.onReceivedError(activity.web, request("https://example.com/"), error("net::ERR_INTERNET_DISCONNECTED"))
        assertEquals(View.VISIBLE, errorPage.visibility)
        assertEquals(activity.getString(R.string.bs_web_download_network_error), text(activity, R.id.errMsg))
        assertEquals(View.GONE, activity.view(R.id.bsMenuLayout).visibility)
        // Reload both hides the error page and asks the WebView to reload once, as counted by the
        // shadow.
        reload.performClick()
        assertEquals(View.GONE, errorPage.visibility)
        assertEquals(1, shadowOf(activity.web).reloadInvocations)
        // A failed sub-resource leaves the page alone; another main-frame error is "other".
        activity.client.onReceivedError(activity.web, request("https://example.com/a.png", false), error("net::ERR_FAILED"))
        assertEquals(View.GONE, errorPage.visibility)
        activity.client.onReceivedError(activity.web, request("https://example.com/"), error("net::ERR_NAME_NOT_RESOLVED"))
        assertEquals(activity.getString(R.string.bs_web_download_network_error_other), text(activity, R.id.errMsg))
        // A crashed renderer shows the error without reload.
        activity.client.onRenderProcessGone(activity.web, object : RenderProcessGoneDetail() {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 0
        })
        assertEquals(View.GONE, reload.visibility)
    }

    @Test
    fun backWalksHistorySwipesMoveThroughItAndLeavingReturnsToHome() {
        val controller = startWeb("https://example.com/1")
        val activity = controller.get()
        shadowOf(activity.web).pushEntryToHistory("https://example.com/1")
        // With two entries in history, back goes back inside the page and returns true instead of
        // leaving.
        shadowOf(activity.web).pushEntryToHistory("https://example.com/2")
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, shadowOf(activity.web).goBackInvocations)
        assertFalse(activity.isFinishing)
        // Another entry is pushed so the next swipe has history to go back through.
        shadowOf(activity.web).pushEntryToHistory("https://example.com/2")
        val root = activity.binding.root
        // A rightward swipe from 40 to 260 goes back; the swipe from 260 to 40 goes forward.
        swipe(root, 40f, 260f)
        assertEquals(2, shadowOf(activity.web).goBackInvocations)
        swipe(root, 260f, 40f)
        assertEquals(1, shadowOf(activity.web).goForwardInvocations)
        assertFalse(activity.isFinishing)

        // With no history, swiping right drags the page away and closes it.
        val single = startWeb("https://example.com/").get()
        // Without history a drag from 20 to 60 is too short to close the page, while one from 20
        // to 280 closes it.
        swipe(single.binding.root, 20f, 60f)
        assertFalse(single.isFinishing)
        swipe(single.binding.root, 20f, 280f)
        assertTrue(single.isFinishing)
        assertEquals(102, shadowOf(single).resultCode)
        // The result names home as its component and reports no refresh is needed.
        assertEquals(BrowserMainActivity::class.java.name, shadowOf(single).resultIntent.component!!.className)
        assertFalse(shadowOf(single).resultIntent.getBooleanExtra("isNeedRefresh", true))

        val last = startWeb("https://example.com/").get()
        // Back with no history leaves the page with the same 102 a swipe gives.
        last.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(102, shadowOf(last).resultCode)
    }

    @Test
    fun pinchZoomsThePageAndResetUndoesIt() {
        val activity = startWeb("https://example.com/").get()
        val zoom = activity.view(R.id.bsZoomView) as ZoomView
        val reset = activity.view(R.id.bsTvReset)
        val menu = activity.view(R.id.bsMenuLayout)
        // A finger moving up the page hides the menu button, moving down brings it back.
        val t = SystemClock.uptimeMillis()
        // The finger goes from y 300 to y 150 within 50 ms, an upward move of 150.
        activity.web.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 300f, 0))
        activity.web.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100f, 150f, 0))
        assertEquals(View.GONE, menu.visibility)
        activity.web.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_DOWN, 100f, 150f, 0))
        activity.web.onTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 100f, 300f, 0))
        assertEquals(View.VISIBLE, menu.visibility)
        // The zoom view's scale is also applied to its child as scaleX.
        pinch(activity.binding.root, 160f, 200f, 60f, 2f)
        assertEquals(2f, zoom.scale, 0.01f)
        assertEquals(2f, zoom.getChildAt(0).scaleX, 0.01f)
        assertEquals(View.VISIBLE, reset.visibility)
        assertEquals(View.GONE, activity.view(R.id.bsMenuLayout).visibility)
        // While zoomed a swipe does not leave the page.
        swipe(activity.binding.root, 20f, 280f)
        assertFalse(activity.isFinishing)
        // Reset sets the scale back to 1, hides itself and shows the menu button again.
        reset.performClick()
        assertEquals(1f, zoom.scale)
        assertEquals(View.GONE, reset.visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.bsMenuLayout).visibility)
    }

    @Test
    @Config(qualifiers = "round")
    fun roundWatchesShowACircleProgressAndTheArcTitledMenu() {
        // Under the round qualifier the loading view is the circle bar.
        assertTrue(startWeb("https://example.com/").get().loadingView is CircleProgressBar)
        // A menu built without an intent still shows its title in the round layout.
        val menu = Robolectric.buildActivity(BrowserMenuActivity::class.java).setup().get()
        assertEquals(menu.getString(R.string.str_bs_menu), (menu.findViewById<View>(R.id.tvBrowserMainTitle) as TextView).text.toString())
    }

    @Test
    fun riskCheckResultsShowTheirPage() {
        // After each start the test waits until the lifecycle scope has no child jobs left, so
        // coroutines the page launched, the risk check among them, have ended.
        fun checked(url: String) = startWeb(url).get().also { waitFor { it.lifecycleScope.coroutineContext.job.children.none() } }
        val risky = checked("https://risky.example/")
        // A URL the server flags shows the detection message and offers no reload.
        assertEquals(risky.getString(R.string.bs_web_detect_error), text(risky, R.id.errMsg))
        assertEquals(View.GONE, risky.view(R.id.bsButtonReload).visibility)
        assertEquals(View.GONE, checked("https://example.com/").view(R.id.bsNoNetworkLayout).visibility)
        // The server saw both URLs, in the order the pages started.
        assertEquals(listOf("https://risky.example/", "https://example.com/"), risk.checked)
        risk.stop()
        // With the server stopped the check fails, which shows the generic error with reload
        // offered.
        val activity = checked("https://example.com/")
        assertEquals(activity.getString(R.string.bs_web_download_network_error_other), text(activity, R.id.errMsg))
        assertEquals(View.VISIBLE, activity.view(R.id.bsButtonReload).visibility)
        // Offline, any failed check reads as no network.
        val cm = AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        // showDetectResult is called directly. With no active network the message is the
        // no-network one whatever code is passed.
        activity.showDetectResult(7)
        assertEquals(activity.getString(R.string.bs_web_download_network_error), text(activity, R.id.errMsg))
    }

    /**
     * Records which of proceed or cancel the activity called; empty means neither yet.
     */
    private class Handler : SslErrorHandler() {
        var answer = ""
        override fun proceed() { answer = "proceed" }
        override fun cancel() { answer = "cancel" }
    }

    @Test
    fun sslErrorsAskTheUser() {
        val activity = startWeb("https://example.com/").get()
        val error = SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, "https://example.com/")
        val handler = Handler()
        activity.client.onReceivedSslError(activity.web, handler, error)
        // The handler gets no answer until a button in the dialog is tapped.
        assertEquals("", handler.answer)
        val dialog = ShadowDialog.getLatestDialog() as HeyDialog
        assertEquals(activity.getString(R.string.bs_web_ssl_error_message), dialog.messageView.text.toString())
        // The positive button proceeds and the page stays open.
        dialog.findViewById<View>(R.id.positive_id).performClick()
        assertEquals("proceed", handler.answer)
        assertFalse(activity.isFinishing)

        val other = Handler()
        activity.client.onReceivedSslError(activity.web, other, error)
        (ShadowDialog.getLatestDialog() as HeyDialog).findViewById<View>(R.id.negative_id).performClick()
        // Cancelling the second error also finishes the page.
        assertEquals("cancel", other.answer)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun javaScriptAlertConfirmAndPromptGetDialogs() {
        val activity = startWeb("https://example.com/").get()
        val answers = mutableListOf<String>()
        // The callback records each completed alert together with its result flag.
        val alert = JsResult { answers.add("alert " + it.result) }
        activity.chrome.onJsAlert(activity.web, "https://example.com/", "Hi", alert)
        val dialog = ShadowDialog.getLatestDialog() as HeyDialog
        assertEquals("Hi", dialog.messageView.text.toString())
        dialog.findViewById<View>(R.id.positive_id).performClick()

        val confirm = JsResult { answers.add("confirm " + it.result) }
        activity.chrome.onJsConfirm(activity.web, "https://example.com/", "Sure?", confirm)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The looper is idled so work posted by the click runs before the check.
        idle()
        assertTrue(shadowOf(confirm).wasCancelled())

        // The prompt callback records the text the user entered.
        val prompt = JsPromptResult { answers.add("prompt " + (it as JsPromptResult).stringResult) }
        activity.chrome.onJsPrompt(activity.web, "https://example.com/", "Name?", "Ann", prompt)
        idle()
        val promptDialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = shadowOf(promptDialog).view as EditText
        // The prompt's default value is prefilled in the input.
        assertEquals("Ann", input.text.toString())
        input.setText("Bob")
        promptDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("alert true", "prompt Bob"), answers)
    }

    @Test
    fun captivePortalOpensTheTestPageAndTheLoginRedirectReloads() {
        val activity = startWeb("https://example.com/start").get()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Captive-portal capabilities are set for the active network and pushed to every
        // registered callback, as a network change would.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
        idle()
        // The page responds by loading a plain-http test page.
        assertEquals("http://neverssl.com", shadowOf(activity.web).lastLoadedUrl)

        activity.client.onPageStarted(activity.web, "https://example.com/start", null)
        // Once the start URL is recorded, a portal URL carrying result=success is taken over and
        // the start URL is loaded again.
        assertTrue(activity.client.shouldOverrideUrlLoading(activity.web, "https://portal.example/auth?result=success"))
        assertEquals("https://example.com/start", shadowOf(activity.web).lastLoadedUrl)
        // Ordinary https links stay in the WebView.
        assertFalse(activity.client.shouldOverrideUrlLoading(activity.web, "https://example.com/next"))
        // A scheme other than http is taken over rather than loaded.
        assertTrue(activity.client.shouldOverrideUrlLoading(activity.web, "weixin://open"))
    }

    @Test
    fun fullScreenVideoCoversThePageUntilBack() {
        val activity = startWeb("https://example.com/").get()
        val video = View(activity)
        var hidden = 0
        // The callback counts how often the page is asked to leave full screen.
        activity.chrome.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden++ })
        // The custom view is placed in a FullscreenContainer, reached through its parent.
        val container = video.parent as FullscreenContainer
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(View.INVISIBLE, activity.web.visibility)
        container.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Back only calls the callback. Hiding is left to onHideCustomView, which the test calls
        // itself.
        assertEquals(1, hidden)
        activity.chrome.onHideCustomView()
        assertEquals(View.GONE, container.visibility)
        assertEquals(View.VISIBLE, activity.web.visibility)
        // The next full screen reuses the container, and back tells its callback, not the first.
        var hiddenAgain = 0
        activity.chrome.onShowCustomView(View(activity), WebChromeClient.CustomViewCallback { hiddenAgain++ })
        container.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(2 to 1, hidden to hiddenAgain)
    }

    @Test
    fun screenStaysOnForTheSetTimeAndTheBackgroundPageGoesOffline() {
        // With 30 set, the flag is still present after 29 seconds and gone after 31.
        settings.setScreenOffTime(30)
        val controller = startWeb("https://example.com/")
        val activity = controller.get()
        // Keeps only the keep-screen-on bit of the window flags.
        val flags = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON }
        assertTrue(flags() != 0)
        shadowOf(Looper.getMainLooper()).idleFor(29, TimeUnit.SECONDS)
        assertTrue(flags() != 0)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(0, flags())

        val web = activity.web.settings
        // Stopping blocks network loads and turns JavaScript off; restart undoes both.
        controller.pause().stop()
        assertTrue(web.blockNetworkLoads)
        assertFalse(web.javaScriptEnabled)
        controller.restart()
        assertFalse(web.blockNetworkLoads)
        assertTrue(web.javaScriptEnabled)
        // Music keeps the page online.
        val audio = AppContextHolder.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        shadowOf(audio).setIsMusicActive(true)
        controller.stop()
        assertFalse(web.blockNetworkLoads)

        // The dump commands switch the network and the keep-alive flag.
        val out = PrintWriter(StringWriter())
        // dump takes its command from the args array; what it writes is not checked.
        activity.dump("", null, out, arrayOf("network_disable"))
        assertTrue(web.blockNetworkLoads)
        activity.dump("", null, out, arrayOf("network_enable"))
        assertFalse(web.blockNetworkLoads)
        val keepAlive = WebSwitches.keepAlive
        activity.dump("", null, out, arrayOf("keep_alive"))
        assertEquals(!keepAlive, WebSwitches.keepAlive)
        // Puts the static switch back so later tests see its first value.
        WebSwitches.keepAlive = keepAlive
    }

    @Test
    fun videoSitesOverThePhonesNetworkSuggestWifiOnceAWeek() {
        // Turns on the global proxy setting this test uses for browsing over the phone's network.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, "bluetooth_net_proxy_on", 1)
        // A zero timestamp counts as no toast shown recently, so the first video page shows one.
        settings.setShowConnectWifiToastTimestamp(0)
        val activity = startWeb("https://m.bilibili.com/").get()
        activity.client.onPageStarted(activity.web, "https://m.bilibili.com/", null)
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
        activity.client.onPageStarted(activity.web, "https://m.bilibili.com/video", null)
        idle()
        // A second video page right away shows no new toast, and the stored time is now within the
        // last minute.
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(System.currentTimeMillis() - settings.showConnectWifiToastTimestamp < 60_000)
    }

    /**
     * Registered under the indicator authority, it records the state value of every update in the
     * static list. Its other operations return empty results.
     */
    class IndicatorProvider : ContentProvider() {
        override fun onCreate() = true
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            states.add(values!!.getAsString("state"))
            return 1
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0

        companion object {
            /**
             * Kept in the companion so the test can read it without the provider instance; the
             * test clears it first.
             */
            val states = mutableListOf<String>()
        }
    }

    @Test
    fun ownAudioPlaybackShowsTheIndicator() {
        Robolectric.setupContentProvider(IndicatorProvider::class.java, "com.lorberia.wearable.indicator")
        IndicatorProvider.states.clear()
        BrowserAudioManager.isAudioPlaying = false
        val controller = startWeb("https://example.com/")
        val app = RuntimeEnvironment.getApplication()
        // A start broadcast carrying this process's pid counts as this app's playback and shows
        // the indicator.
        app.sendBroadcast(Intent("android.media.ACTION_AUDIO_PLAYBACK_MUSIC_START").putExtra("android.media.EXTRA_PLAYBACK_ACTION_PID", Process.myPid()))
        waitFor { IndicatorProvider.states.isNotEmpty() }
        assertTrue(BrowserAudioManager.isAudioPlaying)
        // Another app's playback does not count.
        app.sendBroadcast(Intent("android.media.ACTION_AUDIO_PLAYBACK_MUSIC_ADD").putExtra("android.media.EXTRA_PLAYBACK_ACTION_PID", Process.myPid() + 1))
        // The second update follows the other app's broadcast. The final assertion shows it is
        // hide and that destroying the page adds no third update.
        waitFor { IndicatorProvider.states.size == 2 }
        controller.pause().stop().destroy()
        // After destroy the app is no longer marked as playing.
        assertFalse(BrowserAudioManager.isPlayingByThisApp)
        assertEquals(listOf("show", "hide"), IndicatorProvider.states)
    }

    @Test
    fun launchFromThePhoneIsReportedAsStarted() {
        val app = RuntimeEnvironment.getApplication() as BrowserApplication
        app.launchClass = BrowserWebViewActivity::class.java
        // Marks the app as launched toward this activity just now.
        app.startTime = System.currentTimeMillis()
        settings.setStartWebViewActivitySuccess(false)
        val controller = startWeb("https://example.com/")
        // Starting the page stores success and clears launchClass.
        assertTrue(settings.startWebViewActivitySuccess)
        assertNull(app.launchClass)
        controller.pause().stop().destroy()
        // Destroying the page sets the success flag back to false.
        assertFalse(settings.startWebViewActivitySuccess)
    }
}
