/*
 * Connects an OWebView to its host activity for full-screen video, JavaScript dialogs and page
 * events. An optional eventListener receives progress, title and icon, and may handle alerts
 * before the default dialog. onShowCustomView hides the web view and puts the page's view into a
 * FullscreenContainer attached to the activity's decor view; onHideCustomView undoes this.
 * customView, customViewContainer and customViewCallback are the state these two methods share.
 * Both return early when the weakly held activity is gone or finishing.
 */
package app.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.activity.result.WebEventListener

import app.log.AppLog
import common.ToastUtil

import com.lorberia.browser.R

import java.lang.ref.WeakReference

class WebChromeClientImpl : WebChromeClient {

    /**
     * 要全屏展示的页面View
     */
    var customView: View? = null

    /**
     * 全屏时容器
     */
    var customViewContainer: FullscreenContainer? = null

    /**
     * Set together with customView in onShowCustomView. The container's back handler reads it when
     * invoked.
     */
    var customViewCallback: CustomViewCallback? = null

    var eventListener: WebEventListener? = null
    /**
     * Inflated on first request and reused afterwards.
     */
    var videoLoadingView: View? = null

    /**
     * Held weakly so this client does not keep the activity alive.
     */
    val activityRef: WeakReference<Activity>
    val webView: OWebView

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }


    constructor(activity: Activity, webView: OWebView) {
        this.webView = webView
        this.activityRef = WeakReference(activity)
    }


    override fun getDefaultVideoPoster(): Bitmap? {
        // Falls back to a bundled icon when the WebView supplies no default poster; webView.view
        // must be non-null here.
        return if (super.getDefaultVideoPoster() == null) {
            BitmapFactory.decodeResource(webView.view!!.resources, R.drawable.bs_icon_video)
        } else {
            super.getDefaultVideoPoster()
        }
    }

    override fun getVideoLoadingProgressView(): View? {
        if (videoLoadingView == null) {
            videoLoadingView = LayoutInflater.from(webView.view!!.context)
                .inflate(R.layout.bs_video_loading_progress, null)
        }

        return videoLoadingView
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onHideCustomView() {
        AppLog.debug("OWebChromeClient", "[onHideCustomView] ")
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            return
        }

        // With nothing in full screen, it returns before notifying the listener, so the listener
        // hears only real transitions.
        if (customView == null) {
            return
        }

        eventListener?.onFullScreenToggled()

        val view = customView as View
        view.visibility = View.GONE

        customViewContainer?.removeView(view)
        customViewContainer?.visibility = View.GONE

        customView = null

        customViewCallback!!.onCustomViewHidden()

        webView.view!!.visibility = View.VISIBLE
    }


    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        AppLog.debug("OWebChromeClient", "[onJsAlert] message:$message")
        val listener = eventListener
        if (listener != null) {
            // If the listener returns true it has handled the alert, and the default dialog is
            // skipped.
            if (listener.onJsAlert(view, url, message, result)) {
                return true
            }
        }

        // Not cancelable, so the dialog closes only through its OK button.
        val dialog: Dialog = AlertDialog.Builder(view.context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, ButtonClickListener(result, 1))
            .create()
        dialog.show()

        // Returning true tells the WebView that this client resolves the JsResult.
        return true
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        AppLog.debug("OWebChromeClient", "[onJsConfirm] ")

        // One listener serves both buttons.
        val listener = ButtonClickListener(result, 0)
        AlertDialog.Builder(view.context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener)
            .show()

        return true
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        AppLog.debug("OWebChromeClient", "[onJsPrompt] ")

        // Runs the prompt later on the UI thread's queue; returning true means that task resolves
        // the result.
        view.post(com.heytap.accessory.PendingTask(view, defaultValue, message, result))
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // The default WebChromeClient behaviour denies the request.
        super.onPermissionRequest(request)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (webView.view != null) {
            if (webView.view!!.visibility == View.INVISIBLE && newProgress == 100) {
                webView.view!!.visibility = View.VISIBLE
            }
        }
        eventListener?.onProgressChanged(newProgress)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap) {
        AppLog.debug("OWebChromeClient", "[onReceivedIcon] ")
        super.onReceivedIcon(view, icon)
        eventListener?.onReceivedIcon(icon)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        // The title is masked before it reaches the log.
        AppLog.debug("OWebChromeClient", "[onReceivedTitle] title:${ToastUtil.mask(title)}")
        super.onReceivedTitle(view, title)
        eventListener?.onReceivedTitle(title)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            return
        }

        eventListener?.onFullScreenToggled()

        // Hidden before the duplicate check, so a refused second request also leaves the web view
        // invisible.
        webView.view!!.visibility = View.INVISIBLE

        if (customView != null) {
            // A second full-screen request is refused at once, and the first view stays.
            callback.onCustomViewHidden()
            return
        }

        // The container is created on first use and reused for later full-screen requests, so
        // its back key tells the callback of the full screen showing now.
        if (customViewContainer == null) {
            val decorView = activity.window.decorView
            // The decor view must be a FrameLayout, or the cast on the next line throws.
            customViewContainer = FullscreenContainer(activity) {
                customViewCallback?.onCustomViewHidden()
            }
            (decorView as FrameLayout).addView(customViewContainer)
        }

        // The view is stored only after it is attached, and the container is shown last.
        customViewContainer!!.addView(view)
        customView = view
        customViewCallback = callback
        customViewContainer!!.visibility = View.VISIBLE
    }

}
