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
 * The web screen's event listener (R8 put it in this package). CacheWebViewClient and
 * WebChromeClientImpl hand their events to it: A page started, B load progress, C load error,
 * D page icon, E SSL error, F page title, G renderer gone, u should the URL be kept from the page,
 * w full screen shown or hidden, y JavaScript alert, z page finished. Each does nothing unless a
 * subclass overrides it.
 */
public class b_2 {
    public void A(WebView view, String url) {
    }

    public void B(int progress) {
    }

    public void C(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void D(Bitmap icon) {
    }

    public void E(WebView view, SslErrorHandler handler, SslError error) {
    }

    public void F(String title) {
    }

    public void G(WebView view, RenderProcessGoneDetail detail) {
    }

    /**
     * True keeps the URL from the page: the client's own rule, any scheme but http(s).
     */
    public boolean u(String url) {
        return !(url.startsWith("http") || url.startsWith("https"));
    }

    public void w() {
    }

    /**
     * True when the alert was shown here; false lets the chrome client show its own.
     */
    public boolean y(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void z(WebView view, String url) {
    }
}
