/*
 * Shows one web page in a WebView that sits inside a zoomable view, which in turn sits inside a
 * swipe-to-dismiss layout, and reacts to that page's load, error and progress events. onCreate
 * inflates and checks the binding, turns the launch intent into startUrl, and builds a
 * WebViewWrapper with three listener objects: client events, title/progress, and scrolling. It
 * then adds a progress view and registers LiveData observers, an audio broadcast receiver and a
 * network callback, and onDestroy undoes these registrations. The callbacks share one set of views
 * looked up by id (error layout, menu layout, reset text, transparent load overlay, gesture guide)
 * and decide which to show from flags such as isWebLoadFailed and curLottieType. A keep-screen-on
 * flag is held by a delayed handler message that input restarts, and onStop blocks network loads
 * unless a download is running or music keeps playing.
 */
package com.lorberia.browser.module.web.ui

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.WebEventListener
import androidx.activity.result.TextHelpers
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import audio.AudioFocusHelper
import app.stats2.PageStayActivity
import com.heytap.wearable.support.widget.HeyBackTitleBar
import com.heytap.wearable.support.widget.HeyShapeButton
import com.lorberia.browser.R
import com.lorberia.browser.application.BrowserApplication
import com.lorberia.browser.common.widget.BrowserGuideView
import com.lorberia.browser.common.widget.SwipeDismissLayout
import com.lorberia.browser.common.widget.ZoomView
import com.lorberia.browser.module.home.ui.BrowserMainActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ResultContract
import app.browser.core.BrowserAudioManager
import app.browser.core.BrowserSettings.INSTANCE as BrowserSettings
import app.browser.core.MainHandler
import app.browser.core.NetworkManager
import databinding.ActivityBrowserWebViewBinding
import storage.TaskRegistry
import app.util.AppContextHolder
import app.util.AppUtils
import java.io.FileDescriptor
import java.io.PrintWriter
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.pool.DataResult
import app.common.pool.LabelEventBus
import app.browser.viewmodel.DialogClickListener as ViewClickListener
import app.log.AppLog
import app.browser.oaf.BrowserOAFManager
import app.rentevik.ToastRunner
import common.ConfigFlags
import util.WebSwitches
import common.ToastUtil
import app.browser.BrowserLabelViewModel
import app.browser.BrowserNetworkCallback
import app.browser.ExecuteResultForwarder
import app.browser.ExecuteResultHandler
import app.browser.LoadLabelByUrlCoroutine
import app.browser.RequestResultHandler
import app.browser.SwipeDismissCallback
import app.browser.WebViewCallbacks
import app.browser.WebViewClickListener
import app.browser.WebsiteDetectCoroutine
import app.browser.ZoomCallback
import app.webui.BaseWebView
import app.webui.CircleProgressBar
import app.webui.LineProgressBar
import app.webui.ProgressView
import app.webview.UrlPatterns
import app.webview.WebViewWrapper

/**
 * Implements Handler.Callback so the main-looper handler below hands its what=1000 message to
 * handleMessage, which clears keep-screen-on. Subclasses can override getIntentUrl,
 * isErrorPageAllowed and the empty page and error hooks; the client callbacks call these hooks
 * after their own handling.
 */
