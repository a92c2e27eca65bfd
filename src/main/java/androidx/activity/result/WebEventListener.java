package androidx.activity.result;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * The web screen's event listener. CacheWebViewClient and WebChromeClientImpl hand their events to
 * it. Each does nothing unless a subclass overrides it.
 */
public class WebEventListener {
    public void onPageStarted(WebView view, String url) {
    }

    public void onProgressChanged(int progress) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedIcon(Bitmap icon) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    public void onReceivedTitle(String title) {
    }

    public void onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
    }

    /**
     * True keeps the URL from the page: the client's own rule, any scheme but http(s).
     */
    public boolean shouldOverrideUrlLoading(String url) {
        return !(url.startsWith("http") || url.startsWith("https"));
    }

    public void onFullScreenToggled() {
    }

    /**
     * True when the alert was shown here; false lets the chrome client show its own.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
