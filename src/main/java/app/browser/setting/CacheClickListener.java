package app.browser.setting;

import a7.b1_2;
import a7.g0_2;
import a7.x_2;
import a7.y0_2;

import android.view.View;
import android.webkit.CookieManager;

import app.log.AppLog;
import app.webview.ClearCacheCoroutine;
import app.webview.WebViewConstants;
import com.lorberia.browser.R;
import com.lorberia.browser.module.setting.ui.BrowserSettingCacheActivity;

import java.util.regex.Pattern;

/**
 * Action 0 closes the screen. Any other value clears whichever items have a checkbox state of 2.
 */
public final class CacheClickListener implements View.OnClickListener {

    public final int actionType;

    public final BrowserSettingCacheActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                BrowserSettingCacheActivity browserSettingCacheActivity = this.activity;
                browserSettingCacheActivity.finish();
                return;
            }
            default: {
                BrowserSettingCacheActivity browserSettingCacheActivity = this.activity;
                if (browserSettingCacheActivity.getBinding().imageVideoItem.getCheckBox().getState() == 2) {
                    AppLog.debug("BrowserSettingCacheActivity", "[clear] image and video.");
                    browserSettingCacheActivity.deleteDatabase("webview.db");
                    browserSettingCacheActivity.deleteDatabase("webviewCache.db");
                    // The cache-clearing coroutine is handed off without waiting, so the toast
                    // below can show before it finishes. The databases above are deleted first, in
                    // the click itself.
                    y0_2.I(y0_2.b(new x_2().u(g0_2.b)), null, new ClearCacheCoroutine(null), 3);
                }
                if (browserSettingCacheActivity.getBinding().cookieItem.getCheckBox().getState() == 2) {
                    AppLog.debug("BrowserSettingCacheActivity", "[clear] cookies.");
                    Pattern cookiePattern = WebViewConstants.cookiePattern;
                    AppLog.debug("OWebTools", "[clearCookies] ");
                    // A null callback means the end of cookie removal is not observed.
                    CookieManager.getInstance().removeAllCookies(null);
                }
                if (browserSettingCacheActivity.getBinding().cookieItem.getCheckBox().getState() == 2) {
                    AppLog.debug("BrowserSettingCacheActivity", "[clear] locations.");
                }
                // The toast appears only if at least one item is in state 2. With none selected,
                // the click shows nothing.
                if (browserSettingCacheActivity.getBinding().imageVideoItem.getCheckBox().getState() == 2 || browserSettingCacheActivity.getBinding().cookieItem.getCheckBox().getState() == 2 || browserSettingCacheActivity.getBinding().locationItem.getCheckBox().getState() == 2) {
                    b1_2.p(R.string.str_bs_clear_cache_completed);
                }
                return;
            }
        }
    }

    public CacheClickListener(BrowserSettingCacheActivity browserSettingCacheActivity, int n) {
        this.actionType = n;
        this.activity = browserSettingCacheActivity;
    }
}