open class BrowserWebViewActivity : PageStayActivity(), Handler.Callback {
    /**
     * Inflates the layout with no parent, then checks three required children in a fixed order:
     * bsTvReset, bsWebLoadTransparentView, bsZoomView. missingId moves forward one step after each
     * check passes, so the exception names the first child that is absent. For example, if the
     * reset text is found but the overlay is not, missingId is bsWebLoadTransparentView when the
     * message is built. The root is cast to SwipeDismissLayout and passed twice, as the root and
     * as swipeDismissLayout.
     */
    val binding: ActivityBrowserWebViewBinding by lazy {
        val view = layoutInflater.inflate(R.layout.bs_activity_browser_web_view,null, false);
        var missingId = R.id.bsTvReset
        if (ViewBindings.findChildViewById<TextView>(view, R.id.bsTvReset) != null) {
            missingId = R.id.bsWebLoadTransparentView
            val loadTransparentView = ViewBindings.findChildViewById<View>(view, R.id.bsWebLoadTransparentView)
            if (loadTransparentView != null) {
                missingId = R.id.bsZoomView
                val zoomView = ViewBindings.findChildViewById<ZoomView>(view, R.id.bsZoomView)
                if (zoomView != null) {
                    val rootView = view as SwipeDismissLayout
                    return@lazy ActivityBrowserWebViewBinding(rootView, loadTransparentView, zoomView, rootView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    /**
     * Created and registered at the end of onCreate and unregistered in onDestroy, so onDestroy
     * depends on onCreate having reached that point.
     */
    private lateinit var networkCallback: BrowserNetworkCallback
    /**
     * Public because the companion's handlePageLoadError reads it from the activity it is given;
     * reading it before onCreate assigns it throws.
     */
    lateinit var connectivityManager: ConnectivityManager
    /**
     * The same view as webViewHolder.webView, copied once in onCreate after the wrapper is built;
     * several callbacks use this field rather than going through the holder.
     */
    var webView: BaseWebView? = null
    private var webViewHolder: WebViewWrapper? = null
    var loadingView: ProgressView? = null
    /**
     * Set to true after any successful insert or any delete result; finishSelf returns it to the
     * caller as isNeedRefresh.
     */
    private var isAddLabel = false
    var isInsertSuccess = false
    /**
     * Set by showErrorLayout and cleared at every page start; while it is true, onPageFinished and
     * progress 100 leave the error layout visible.
     */
    private var isWebLoadFailed = false
    /**
     * Time the transparent overlay was last shown; onProgressChanged compares it with now to
     * decide whether to delay hiding the overlay.
     */
    private var lastShowTime: Long = System.currentTimeMillis()
    /**
     * -1 means no gesture-guide step is active; updateWebLottie sets it to the current step, 1 to
     * 4.
     */
    private var curLottieType = -1
    private var favicon: Bitmap? = null
    var currentUrl: String? = null
    /**
     * The URL built in onCreate; it is loaded first and is also the URL handed to the first
     * website check.
     */
    private var startUrl = ""
    /**
     * onPageFinished does not show the gesture guide while this equals 3.
     */
    private var pageStatus = 1
    private var canSwipeBack = true
    private var layoutMode = 1
    val viewModel: BrowserLabelViewModel by lazy { ViewModelProvider(this)[BrowserLabelViewModel::class.java] }

    /**
     * Runs on the main looper with the activity as its callback, so the delayed keep-screen-on
     * timeout is handled on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * audioFocusHelper and audioManager both come from the application context; onStop uses the
     * helper's manager for the mute check and this manager for the playback check.
     */
    private val audioFocusHelper = AudioFocusHelper(AppContextHolder.context)
    private val audioManager = AppContextHolder.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Each callback acts only while the guide has not yet been completed and curLottieType equals
     * the step it expects; it then moves the guide forward. A scale at step 1 leads to step 2, an
     * inward swipe at step 2 leads to 3, an outward swipe at step 3 leads to 4, and a reset click
     * at step 4 ends the guide. Gestures made out of order are ignored.
     */
    private val guideListener: BrowserGuideView.GuideListener = object : BrowserGuideView.GuideListener {
        override fun onScale(f: Float) {
            if (BrowserSettings.isExecutedGestureGuideView2 || curLottieType != 1) return
            val zoomView: ZoomView = binding.bsZoomView
            // Keeps the zoom view's scale within 0.8 to 3.0: f = 0.5 stores 0.8, and f = 4 stores
            // 3.0.
            zoomView.scale = max(f, 0.8f)
            zoomView.scale = min(zoomView.scale, 3.0f)
            zoomView.getChildAt(0)?.scaleX = f
            zoomView.getChildAt(0)?.scaleY = f
            zoomView.gestureListener?.onScaleChanged()

            updateWebLottie(2)
        }

        override fun onSwipeOutward(dX: Float, dY: Float) {
            if (BrowserSettings.isExecutedGestureGuideView2 || curLottieType != 3) return
            binding.bsZoomView.translate(dX, dY)
            updateWebLottie(4)
        }

        override fun onSwipeInward(dX: Float, dY: Float) {
            if (BrowserSettings.isExecutedGestureGuideView2 || curLottieType != 2) return
            binding.bsZoomView.translate(dX, dY)
            updateWebLottie(3)
        }

        override fun onResetClick() {
            // Ends the guide. It restores zoom and translation if they moved, stops the animation,
            // hides the guide, saves the completed flag so no later page shows the guide again,
            // takes the swipe layout out of guide mode, and sets curLottieType back to -1.
            if (!BrowserSettings.isExecutedGestureGuideView2 && this@BrowserWebViewActivity.curLottieType == 4) {
                val zoomView: ZoomView = binding.bsZoomView
                if (this@BrowserWebViewActivity.isZoomViewNeedReset()) {
                    zoomView.resetScale()
                    zoomView.resetTranslation()
                }
                AppLog.debug(
                    "BrowserWebViewActivity",
                    "[cancelLottie] isExecutedGestureGuideView:${BrowserSettings.isExecutedGestureGuideView2}"
                )
                if (!BrowserSettings.isExecutedGestureGuideView2) {
                    val guideView = binding.root.findViewById<BrowserGuideView>(R.id.bsGuideView)
                    AppLog.debug(
                        "BrowserGuideView",
                        "[cancelLottie] isExecutedGestureGuideView:${BrowserSettings.isExecutedGestureGuideView2}"
                    )
                    if (!BrowserSettings.isExecutedGestureGuideView2) {
                        guideView.lottieView?.cancelAnimation()
                        // activePointerId holds the guide type that was last applied; setting it
                        // to -1 lets any later updateWebLottie call apply its type again.
                        guideView.activePointerId = -1
                    }
                    binding.root.findViewById<BrowserGuideView>(R.id.bsGuideView).visibility = View.GONE
                    BrowserSettings.setGestureGuideViewExecuted(true)
                    binding.swipeDismissLayout.setIsGestureGuide(false)
                    curLottieType = -1
                }
            }
        }
    }

    /**
     * Results of the website check, keyed by URL; detectWebsite reads it so that a URL with a
     * cached result skips the background check.
     */
    private val detectResultCache = mutableMapOf<String, Int>()

    /**
     * Called for startUrl in onCreate and for every started page. A cached code is shown at once.
     * Otherwise a coroutine in lifecycleScope runs the check on the IO dispatcher, then shows the
     * result back on the main thread; the coroutine is cancelled if the activity is destroyed
     * first.
     */
    fun detectWebsite(url: String) {
        val cache = detectResultCache[url]

        if (cache != null) {
            showDetectResult(cache)
        } else {
            lifecycleScope.launch {
                val result = detectWebsiteCode(this@BrowserWebViewActivity, url)
                showDetectResult(result)
            }
        }
    }

    /**
     * Blocks network loads, serves only cached content and turns off JavaScript. It is called from
     * onStop and from the dump command network_disable.
     */
    fun disableNetwork() {
        webViewHolder?.webView?.settings?.blockNetworkLoads = true
        webViewHolder?.webView?.settings?.setCacheMode(WebSettings.LOAD_CACHE_ONLY)
        webViewHolder?.webView?.settings?.javaScriptEnabled = false
    }

    /**
     * Reverses disableNetwork. onStart calls it on every start, so a page stopped in the
     * background gets network and JavaScript back when it returns.
     */
    fun enableNetwork() {
        webViewHolder?.webView?.settings?.blockNetworkLoads = false
        webViewHolder?.webView?.settings?.setCacheMode(WebSettings.LOAD_DEFAULT)
        webViewHolder?.webView?.settings?.javaScriptEnabled = true
    }

    /**
     * Builds a bundle whose isNeedRefresh is isAddLabel and passes it, with BrowserMainActivity
     * and code 102, to ToastUtil.finishWithResult.
     */
    fun finishSelf() {
        AppLog.debug("BrowserWebViewActivity", "[finishSelf] isAddLabel:${this.isAddLabel}")
        val bundle = Bundle()
        bundle.putBoolean("isNeedRefresh", this.isAddLabel)
        ToastUtil.finishWithResult(this, BrowserMainActivity::class.java, 102, bundle)
    }

    /**
     * Returns the "url" extra, or an empty string when it is absent, which onCreate then replaces
     * with the default search engine URL.
     */
    open fun getIntentUrl(): String {
        return this.intent.getStringExtra("url").orEmpty()
    }

    /**
     * Shows the menu only when the zoom is at rest and no error layout is visible. Shows the reset
     * text only when the zoom has moved and no error layout is visible, so at most one of the two
     * is visible. For example, a zoomed page with no error shows reset and hides the menu; with
     * the error layout visible, both are hidden. The click listeners get codes 0 and 1.
     */
    fun initMenuView() {
        val isWebErrorLayoutVisibility =
            binding.root.findViewById<RelativeLayout>(R.id.bsNoNetworkLayout).visibility == View.VISIBLE
        AppLog.debug(
            "BrowserWebViewActivity",
            "[initMenuView] isWebErrorLayoutVisibility:$isWebErrorLayoutVisibility"
        )
        val menuLayout = binding.root.findViewById<RelativeLayout>(R.id.bsMenuLayout)
        menuLayout.visibility =
            if (isZoomViewNeedReset() || isWebErrorLayoutVisibility) View.GONE else View.VISIBLE
        menuLayout.setOnClickListener(
            WebViewClickListener(
                this,
                0
            )
        )
        val reset = binding.root.findViewById<TextView>(R.id.bsTvReset)
        reset.visibility =
            if (isZoomViewNeedReset() && !isWebErrorLayoutVisibility) View.VISIBLE else View.GONE
        reset.setOnClickListener(
            WebViewClickListener(
                this,
                1
            )
        )
    }


    /**
     * onReceivedError shows the error layout only when this returns true, which lets a subclass
     * suppress it.
     */
    open fun isErrorPageAllowed(): Boolean {
        return true
    }

    /**
     * True when the scale is not exactly 1 or either translation is not exactly 0. The floats are
     * compared exactly, so a scale of 1.0001 counts as zoomed.
     */
    fun isZoomViewNeedReset(): Boolean {
        val zoomView = binding.root.findViewById<ZoomView>(R.id.bsZoomView)
        AppLog.debug(
            "BrowserWebViewActivity",
            "[isZoomViewNeedReset] scale:${zoomView.getScale()}, curTranslationX:${zoomView.getCurTranslationX()}, curTranslationY:${zoomView.getCurTranslationY()}"
        )
        return !(zoomView.getScale() == 1.0f && zoomView.getCurTranslationX() == 0.0f && zoomView.getCurTranslationY() == 0.0f)
    }

    /**
     * Removes any pending timeout so only one is ever queued, sets keep-screen-on, then schedules
     * its removal after screenOffTime2 seconds; for example, 15 gives 15000 ms. Each touch down,
     * generic motion event and resume restarts this countdown.
     */
    fun keepScreenOnTimeout() {
        val timeout = BrowserSettings.screenOffTime2.toLong()
        AppLog.debug("BrowserWebViewActivity", "[keepScreenOnTimeout] $timeout")
        handler.removeMessages(1000)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        handler.sendEmptyMessageDelayed(1000, timeout * 1000)
    }

    /**
     * Hook called at the end of onPageStarted; onWebPageFinished, onLoadErrorCode and
     * onSslPrimaryError are called the same way from onPageFinished, onReceivedError (with the
     * error code) and onReceivedSslError (with the primary SSL error).
     */
    open fun onWebPageStarted() {
    }

    open fun onWebPageFinished(webView: WebView) {
    }

    open fun onLoadErrorCode(i: Int) {
    }

    open fun onSslPrimaryError(primaryError: Int) {
    }

    /**
     * Reloads the page, then puts the zoom view back to scale 1 with no offset if it has moved.
     */
    fun reloadWebView() {
        webViewHolder?.webView?.reload()
        val zoomView: ZoomView = binding.bsZoomView
        if (this.isZoomViewNeedReset()) {
            zoomView.resetScale()
            zoomView.resetTranslation()
        }
    }

    /**
     * A code of 0 shows nothing. For any other code, being offline is checked first: it shows the
     * no-network message with the reload button, whatever the code is. When online, -1 shows the
     * other-error message with reload. Every other code stops loading, hides reload and shows the
     * website-risk message; for example, code 2 while online shows that message with no reload
     * button.
     */
    fun showDetectResult(detectResult: Int) {
        when (detectResult) {
            0 -> {
            }

            else -> {
                val result: Pair<Int, Int>
                if (!NetworkManager.getCurrentNetworkType().isConnected()) {
                    binding.root.findViewById<HeyShapeButton>(R.id.bsButtonReload).visibility =
                        View.VISIBLE
                    result = Pair(
                        R.string.bs_web_download_network_error,
                        R.drawable.bs_icon_no_network
                    )
                } else if (detectResult == -1) {
                    binding.root.findViewById<HeyShapeButton>(R.id.bsButtonReload).visibility =
                        View.VISIBLE
                    result = Pair(
                        R.string.bs_web_download_network_error_other,
                        R.drawable.bs_icon_no_other
                    )
                } else {
                    webView?.stopLoading()
                    binding.root.findViewById<HeyShapeButton>(R.id.bsButtonReload).visibility =
                        View.GONE
                    result = Pair(
                        R.string.bs_web_detect_error,
                        R.drawable.bs_icon_website_risk
                    )
                }
                showErrorLayout(result.first, result.second)
            }
        }
    }


    /**
     * Sets isWebLoadFailed so onPageFinished and progress 100 will not hide the layout again. It
     * then shows the layout with the given text and icon, and hides the menu, the reset text, the
     * load overlay and the progress view. The layout's click listener gets code 2.
     */
    fun showErrorLayout(textId: Int, iconId: Int) {
        isWebLoadFailed = true
        val errorLayout = binding.root.findViewById<RelativeLayout>(R.id.bsNoNetworkLayout)
        errorLayout?.visibility = View.VISIBLE
        val reloadLayout = binding.root.findViewById<RelativeLayout>(R.id.bsNoNetworkLayout)
        reloadLayout?.setOnClickListener(
            ViewClickListener(
                2
            )
        )
        val msgTv = binding.root.findViewById<TextView>(R.id.errMsg)
        msgTv?.setText(textId)
        val iconIv = binding.root.findViewById<ImageView>(R.id.errIcon)
        iconIv?.setImageResource(iconId)
        binding.root.findViewById<RelativeLayout>(R.id.bsMenuLayout)?.visibility = View.GONE
        binding.root.findViewById<TextView>(R.id.bsTvReset)?.visibility = View.GONE
        binding.bsWebLoadTransparentView.visibility = View.GONE
        loadingView?.hide()
    }

    /**
     * Does nothing if the type is already current. Otherwise it records the type and uses the
     * guide view's activePointerId as the type last applied, so the same animation is not
     * restarted. Types 1 to 3 set an animation and a text line; type 4 sets the menu animation and
     * shows the menu icon in place of the text. Any other type logs a warning and returns before
     * playing, with both fields already set to it.
     */
    fun updateWebLottie(type: Int) {
        AppLog.debug(
            "BrowserWebViewActivity",
            "[updateWebLottie] type:" + type + " , curLottieType:" + this.curLottieType
        )
        if (type == this.curLottieType) {
            return
        }
        this.curLottieType = type
        val bsGuideView = binding.root.findViewById<BrowserGuideView>(R.id.bsGuideView)
        val lottieType = this.curLottieType
        AppLog.debug(
            "BrowserGuideView",
            "[updateGuideLottie] type:" + lottieType + " , guideType:" + bsGuideView.activePointerId
        )
        if (lottieType != bsGuideView.activePointerId) {
            bsGuideView.activePointerId = lottieType
            val lottieView = bsGuideView.lottieView
            if (lottieView != null) {
                when (lottieType) {
                    1 -> {
                        lottieView.setAnimation(R.raw.bs_gesture_swipe_two_finger)
                        bsGuideView.guideTextView?.let {
                            it.visibility = View.VISIBLE
                            it.text = bsGuideView.context.getString(R.string.bs_gesture_guide_two_finger_text)
                        }
                        bsGuideView.menuIconView?.visibility = View.GONE
                    }

                    2 -> {
                        lottieView.setAnimation(R.raw.bs_gesture_swipe_inward)
                        bsGuideView.guideTextView?.let {
                            it.visibility = View.VISIBLE
                            it.text = bsGuideView.context.getString(R.string.bs_gesture_guide_swipe_inward_text)
                        }
                        bsGuideView.menuIconView?.visibility = View.GONE
                    }

                    3 -> {
                        lottieView.setAnimation(R.raw.bs_gesture_swipe_outward)
                        bsGuideView.guideTextView?.let {
                            it.visibility = View.VISIBLE
                            it.text = bsGuideView.context.getString(R.string.bs_gesture_guide_swipe_outward_text)
                        }
                        bsGuideView.menuIconView?.visibility = View.GONE
                    }

                    4 -> {
                        lottieView.setAnimation(R.raw.bs_gesture_click_menu)
                        bsGuideView.guideTextView?.visibility = View.GONE
                        bsGuideView.menuIconView?.visibility = View.VISIBLE
                    }

                    else -> {
                        AppLog.warn(
                            "BrowserGuideView",
                            "[updateLottie] lottie type is error!"
                        )
                        return
                    }
                }
                // A repeat count of -1 loops the animation until it is paused or cancelled.
                lottieView.setRepeatCount(-1)
                lottieView.playAnimation()
            }
        }
    }

    /**
     * While the guide is visible, returns false without dispatching, so generic motion input does
     * not reach the page. Otherwise it restarts the screen-on countdown unless
     * ConfigFlags.isFastInput returns true, then dispatches as usual.
     */
    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        val isDisplayGuestView =
            binding.root.findViewById<BrowserGuideView>(R.id.bsGuideView).visibility == View.VISIBLE
        AppLog.debug("BrowserWebViewActivity", "[dispatchGenericMotionEvent] $isDisplayGuestView")
        if (isDisplayGuestView) {
            return false
        }
        if (!ConfigFlags.isFastInput()) {
            keepScreenOnTimeout()
        }
        return super.dispatchGenericMotionEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Action 0 is ACTION_DOWN, so only the first finger going down restarts the countdown, not
        // every move.
        if (event?.getActionMasked() == 0) {
            AppLog.debug("BrowserWebViewActivity", "[dispatchTouchEvent] ACTION_DOWN")
            keepScreenOnTimeout()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * After the default dump, the first extra argument picks a command: web_view logs WebView
     * settings, runtime logs audio and download state, network_enable and network_disable call the
     * matching methods, and keep_alive flips WebSwitches.keepAlive. Output goes to AppLog rather
     * than to writer. Missing or unknown arguments do nothing more.
     */
    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<out String>?) {
        super.dump(prefix, fd, writer, args)
        if (args.isNullOrEmpty())
            return
        when (args[0]) {
            "web_view" -> {
                val cacheMode = webView?.settings?.cacheMode
                AppLog.debug("BrowserWebViewActivity", "[dump] cacheMode=$cacheMode")
                val blockNetworkLoads = webView?.settings?.blockNetworkLoads
                AppLog.debug("BrowserWebViewActivity", "[dump] blockNetworkLoads=$blockNetworkLoads")
                AppLog.debug("BrowserWebViewActivity", "[dump] keepAlive=${WebSwitches.keepAlive}")
            }

            "runtime" -> {
                AppLog.debug("BrowserWebViewActivity", "[dump] musicActive=${audioManager.isMusicActive}")
                AppLog.debug("BrowserWebViewActivity", "[dump] activePlaybackConfigurations=${audioManager.activePlaybackConfigurations}")
                AppLog.debug("BrowserWebViewActivity", "[dump] downloading=${TaskRegistry.isDownloading()}")
            }

            "network_enable" -> {
                enableNetwork()
            }

            "network_disable" -> {
                disableNetwork()
            }

            "keep_alive" -> {
                WebSwitches.keepAlive = !WebSwitches.keepAlive
                AppLog.debug("BrowserWebViewActivity", "[dump] keepAlive=${WebSwitches.keepAlive}")
            }
        }
    }


    /**
     * Returns false for every message.
     */
    override fun handleMessage(message: android.os.Message): Boolean {
        AppLog.debug("BrowserWebViewActivity", "[handleMessage] msg:" + message.what)
        if (message.what == 1000) {
            AppLog.debug("BrowserWebViewActivity", "[clearScreenOn] ")
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            handler.removeMessages(1000)
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTranslucent is called only on API 30 and above.
        if (Build.VERSION.SDK_INT >= 30) {
            setTranslucent(true)
        }
        // This is the first use of binding, so inflation and the required-view check happen here.
        setContentView(binding.root)
        val intentUrl = getIntentUrl()
        startUrl = if (TextUtils.isEmpty(intentUrl)) {
            BrowserSettings.httpDefaultSearchEngineUrl
        } else {
            var urlTrim = intentUrl.trim()
            if (!UrlPatterns.urlPattern.matcher(urlTrim).matches()) {
                urlTrim = if (UrlPatterns.hostPattern.matcher(urlTrim).matches()) {
                    "https://$urlTrim"
                } else if (UrlPatterns.domainPattern.matcher(urlTrim).matches()) {
                    "https://$urlTrim"
                } else {
                    BrowserSettings.httpDefaultSearchEngineUrl + URLEncoder.encode(
                        urlTrim,
                        StandardCharsets.UTF_8.toString()
                    )
                }
            }
            androidx.fragment.app.LogViewUtils.logValue("[getUrl] urlResult:", ToastUtil.mask(urlTrim), "OWebTools")
            urlTrim
        }
        AppLog.debug(
            "BrowserWebViewActivity",
            "[getIntentData] url:" + ToastUtil.mask(startUrl)
        )
        // The swipe layout gets listeners for dismissal, swipe progress and back/forward
        // scrolling, and a reference to the zoom view it works with.
        val swipeLayout = binding.swipeDismissLayout
        swipeLayout.setOnDismissedListener(WebViewCallbacks(this))
        swipeLayout.setOnSwipeProgressChangedListener(SwipeDismissCallback(this))
        swipeLayout.setOnScrollListener(scrollListener)
        val zoomView: ZoomView = binding.bsZoomView
        binding.swipeDismissLayout.setZoomView(zoomView)
        zoomView.setGestureListener(ZoomCallback(this))
        // The zoom view is the container, so the WebView becomes its child and zooms and pans with
        // it; -1 makes it fill the zoom view.
        val builder = WebViewWrapper.Builder(this)
        builder.container = binding.bsZoomView
        builder.layoutParams = FrameLayout.LayoutParams(-1, -1)
        builder.onTitleProgressCallback = titleProgressCallback
        builder.onWebViewClientCallback = webViewClientCallback
        builder.scrollListener = toolbarListener
        val viewHolder = WebViewWrapper(builder)
        // The URL is loaded before the progress view exists and before the webView field is set.
        viewHolder.loadUrl(startUrl)
        this.webViewHolder = viewHolder
        val container = binding.root
        // Round screens get a full-screen circular progress view; other screens get a line bar
        // with match_parent width and wrap_content height. Either one is added hidden and shown
        // right after.
        if (this.loadingView == null) {
            if (AppUtils.isScreenRound) {
                val circleProgressBar = CircleProgressBar(this)
                this.loadingView = circleProgressBar
                circleProgressBar.visibility = View.GONE
                container.addView(
                    this.loadingView, FrameLayout.LayoutParams(-1, -1)
                )
            } else {
                val lineProgressBar = LineProgressBar(this)
                this.loadingView = lineProgressBar
                lineProgressBar.visibility = View.GONE
                container.addView(
                    this.loadingView, FrameLayout.LayoutParams(-1, -2)
                )
            }
        }
        loadingView?.show()
        // Starts the page at 100 percent scale.
        webViewHolder?.webView?.setInitialScale(100)
        webView = webViewHolder?.webView
        webView?.setDownloadListener(app.download.WebDownloadListener())
        binding.swipeDismissLayout.setWebView(webView)
        initMenuView()
        val titleBar = binding.root.findViewById<HeyBackTitleBar>(R.id.tvBrowserBackTitle)
        // The back button gets listener code 2 and the reload button gets code 3, in addition to
        // codes 0 to 2 used by the menu, reset and error layouts.
        titleBar?.setBackClickListener(
            WebViewClickListener(this, 2),
            this
        )
        val reloadButton = binding.root.findViewById<HeyShapeButton>(R.id.bsButtonReload)
        reloadButton?.setOnClickListener(
            WebViewClickListener(
                this,
                3
            )
        )
        // An http or https data URI is loaded whole, with its port, query and fragment. It is
        // loaded after startUrl and replaces it. Other schemes are only logged.
        val data = this.intent.data
        // Uses the scheme, host and path only for the log line.
        if (data != null) {
            val scheme = data.scheme
            val host = data.host
            val path = data.path
            AppLog.debug(
                "BrowserWebViewActivity",
                "[getDataFromBrowser] Scheme: $scheme\nhost: $host\npath: $path"
            )
            val url = data.toString()
            if ("http".equals(scheme, ignoreCase = true) || "https".equals(scheme, ignoreCase = true)) {
                webViewHolder?.loadUrl(url)
                loadingView?.show()
            } else {
                AppLog.warn("BrowserWebViewActivity", "[getDataFromBrowser] unsupported scheme: $scheme")
            }
        }
        // Checks startUrl even when a data URI replaced it; the loaded page is checked again when
        // it starts.
        detectWebsite(startUrl)
        // Insert, delete and label results from the view model, results from BrowserOAFManager and
        // label bus events are all observed with this activity as lifecycle owner, so they stop
        // when it is destroyed.
        AppContextHolder.observe(
            this, viewModel.requestResult,
            RequestResultHandler(this)
        )
        AppContextHolder.observe(
            this, viewModel.executeResult,
            ExecuteResultHandler(this)
        )
        AppContextHolder.observe(
            this, BrowserOAFManager.resultLiveData,
            ExecuteResultForwarder(this)
        )
        LabelEventBus.bus.observe(this, WebViewCallbacks(this))
        // The receiver is registered on the application context, guarded by the flag
        // isPlayingByThisApp so that it is registered once; onDestroy unregisters it and clears
        // the flag.
        if (!BrowserAudioManager.isPlayingByThisApp) {
            AppLog.debug("BrowserAudioManager", "[registerAudioPlayReceiver] ")
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.media.ACTION_AUDIO_PLAYBACK_MUSIC_START")
            intentFilter.addAction("android.media.ACTION_AUDIO_PLAYBACK_MUSIC_STOP")
            intentFilter.addAction("android.media.ACTION_AUDIO_PLAYBACK_MUSIC_ADD")
            intentFilter.addAction("android.media.ACTION_AUDIO_PLAYBACK_MUSIC_REMOVE")
            androidx.core.content.ContextCompat.registerReceiver(
                AppContextHolder.context, BrowserAudioManager.audioPlayReceiver, intentFilter, androidx.core.content.ContextCompat.RECEIVER_EXPORTED
            )
            BrowserAudioManager.isPlayingByThisApp = true
        } else {
            AppLog.warn(
                "BrowserAudioManager", "[registerAudioPlayReceiver] Receiver is already registered"
            )
        }

        // The callback is only for networks that have both the internet capability and the captive
        // portal capability.
        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = BrowserNetworkCallback(this)
        // Register network request
        val request =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL).build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    /**
     * Order matters: listeners are detached first so no callback reaches the activity during
     * teardown. Then caches, form data and history are cleared, the WebView is removed from its
     * parent, loaded with empty HTML, stopped, destroyed and dropped from the holder. Shared state
     * is reset last, and the receiver and network callback are unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        webViewHolder?.let { holder ->
            holder.chromeClient?.let { chromeClient ->
                chromeClient.customViewContainer?.removeAllViews()
                chromeClient.eventListener = null
            }
            holder.webViewClient?.let { webViewClient ->
                AppLog.debug("OWebViewClient", "[removeOnWebClientCallback] ")
                webViewClient.listener = null
            }
            holder.webView?.let {
                AppLog.debug("OWebTools", "[clearWebViewCache] ")
                it.clearCache(true)
                it.clearFormData()
                it.clearHistory()
            }
            holder.webView?.let { baseWebView ->
                (baseWebView.parent as ViewGroup).removeView(baseWebView)
                baseWebView.removeAllViews()
                baseWebView.scrollListener = null
                baseWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                baseWebView.stopLoading()
                baseWebView.webChromeClient = null
                baseWebView.destroy()
                holder.webView = null
            }
        }
        // Posts false on the label bus and marks audio as no longer playing for any observers that
        // outlive this activity.
        LabelEventBus.bus.setValue(false)
        BrowserAudioManager.updateAudioState(false)
        if (BrowserAudioManager.isPlayingByThisApp) {
            AppLog.debug("BrowserAudioManager", "[unregisterAudioPlayReceiver] ")
            AppContextHolder.context.unregisterReceiver(BrowserAudioManager.audioPlayReceiver)
            BrowserAudioManager.isPlayingByThisApp = false
        } else {
            AppLog.warn(
                "BrowserAudioManager",
                "[unregisterAudioPlayReceiver] Receiver is not registered"
            )
        }
        connectivityManager.unregisterNetworkCallback(networkCallback)
        BrowserSettings.startWebViewActivitySuccess = false
    }

    /**
     * Back with history goes back one page and consumes the key. Back with no history calls
     * finishSelf, then still passes the key to super. Other keys go straight to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        AppLog.debug("BrowserWebViewActivity", "[onKeyDown] keyCode:".plus(keyCode))
        var isHandled = false
        webViewHolder?.let { holder ->
            AppLog.debug("OWebView", "[handleKeyEvent] keyCode:$keyCode")
            if (keyCode == KeyEvent.KEYCODE_BACK && holder.canGoBack()) {
                holder.goBack()
                isHandled = true
            }
        }
        if (isHandled) {
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishSelf()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pauses the WebView and its JavaScript timers, drops keep-screen-on and the pending timeout,
     * and pauses the guide animation if a step is active and playing.
     */
    override fun onPause() {
        super.onPause()
        webViewHolder?.let { holder ->
            holder.webView?.onPause()
            holder.webView?.pauseTimers()
        }

        AppLog.debug("BrowserWebViewActivity", "[clearScreenOn] ")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        handler.removeMessages(1000)

        if (!BrowserSettings.isExecutedGestureGuideView2 && curLottieType != -1) {
            binding.root.findViewById<BrowserGuideView>(R.id.bsGuideView).lottieView?.let { lottieView ->
                if (lottieView.isAnimating) {
                    lottieView.pauseAnimation()
                }
            }
        }
    }

    /**
     * Counts as a launch only if this class is the application's launchClass and less than 5000 ms
     * have passed since its startTime. For example, a resume 3 s after start sets
     * startWebViewActivitySuccess, while one at 6 s does not. launchClass is cleared so that later
     * resumes never count.
     */
    override fun onResume() {
        super.onResume()
        val application = AppContextHolder.context as BrowserApplication
        val isLauncherBrowser =
            this.javaClass == application.launchClass && System.currentTimeMillis() - application.startTime < 5000L
        if (isLauncherBrowser) {
            application.launchClass = null
        }
        if (isLauncherBrowser) {
            AppLog.debug("BrowserWebViewActivity", "[onResume] BrowserWebViewActivity successfully brought to foreground")
            BrowserSettings.startWebViewActivitySuccess = true
        }
        // Resumes the WebView and its timers and restarts the screen-on countdown, then resumes
        // the guide animation only if a step is active and the animation view is at least partly
        // on screen.
        webViewHolder?.let { holder ->
            holder.webView?.onResume()
            holder.webView?.resumeTimers()
        }
        keepScreenOnTimeout()
        if (BrowserSettings.isExecutedGestureGuideView2|| curLottieType == -1)
            return
        binding.root.findViewById<BrowserGuideView>(R.id.bsGuideView).lottieView?.let { lottieView ->
            if (lottieView.getLocalVisibleRect(Rect())) {
                lottieView.resumeAnimation()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        enableNetwork()
    }

    /**
     * Stream 3 is STREAM_MUSIC. If music is active but the volume is 0 or the stream is muted, it
     * requests audio focus with gain type 1, AUDIOFOCUS_GAIN. The network is then kept while a
     * download runs, and kept while music plays unless the URL contains either of two video-site
     * hosts. Otherwise it is disabled. For example, music playing on one of those hosts still
     * loses network here.
     */
    override fun onStop() {
        super.onStop()
        val focusHelper = audioFocusHelper
        val musicActive = focusHelper.audioManager.isMusicActive
        val streamVolume = focusHelper.audioManager.getStreamVolume(3)
        val streamMute = focusHelper.audioManager.isStreamMute(3)
        AppLog.debug("AudioFocusHelper", "[isMusicMute] volume=$streamVolume, mute=$streamMute")
        val isMute = streamVolume == 0 || streamMute
        AppLog.info("AudioFocusHelper", "[closeAudioIfNeeded] active=$musicActive, mute=$isMute")
        if (musicActive && isMute) {
            AppLog.info(
                "AudioFocusHelper",
                "[requestAudioFocus] res=" + focusHelper.audioManager.requestAudioFocus(focusHelper.focusChangeListener, 3, 1)
            )
        }
        if (TaskRegistry.isDownloading()) {
            AppLog.info("BrowserWebViewActivity", "[onStop] is downloading, skip disable network")
            return
        }
        val url = webViewHolder?.webView?.url ?: ""
        if (audioManager.isMusicActive && !url.contains("www.douyin.com") && !url.contains("m.bilibili.com")) {
            AppLog.info("BrowserWebViewActivity", "[onStop] is playing music, skip disable network")
            return
        }
        AppLog.info("BrowserWebViewActivity", "[onStop] disable network")
        disableNetwork()
    }

    /**
     * Helpers that take the activity as a parameter; being inside the class, they can read and
     * write its private fields.
     */
    companion object {
        const val placeholderCode = 0

        /**
         * When the active network has both internet and captive portal capabilities, it loads a
         * fixed plain-http page that the portal can redirect to its sign-in. With no active
         * network, the capabilities are null and nothing happens. It runs on every load error,
         * subresources included, and on every SSL error.
         */
        fun handlePageLoadError(activity: BrowserWebViewActivity) {
            AppLog.debug("BrowserWebViewActivity", "handlePageLoadError")
            AppLog.debug("BrowserWebViewActivity", "[onReceivedSslError] isNetworkAvailableButCaptive")
            val activeNetwork = activity.connectivityManager.activeNetwork
            val networkCapabilities = activity.connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
            ) {
                AppLog.debug("BrowserWebViewActivity", "loadCaptivePortalTestPage")
                activity.webView?.loadUrl("http://neverssl.com")
            }
        }

        /**
         * Visibility 0 is VISIBLE, so the overlay is hidden only when it is fully shown.
         */
        fun hideWebTransparentView(activity: BrowserWebViewActivity) {
            if (activity.binding.bsWebLoadTransparentView.visibility == 0) {
                AppLog.debug("BrowserWebViewActivity", "[hideWebTransparentView] ")
                activity.binding.bsWebLoadTransparentView.visibility = View.GONE
            }
        }

        /**
         * Shows the overlay only when both it and the error layout are GONE, so an error page
         * never gets the overlay on top of it. It records the time for the hide delay.
         */
        fun showWebTransparentView(activity: BrowserWebViewActivity) {
            if (activity.binding.bsWebLoadTransparentView.visibility == View.GONE && activity.binding.root.findViewById<RelativeLayout>(
                    R.id.bsNoNetworkLayout
                ).visibility == View.GONE
            ) {
                AppLog.debug("BrowserWebViewActivity", "[showWebTransparentView] ")
                activity.binding.bsWebLoadTransparentView.visibility = View.VISIBLE
                activity.lastShowTime = System.currentTimeMillis()
            }
        }

        /**
         * A success with data true marks the label as added. A success with false maps codes 1 to
         * 4 to fixed messages and shows one in a toast; any other code maps to an empty message
         * and shows nothing. A delete result marks a change and clears isInsertSuccess. Any other
         * result is only logged.
         */
        fun handleResult(activity: BrowserWebViewActivity, result: DataResult<*>) {
            when (result) {
                is DataResult.DataResultSuccess<*> -> {
                    AppLog.debug("BrowserWebViewActivity", "[handleResult] ExecuteResults.Insert result:" + result.data)
                    if (result.data as Boolean) {
                        activity.isAddLabel = true
                        activity.isInsertSuccess = true
                    } else {
                        result.code?.let { code ->
                            val message = when (code.toInt()) {
                                1 -> "\u53c2\u6570\u4e3a\u7a7a"
                                2 -> "\u8be5\u4e66\u7b7e\u5df2\u6536\u85cf"
                                3 -> "\u4e66\u7b7e\u6570\u91cf\u5df2\u8fbe\u4e0a\u9650"
                                4 -> "\u6392\u5e8f\u5931\u8d25"
                                else -> ""
                            }
                            if (message.isNotEmpty()) {
                                com.heytap.wearable.support.widget.CustomToast.show(
                                    AppContextHolder.context.applicationContext,
                                    message
                                )
                            }
                        }
                    }
                }

                is DataResult.DeleteResult -> {
                    AppLog.debug("BrowserWebViewActivity", "[handleResult] ExecuteResults.Delete result:" + result.data)
                    activity.isAddLabel = true
                    activity.isInsertSuccess = false
                }

                else -> {
                    AppLog.debug("BrowserWebViewActivity", "[handleResult] other result:$result")
                }
            }
        }

        /**
         * Runs WebsiteDetectCoroutine on the IO dispatcher and returns its code to the caller's
         * context; showDetectResult treats 0 as no problem.
         */
        suspend fun detectWebsiteCode(activity: BrowserWebViewActivity, url: String): Int =
            withContext(Dispatchers.IO, WebsiteDetectCoroutine(activity, url))
    }

    private val webViewClientCallback: WebEventListener = object : WebEventListener() {
        // Clears the failure flag, records the URL for the login redirect check, asks the view
        // model to load the label for the WebView's current URL, shows the overlay and checks the
        // new URL. It then decides whether to show the wifi toast.
        override fun onPageStarted(view: WebView, url: String) {
            AppLog.debug("BrowserWebViewActivity", "[onPageStarted] url:$url")
            isWebLoadFailed = false
            this@BrowserWebViewActivity.currentUrl = url

            this@BrowserWebViewActivity.webView?.url?.let {
                viewModel.viewModelScope.launch(block = LoadLabelByUrlCoroutine(viewModel, it))
            }

            showWebTransparentView(this@BrowserWebViewActivity)

            detectWebsite(url)

            val isDisplayGuestView =
                (binding.root.findViewById<BrowserGuideView>(R.id.bsGuideView).visibility == 0)
            val isDYOrBiliWeb =
                url.contains("www.douyin.com") || url.contains("m.bilibili.com")
            // Reads the global setting bluetooth_net_proxy_on, which counts as 0 when it is
            // absent.
            val isVpnBluetooth = Settings.Global.getInt(
                AppContextHolder.context.contentResolver,
                "bluetooth_net_proxy_on",
                0
            ) == 1
            val showConnectWifiToastTimestamp = BrowserSettings.showConnectWifiToastTimestamp
            // abs makes a stored time in the future count by its distance too.
            val timeInterval = abs((System.currentTimeMillis() - showConnectWifiToastTimestamp))
            AppLog.debug(
                "ToastUtils",
                "[showConnectWifiToastMessageIfNeed] isDYOrBiliWeb:$isDYOrBiliWeb, isDisplayGuestView:$isDisplayGuestView, isVpnBluetooth:$isVpnBluetooth, showConnectWifiToastTimestamp:$showConnectWifiToastTimestamp, timeInterval:$timeInterval"
            )
            // The toast is posted only when all four conditions hold: one of the two video hosts,
            // no guide on screen, the proxy setting on, and more than 7 days since the last toast.
            // For example, 8 days passes and 3 days does not. The timestamp is saved before
            // posting.
            if (isDYOrBiliWeb && !isDisplayGuestView && isVpnBluetooth && timeInterval > TimeUnit.DAYS.toMillis(
                    7
                )
            ) {
                BrowserSettings.showConnectWifiToastTimestamp = System.currentTimeMillis()
                val runToast = ToastRunner(1)
                MainHandler.mainHandler.post(runToast)
            }

            this@BrowserWebViewActivity.onWebPageStarted()
        }

        // Hides the progress view for any error, subresources included. Only main-frame errors can
        // show the error layout: description net::ERR_INTERNET_DISCONNECTED gives the no-network
        // message, and every other error gives the generic one. Either way, isErrorPageAllowed
        // must return true.
        override fun onReceivedError(
            view: WebView,
            webResourceRequest: WebResourceRequest,
            webResourceError: WebResourceError
        ) {
            AppLog.debug(
                "BrowserWebViewActivity",
                "[onReceivedError] isForMainFrame:" + webResourceRequest.isForMainFrame
                    .toString() + " error code = " + webResourceError.errorCode
            )
            loadingView?.hide()
            val isForMainFrame = webResourceRequest.isForMainFrame
            if (isForMainFrame) {
                val result: Pair<Int, Int>
                if (webResourceError.description == "net::ERR_INTERNET_DISCONNECTED") {
                    result = Pair(
                        R.string.bs_web_download_network_error,
                        R.drawable.bs_icon_no_network
                    )
                } else {
                    result = Pair(
                        R.string.bs_web_download_network_error_other,
                        R.drawable.bs_icon_no_other
                    )
                }
                if (this@BrowserWebViewActivity.isErrorPageAllowed()) {
                    this@BrowserWebViewActivity.showErrorLayout(
                        result.first,
                        result.second
                    )
                }
            }
            handlePageLoadError(this@BrowserWebViewActivity)
            this@BrowserWebViewActivity.onLoadErrorCode(webResourceError.errorCode)
            super.onReceivedError(view, webResourceRequest, webResourceError)
        }

        // Shows a dialog whose continue and cancel listeners both hold the SslErrorHandler, so the
        // choice to go on or stop is made when the user taps. Captive portal handling and the
        // subclass hook run at once, without waiting for that choice.
        override fun onReceivedSslError(view: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
            AppLog.debug("BrowserWebViewActivity", "[onReceivedSslError] error:$sslError")
            val context: Context = this@BrowserWebViewActivity
            val builder = com.heytap.wearable.support.widget.HeyDialog.Builder(context)
            builder.setType(1)
            val params = builder.params
            params.message = context.getString(R.string.bs_web_ssl_error_message)
            params.style = 1
            params.useIcons = true
            params.positiveText = context.getString(R.string.bs_web_text_continue)
            params.positiveListener = com.heytap.wearable.support.widget.ActionClickListener(
                5,
                sslErrorHandler
            )
            params.negativeText = context.getString(R.string.bs_web_text_cancel)
            params.negativeListener = com.heytap.wearable.support.widget.DialogClickListener(
                sslErrorHandler,
                2,
                context
            )
            builder.create().show()
            handlePageLoadError(this@BrowserWebViewActivity)
            this@BrowserWebViewActivity.onSslPrimaryError(sslError.primaryError)
            super.onReceivedSslError(view, sslErrorHandler, sslError)
        }

        override fun onRenderProcessGone(view: WebView, renderProcessGoneDetail: RenderProcessGoneDetail) {
            // Only a crash of the renderer shows the error layout, with the reload button hidden;
            // a renderer killed without a crash shows nothing here.
            if (renderProcessGoneDetail.didCrash()) {
                AppLog.debug(
                    "BrowserWebViewActivity",
                    "[onRenderProcessGone] didCrash:" + renderProcessGoneDetail.didCrash()
                )
                showErrorLayout(
                    R.string.bs_web_download_network_error_other,
                    R.drawable.bs_icon_no_other
                )
                binding.root.findViewById<HeyShapeButton>(R.id.bsButtonReload).visibility = View.GONE
            }
            super.onRenderProcessGone(view, renderProcessGoneDetail)
        }

        // Any URL containing login_success, status=200 or result=success is not followed. Instead
        // currentUrl, the last started page, is loaded again, or about:blank if none has started.
        // For example, a redirect to "...?status=200" reloads the page the user came from.
        override fun shouldOverrideUrlLoading(url: String): Boolean {
            AppLog.debug("BrowserWebViewActivity", "[isOpenThirdApp] url:$url")
            AppLog.debug("BrowserWebViewActivity", "[isOpenThirdApp] isLoginSuccessUrl")
            if (url.contains("login_success") || url.contains("status=200") || url.contains("result=success")) {
                AppLog.debug("BrowserWebViewActivity", "[isOpenThirdApp] reloadOriginalRequest")
                this@BrowserWebViewActivity.webView?.loadUrl(currentUrl ?: "about:blank")
                return true
            }
            return super.shouldOverrideUrlLoading(url)
        }

        // If loading did not fail, it hides the error layout and refreshes the menu. The guide
        // starts only when pageStatus is not 3, it has never been completed and no step is active.
        // Starting it puts the swipe layout into guide mode, shows the guide with guideListener,
        // hides the menu and plays step 1.
        override fun onPageFinished(view: WebView, url: String) {
            AppLog.debug(
                "BrowserWebViewActivity",
                "[onPageFinished] url:$url, status:${TextHelpers.pageStatusName(pageStatus)}, isWebLoadFailed:$isWebLoadFailed"
            )
            if (!isWebLoadFailed) {
                binding.root.findViewById<RelativeLayout>(R.id.bsNoNetworkLayout)?.visibility = View.GONE
                initMenuView()

                if (pageStatus == 3 || binding.root.findViewById<RelativeLayout>(R.id.bsNoNetworkLayout).visibility == View.VISIBLE)
                    AppLog.warn("BrowserWebViewActivity", "[initGestureGuideView] not support show gesture guide view.")
                else {
                    val isExecutedGestureGuideView = BrowserSettings.isExecutedGestureGuideView2
                    AppLog.debug("BrowserWebViewActivity", "[initGestureGuideView] isExecutedGestureGuideView:$isExecutedGestureGuideView , curLottieType:$curLottieType")
                    if (!isExecutedGestureGuideView && curLottieType == -1) {
                        binding.swipeDismissLayout.setIsGestureGuide(true)
                        binding.root.findViewById<BrowserGuideView>(R.id.bsGuideView).let {
                            it.visibility = View.VISIBLE
                            it.setOnGuideListener(guideListener)
                        }
                        binding.root.findViewById<RelativeLayout>(R.id.bsMenuLayout).visibility = View.GONE
                        updateWebLottie(1)
                    }
                }
            }
            // The progress view is hidden here only while finishing with no connection; otherwise
            // progress 100 or an error hides it.
            if (this@BrowserWebViewActivity.isFinishing && !NetworkManager.getCurrentNetworkType().isConnected()) {
                loadingView?.hide()
            }
            onWebPageFinished(view)
        }
    }

    private val titleProgressCallback: WebEventListener = object : WebEventListener() {
        // Progress of 30 or less asks for the overlay. From 31 to 99, once the page has content
        // and the overlay is visible, the overlay is hidden, but 1000 ms later if it was shown
        // less than 300 ms ago. For example, shown at t and reaching 45 at t+120 hides it at
        // t+1120, while reaching 45 at t+500 hides it at once. The percent is passed as a
        // fraction, so 45 becomes 0.45.
        override fun onProgressChanged(i: Int) {
            if (i <= 30) {
                AppLog.debug(
                    "BrowserWebViewActivity",
                    "[onProgressChanged] newProgress:$i, load transparent view."
                )
                showWebTransparentView(this@BrowserWebViewActivity)
            }
            AppLog.debug(
                "BrowserWebViewActivity",
                "[onProgressChanged] contentHeight:" + webView?.contentHeight
            )
            val contentHeight = webView?.contentHeight!!
            if (contentHeight > 0 && i < 100 && 31 <= i && binding.bsWebLoadTransparentView.visibility == 0) {
                val curTime = System.currentTimeMillis()
                val interval = curTime - lastShowTime
                if (interval < 300) {
                    AppLog.debug(
                        "BrowserWebViewActivity",
                        "[onProgressChanged] hide transparentView delay. interval time:$interval"
                    )
                    binding.bsWebLoadTransparentView.postDelayed(
                        { hideWebTransparentView(this@BrowserWebViewActivity) },
                        1000
                    )
                } else {
                    hideWebTransparentView(this@BrowserWebViewActivity)
                }
            }
            loadingView?.setPercent(i / 100.0f)
            // At 100 the overlay and progress view are hidden, and the error layout is hidden as
            // well unless this load failed.
            if (i.toFloat() == 100.0f) {
                AppLog.debug("BrowserWebViewActivity", "[onProgressChanged] progress is 100")
                hideWebTransparentView(this@BrowserWebViewActivity)
                if (!this@BrowserWebViewActivity.isWebLoadFailed) {
                    this@BrowserWebViewActivity.binding.root.findViewById<RelativeLayout>(R.id.bsNoNetworkLayout)
                        ?.visibility = View.GONE
                }
                loadingView?.hide()
            }
        }

        // Shows the alert text in a dialog titled with the app name; the continue listener holds
        // jsResult. Returning true stops the WebView from showing its own alert.
        override fun onJsAlert(view: WebView, url: String, message: String, jsResult: JsResult): Boolean {
            val context: Context = this@BrowserWebViewActivity
            val builder = com.heytap.wearable.support.widget.HeyDialog.Builder(context)
            builder.setType(0)
            val params = builder.params
            params.title = context.getString(R.string.str_bs_app_name)
            params.message = message
            params.positiveText = context.getString(R.string.bs_web_text_continue)
            params.positiveListener = com.heytap.wearable.support.widget.ActionClickListener(4, jsResult)
            builder.create().show()
            return true
        }

        override fun onFullScreenToggled() {
        }

        override fun onReceivedIcon(bitmap: Bitmap) {
            // Keeps the latest page icon; canGoBack is read only for the log.
            favicon = bitmap
            val canGoBack = webViewHolder?.canGoBack()
            AppLog.debug("BrowserWebViewActivity", "[onReceivedIcon] canGoBack:$canGoBack")
        }

        override fun onReceivedTitle(s: String) {
            AppLog.debug(
                "BrowserWebViewActivity",
                "[onReceivedTitle] url:" + webView?.url + " , title:" + ToastUtil.mask(s)
                        + " , " + webViewHolder?.canGoBack()
            )
        }
    }

    /**
     * Scrolling up shows the menu and scrolling down hides it. Both do nothing while the zoom view
     * is moved or the error layout is not GONE, so the menu never covers the reset text or the
     * error page.
     */
    private val toolbarListener = object : BaseWebView.ScrollListener {
        override fun onScrollUp() {
            if (this@BrowserWebViewActivity.isZoomViewNeedReset()) {
                return
            }
            if (binding.root.findViewById<RelativeLayout>(R.id.bsNoNetworkLayout).visibility != View.GONE) {
                return
            }
            binding.root.findViewById<RelativeLayout>(R.id.bsMenuLayout)?.visibility = View.VISIBLE
        }

        override fun onScrollDown() {
            if (this@BrowserWebViewActivity.isZoomViewNeedReset()) {
                return
            }
            if (binding.root.findViewById<RelativeLayout>(R.id.bsNoNetworkLayout).visibility != View.GONE) {
                return
            }
            binding.root.findViewById<RelativeLayout>(R.id.bsMenuLayout)?.visibility = View.GONE
        }
    }

    /**
     * The stay is recorded only while canSwipeBack is true.
     */
    override fun shouldRecordStay(): Boolean {
        return canSwipeBack
    }

    override fun getPageType(): Int {
        return this.layoutMode
    }

    /**
     * Registered while the activity is constructed, which registerForActivityResult needs to
     * happen before the activity starts; results go to WebViewCallbacks.
     */
    val activityResultLauncher = registerForActivityResult(
        ResultContract(),
        WebViewCallbacks(this)
    )

    /**
     * Swipe layout gestures for history: previous always calls the holder's goBack, while next
     * moves forward only when the WebView reports it can.
     */
    private val scrollListener = object : SwipeDismissLayout.OnScrollListener {
        override fun onScrollerPrevious() {
            AppLog.debug("BrowserWebViewActivity", "[onScrollerPrevious] ")
            webViewHolder?.goBack()
            AppLog.debug(
                "BrowserWebViewActivity", "[doWebViewGoBack] " + webViewHolder?.canGoBack()
            )
        }

        override fun onScrollerNext() {
            AppLog.debug("BrowserWebViewActivity", "[onScrollerNext] ")
            webViewHolder?.webView?.let {
                AppLog.debug("OWebView", "[goForward] canGoForward:" + it.canGoForward())
                if (it.canGoForward()) {
                    it.goForward()
                }
            }
            val canGoForward = webViewHolder?.let { it.webView?.canGoForward() == true }
            AppLog.debug(
                "BrowserWebViewActivity",
                "[doWebViewGoForward] " + canGoForward
            )
        }
    }
}
