/*
 * Routes a WebView's page events to an optional WebEventListener and serves cacheable
 * sub-resources through WebViewCacheManager. Both shouldInterceptRequest overloads check the URL's
 * scheme and file extension. They fetch matching resources through the OkHttp disk cache and fall
 * back to default loading when no response comes back. When a page finishes, injected scripts fix
 * the viewport, re-enable body scrolling and clear minimum sizes; on one host they also adjust a
 * header menu and a login panel. The listener field is the only state, and each callback checks it
 * for null before delegating.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.WebEventListener;
import androidx.fragment.app.LogViewUtils;

import app.js.JsResultCallback;
import app.log.AppLog;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CacheWebViewClient extends WebViewClient {

    /**
     * Optional receiver of page events, and nothing in this class assigns it. When it is null, URL
     * loading falls back to the scheme check and SSL errors fall back to the platform default.
     */
    public WebEventListener listener;

    /**
     * Returns a cached or freshly fetched response for qualifying sub-resources. A null from the
     * cache path drops through to super, which lets WebView load the request itself.
     */
    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response;
        boolean canCache = false;
        Uri url = request.getUrl();
        Map<String, String> headers = request.getRequestHeaders();
        AppLog.debug("OWebViewClient", "[shouldInterceptRequest] url=" + url + ", headers=" + headers);
        // The keepAlive switch is read on every request. When it is off, a Connection: close entry
        // is put into the map that getRequestHeaders returns.
        if (!util.WebSwitches.keepAlive) {
            Map<String, String> requestHeaders = request.getRequestHeaders();
            requestHeaders.put("Connection", "close");
        }
        // Only sub-resources fetched with GET over http(s) and with a cacheable file extension are served from the cache
        if (request.isForMainFrame()) {
            canCache = false;
        } else {
            Uri uriUrl = request.getUrl();
            if (uriUrl != null && StringsKt.equals(request.getMethod(), "GET", true) && (Intrinsics.areEqual(uriUrl.getScheme(), "https") || Intrinsics.areEqual(uriUrl.getScheme(), "http"))) {
                String uri = uriUrl.toString();
                String fileExtension = WebViewCacheManager.getFileExtension(uri);
                // An empty extension gives false without consulting the list.
                canCache = !TextUtils.isEmpty(fileExtension) ? WebViewCacheManager.isCacheableExtension(fileExtension) : false;
            }
        }
        if (canCache) {
            String strUrl = request.getUrl().toString();
            String method = request.getMethod();
            Map<String, String> requestHeaders2 = request.getRequestHeaders();
            // Blocks on the network or the disk cache, and returns null for a non-200 answer, a
            // missing body or any exception.
            response = WebViewCacheManager.getHttpResource(strUrl, method, requestHeaders2);
        } else {
            // Main-frame documents and all other non-matching requests are logged here at warn
            // level.
            AppLog.warn("WebViewCacheManager", "[shouldInterceptRequest] shouldIntercept is false. url:" + request.getUrl());
            response = null;
        }
        return response == null ? super.shouldInterceptRequest(view, request) : response;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean shouldOverride;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        LogViewUtils.logValue("[shouldOverrideUrlLoading_url] ", url, "OWebViewClient");
        if (this.listener != null) {
            WebEventListener webViewListener = this.listener;
            shouldOverride = webViewListener.shouldOverrideUrlLoading(url);
        } else {
            shouldOverride = (StringsKt.startsWith(url, "http", false) || StringsKt.startsWith(url, "https", false)) ? false : true;
        }
        return shouldOverride;
    }

    /**
     * Newer overload that reads the URL from the request and applies the same listener-or-scheme
     * rule, so both overloads decide alike for the same URL.
     */
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean shouldOverride;
        String strUrl = request.getUrl().toString();
        if (TextUtils.isEmpty(strUrl)) {
            return false;
        }
        LogViewUtils.logValue("[shouldOverrideUrlLoading_request] ", strUrl, "OWebViewClient");
        if (this.listener != null) {
            WebEventListener webViewListener = this.listener;
            shouldOverride = webViewListener.shouldOverrideUrlLoading(strUrl);
        } else {
            shouldOverride = (StringsKt.startsWith(strUrl, "http", false) || StringsKt.startsWith(strUrl, "https", false)) ? false : true;
        }
        return shouldOverride;
    }

    /**
     * Deprecated overload that receives only the URL. It cannot see the method or tell the main
     * frame from a sub-resource, so it fetches every qualifying URL as a GET with no headers.
     */
    @Override // android.webkit.WebViewClient
    @Deprecated
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String fileExtension;
        WebResourceResponse response;
        AppLog.debug("OWebViewClient", "[shouldInterceptRequest] url:" + url);
        if ((StringsKt.startsWith(url, "https", false) || StringsKt.startsWith(url, "http", false))
                && !TextUtils.isEmpty(fileExtension = WebViewCacheManager.getFileExtension(url))
                && WebViewCacheManager.isCacheableExtension(fileExtension)) {
            response = WebViewCacheManager.getHttpResource(url, "GET", MapsKt.emptyMap());
        } else {
            response = null;
        }
        return response == null ? super.shouldInterceptRequest(view, url) : response;
    }

    /**
     * The listener is told only when getProgress() reports 100. The scripts below run on every
     * call regardless of progress.
     */
    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        AppLog.debug("OWebViewClient", "[onPageFinished] progress:" + view.getProgress());
        if (view.getProgress() == 100.0f && this.listener != null) {
            WebEventListener webViewListener = this.listener;
            webViewListener.onPageFinished(view, url);
        }
        super.onPageFinished(view, url);
        // Pins the viewport to device width at scale 1.0 with user zoom disabled, reusing the
        // page's viewport meta tag or appending a new one to head.
        view.evaluateJavascript("var meta = document.querySelector('meta[name=viewport]');if (meta) {meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no';} else {meta = document.createElement('meta');meta.name = 'viewport';meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no';document.head.appendChild(meta);}", new JsResultCallback(3));
        // Lets the body scroll again if the page had hidden its overflow.
        view.evaluateJavascript("document.body.style.overflow = 'auto';", new JsResultCallback(5));
        // Resets every non-auto min-width to auto on the elements present now. Computed style is
        // read per element, so the cost grows with page size, and elements added later are
        // untouched.
        view.evaluateJavascript("var elements = document.querySelectorAll('*'); for (var i = 0; i < elements.length; i++) {   var element = elements[i];   if (window.getComputedStyle(element).minWidth !== 'auto') {       element.style.minWidth = 'auto';   }}", new JsResultCallback(1));
        view.evaluateJavascript("var elements = document.querySelectorAll('*'); for (var i = 0; i < elements.length; i++) {   var element = elements[i];   if (window.getComputedStyle(element).minHeight !== 'auto') {       element.style.minHeight = 'auto';   }}", new JsResultCallback(2));
        // The site check below uses the WebView's current URL, not the url argument.
        String url2 = view.getUrl();
        // Layout fixes for the header menu and the login panel of the Douyin site
        if (url2 != null && StringsKt.contains(url2, "www.douyin.com", false)) {
            AppLog.debug("JsInjector", "[injectDyPage] start injectDyPage");
            // If the header menu already exists, its previous sibling is set to 35% of the window
            // width, so a 400 px window gives 140px. Otherwise a MutationObserver on the whole
            // document waits for an added node containing the menu, applies the width and
            // disconnects. Both paths call AndroidInterface.onElementLoaded, which needs that
            // JavaScript interface exposed to the page.
            view.evaluateJavascript("(function a() {\nconst targetElement = document.getElementById('douyin-header-menuCt');\nconsole.log('[injectDyHeaderMenu] query %s=%s', 'douyin-header-menuCt', targetElement);\nif (targetElement) {\n    AndroidInterface.onElementLoaded('douyin-header-menuCt');\n    console.log('[injectDyHeaderMenu]%s has loaded', 'douyin-header-menuCt');\n    const previousElement = targetElement.previousElementSibling;\n    console.log('[injectDyHeaderMenu] find previousElement %s', previousElement);\n    if (previousElement) {\n        const screenWidth = window.innerWidth;\n        const width = screenWidth * 0.35;\n        previousElement.style.width = width + 'px';\n    }    return;\n}\n\nconst observer = new MutationObserver((mutations) => {\n    mutations.forEach((mutation) => {\n        const nodes = Array.from(mutation.addedNodes);\n        nodes.forEach((node) => {\n            if (node.querySelector && node.querySelector('#douyin-header-menuCt')) {\n                observer.disconnect();\n                const previousElement = node.querySelector('#douyin-header-menuCt').previousElementSibling;\n                console.log('[injectDyHeaderMenu] find previousElement %s', previousElement);\n                   if (previousElement) {\n                       const screenWidth = window.innerWidth;\n                       const width = screenWidth * 0.35;\n                       previousElement.style.width = width + 'px';\n                    }                AndroidInterface.onElementLoaded('douyin-header-menuCt');\n            }\n        });\n    });\n});\n\nobserver.observe(document.documentElement, {\n    childList: true,\n    subtree: true\n});\n}) ();",
                    new JsResultCallback(4));
            // Makes the login panel scrollable, either at once or when it appears later. The
            // observer looks the panel up by id across the document after each added node, then
            // disconnects.
            view.evaluateJavascript("(function a() {\nconst targetElement = document.getElementById('login-panel-new');\nconsole.log('[injectDyLoginPanel] query %s=%s', 'login-panel-new', targetElement);\nif (targetElement) {\n    AndroidInterface.onElementLoaded('login-panel-new');\n    targetElement.style.overflow  = 'auto';\n    console.log('[injectDyLoginPanel]%s has loaded', 'login-panel-new');\n    return;\n}\n\nconst observer = new MutationObserver((mutations) => {\n    mutations.forEach((mutation) => {\n        const nodes = Array.from(mutation.addedNodes);\n        nodes.forEach((node) => {\n        const loginElement = document.getElementById('login-panel-new');\n            if (loginElement) {\n                observer.disconnect();\n                loginElement.style.overflow  = 'auto';\n                AndroidInterface.onElementLoaded('login-panel-new');\n            }\n        });\n    });\n});\n\nobserver.observe(document.documentElement, {\n    childList: true,\n    subtree: true\n});\n}) ();",
                    new JsResultCallback(6));
        }
    }

    /**
     * The listener is told before the default handling runs.
     */
    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        AppLog.debug("OWebViewClient", "[onPageStarted] url:" + url);
        if (this.listener != null) {
            WebEventListener webViewListener = this.listener;
            webViewListener.onPageStarted(view, url);
        }
        super.onPageStarted(view, url, bitmap);
    }

    /**
     * Every failing request is logged and forwarded to the listener, sub-resources included.
     */
    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        request.isForMainFrame();
        Uri url = request.getUrl();
        int errorCode = error.getErrorCode();
        CharSequence description = error.getDescription();
        AppLog.debug("OWebViewClient", "[onReceivedError] url:" + url + ", errCode:" + errorCode + ", errMsg:" + description);
        if (this.listener != null) {
            WebEventListener webViewListener = this.listener;
            webViewListener.onReceivedError(view, request, error);
        }
    }

    /**
     * HTTP error statuses are only logged; the listener is not told.
     */
    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        AppLog.debug("OWebViewClient", "[onReceivedHttpError] errorCode:" + errorResponse.getStatusCode());
    }

    /**
     * When a listener is present it receives the handler, so whether the load proceeds or is
     * cancelled is decided there alone.
     */
    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogViewUtils.logValue("[onReceivedSslError] errorUrl:", error.getUrl(), "OWebViewClient");
        if (this.listener != null) {
            WebEventListener webViewListener = this.listener;
            webViewListener.onReceivedSslError(view, handler, error);
        } else {
            // Without a listener nobody asks the user: the platform default cancels the load.
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Returning true reports the renderer crash as handled, so the app keeps running whether or
     * not a listener exists.
     */
    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        AppLog.debug("OWebViewClient", "[onRenderProcessGone] detail:" + detail);
        if (this.listener != null) {
            WebEventListener webViewListener = this.listener;
            webViewListener.onRenderProcessGone(view, detail);
        }
        return true;
    }

    @Override // android.webkit.WebViewClient
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // Undo sudden large zoom jumps by resetting the initial scale
        if (newScale - oldScale > 7.0f) {
            // Example: a jump from 1.0 to 9.0 exceeds 7, so the initial scale becomes (1.0 / 9.0)
            // * 100, truncated to 11 percent.
            view.setInitialScale((int) ((oldScale / newScale) * 100));
        }
    }
}
