/*
 * Helpers for Robolectric tests of BrowserWebViewActivity. startWeb builds the activity from an
 * intent. The extension properties reach its WebView and, through the shadow, the clients set on
 * it, while request and error build the arguments those clients' callbacks take. idle and waitFor
 * drive the main looper, so that work posted back from other threads has run before a test checks
 * it. swipe and pinch send touch sequences straight to a view, spacing the events ten milliseconds
 * apart from one start time.
 */
package com.lorberia.browser.module.web.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.webview.CacheWebViewClient
import app.webview.WebChromeClientImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** A web view whose page has loaded: progress 100 and some content, as a loaded page reports. */
@Implements(WebView::class)
class LoadedWebViewShadow : ShadowWebView() {
    /**
     * Both values are constants, so a web view under this shadow looks loaded from the start,
     * whatever it was asked to load.
     */
    @Implementation
    protected fun getProgress() = 100

    @Implementation
    protected fun getContentHeight() = 100
}

/** Starts the web screen as its callers do: the "url" extra, or a VIEW intent with the link. */
fun startWeb(url: String? = null, data: String? = null): ActivityController<BrowserWebViewActivity> {
    // With both arguments null the activity gets a bare explicit intent; both may be given
    // together, putting the extra and the data on one intent.
    val intent = Intent(RuntimeEnvironment.getApplication(), BrowserWebViewActivity::class.java)
    url?.let { intent.putExtra("url", it) }
    data?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
    // setup() runs create, start, post-create, resume and visible, so the returned controller
    // holds a resumed, visible activity.
    return Robolectric.buildActivity(BrowserWebViewActivity::class.java, intent).setup()
}

val BrowserWebViewActivity.web: WebView get() = webView!!
/**
 * The cast throws if the installed client is of another class, and web throws while webView is
 * still null.
 */
val BrowserWebViewActivity.client: CacheWebViewClient get() = shadowOf(web).webViewClient as CacheWebViewClient
val BrowserWebViewActivity.chrome: WebChromeClientImpl get() = shadowOf(web).webChromeClient as WebChromeClientImpl
fun BrowserWebViewActivity.view(id: Int): View = findViewById<View>(id)!!

/**
 * Runs the tasks already due on the main looper without moving its clock; delayed tasks stay
 * queued.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds (work on the IO threads resumes there). */
fun waitFor(condition: () -> Boolean) {
    // The condition is checked before any sleep, so one that already holds returns at once.
    // Otherwise each round sleeps 10 ms so other threads can post, then drains the main looper,
    // failing with "timed out" after five seconds of wall-clock time.
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        idle()
    }
}

/**
 * A plain GET with no redirect, gesture or headers, for calling the client's callbacks directly;
 * mainFrame false models a subresource.
 */
fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = mainFrame
    override fun isRedirect() = false
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): MutableMap<String, String> = mutableMapOf()
}

/**
 * -2 is WebViewClient.ERROR_HOST_LOOKUP.
 */
fun error(description: String) = object : WebResourceError() {
    override fun getErrorCode() = -2
    override fun getDescription(): CharSequence = description
}

/** One finger (or two, with x2) moving across a view from x0 to x1 at height y. */
fun swipe(target: View, x0: Float, x1: Float, y: Float = 200f) {
    // Every event shares the down time t; the moves come at t+10 to t+50 and the UP at t+60.
    val t = SystemClock.uptimeMillis()
    target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0))
    for (i in 1..5) {
        // Step i puts the finger at x0 + (x1 - x0) * i / 5, so going from 0 to 100 it passes 20,
        // 40, 60, 80 and 100; the last move already reaches x1.
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y, 0))
    }
    target.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y, 0))
}

/** Two fingers spreading apart from gap to gap * factor around (cx, cy). */
fun pinch(target: View, cx: Float, cy: Float, gap: Float, factor: Float) {
    val t = SystemClock.uptimeMillis()
    // Pointer 0 sits at cx - half and pointer 1 at cx + half on the line y = cy, so the gap
    // between them is 2 * half.
    fun event(action: Int, count: Int, half: Float, time: Long): MotionEvent {
        val props = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = if (it == 0) cx - half else cx + half; y = cy } }
        return MotionEvent.obtain(t, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }
    target.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, gap / 2, t))
    // The second finger goes down 10 ms after the first, at pointer index 1, which is encoded in
    // the action's pointer-index bits.
    target.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, gap / 2, t + 10))
    for (i in 1..4) {
        // half grows linearly to gap / 2 * factor: with gap 100 and factor 2 the gap becomes 125,
        // 150, 175 and 200. A factor below 1 brings the fingers together instead.
        target.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, gap / 2 * (1 + (factor - 1) * i / 4), t + 10 + i * 10))
    }
    target.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, gap / 2 * factor, t + 60))
    // Once pointer 1 is up the event has one pointer, so the last finger lifts at cx - gap / 2 *
    // factor.
    target.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, gap / 2 * factor, t + 70))
}
