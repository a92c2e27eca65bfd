package app.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.activity.result.WebEventListener
import app.log.AppLog
import app.webui.BaseWebView
import common.ToastUtil

/** WebChromeClientImpl knows the holder by its log name. */
typealias OWebView = WebViewWrapper

/**
 * Holds the page's BaseWebView (log tag "OWebView"): builds it with its settings, clients and
 * listeners from the Builder, and adds it to the builder's container.
 */
class WebViewWrapper(builder: Builder) {
    class Builder(val activity: Activity) {
        var container: ViewGroup? = null
        var layoutParams: ViewGroup.LayoutParams? = null
        var onTitleProgressCallback: WebEventListener? = null
        var onWebViewClientCallback: WebEventListener? = null
        var scrollListener: BaseWebView.ScrollListener? = null
    }

    var webView: BaseWebView? = BaseWebView(builder.activity)
    var webViewClient: CacheWebViewClient? = CacheWebViewClient()
    var chromeClient: WebChromeClientImpl? = WebChromeClientImpl(builder.activity, this)

    /** The same web view, under the name WebChromeClientImpl reads. */
    val view: BaseWebView?
        get() = webView

    init {
        val view = webView!!
        initSettings(view)
        webViewClient!!.listener = builder.onWebViewClientCallback
        chromeClient!!.eventListener = builder.onTitleProgressCallback
        view.webViewClient = webViewClient!!
        view.webChromeClient = chromeClient
        view.setOnScrollListener(builder.scrollListener)
        // The Douyin fix-up scripts report to this object.
        view.addJavascriptInterface(AndroidInterface(), "AndroidInterface")
        val layoutParams = builder.layoutParams
        if (layoutParams != null) {
            builder.container?.addView(view, layoutParams)
        } else {
            builder.container?.addView(view)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings(view: BaseWebView) {
        val settings = view.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Zoom is the ZoomView's; the page's own zoom stays off.
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
    }

    fun loadUrl(url: String) {
        AppLog.debug("OWebView", "[loadUrl] url:" + ToastUtil.mask(url))
        webView?.loadUrl(url)
    }

    fun canGoBack(): Boolean = webView?.canGoBack() == true

    fun goBack() {
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
            }
        }
    }

    /** Called by the page fix-up scripts once the element they wait for is there. */
    class AndroidInterface {
        @JavascriptInterface
        fun onElementLoaded(id: String) {
            AppLog.debug("JsInjector", "[onElementLoaded] id:$id")
        }
    }
}
