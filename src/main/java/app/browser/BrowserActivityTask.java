package app.browser;

import com.lorberia.browser.module.web.ui.BrowserWebViewActivity;

/**
 * Web screen work run on its UI thread, by kind: 0 a network turned out to be behind a captive
 * portal, so its login page is opened.
 */
public final class BrowserActivityTask implements Runnable {
    public final BrowserWebViewActivity activity;
    public final int kind;

    public BrowserActivityTask(BrowserWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                BrowserWebViewActivity.Companion.handlePageLoadError(this.activity);
        }
    }
}
