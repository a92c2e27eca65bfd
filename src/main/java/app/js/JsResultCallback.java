/*
 * Logs each result string handed to this ValueCallback under the tag "JsInjector", prefixed by the
 * injection step that kind picks.
 */
package app.js;

import android.webkit.ValueCallback;

import app.log.AppLog;

/**
 * Logs the result of a page fix-up script, named by kind: 1 min-width, 2 min-height, 3 viewport,
 * 4 Douyin header menu, 5 body overflow, 6 Douyin login panel.
 */
public final class JsResultCallback implements ValueCallback<String> {
    public final int kind;

    public JsResultCallback(int kind) {
        this.kind = kind;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String value) {
        // Each case returns right after logging, so one line is written per result.
        switch (this.kind) {
            case 1:
                AppLog.debug("JsInjector", "[injectMinWidth] result:" + value);
                return;
            case 2:
                AppLog.debug("JsInjector", "[injectMinHeight] result:" + value);
                return;
            case 3:
                AppLog.debug("JsInjector", "[injectViewport] result:" + value);
                return;
            case 4:
                AppLog.debug("JsInjector", "[injectDyHeaderMenu] result:" + value);
                return;
            case 5:
                AppLog.debug("JsInjector", "[injectOverflow] result:" + value);
                return;
            // Any kind other than 1 to 5, such as 0 or 7, falls here and is logged as the
            // login-panel step.
            default:
                AppLog.debug("JsInjector", "[injectDyLoginPanel] result:" + value);
        }
    }
}
