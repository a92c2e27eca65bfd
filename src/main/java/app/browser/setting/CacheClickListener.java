/*
 * Handles the cache screen's two kinds of click: action 0 closes the screen, and any other action
 * clears whatever the user ticked. Clearing reads three check rows from the activity's binding,
 * each through isChecked, and runs only the work for the ticked rows. A completion toast follows
 * when at least one row is ticked.
 */
package app.browser.setting;

import common.ConfigFlags;
import common.ToastUtil;

import android.view.View;
import android.webkit.CookieManager;

import app.log.AppLog;
import com.heytap.wearable.support.widget.HeyCheckBox;
import com.heytap.wearable.support.widget.HeySingleItemWithCheckBox;
import app.webview.ClearCacheCoroutine;
import app.webview.UrlPatterns;
import com.lorberia.browser.R;
import com.lorberia.browser.module.setting.ui.BrowserSettingCacheActivity;

import java.util.regex.Pattern;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class CacheClickListener implements View.OnClickListener {

    /**
     * 0 closes the screen; every other value runs the clearing branch.
     */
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
                if (isChecked(browserSettingCacheActivity.getBinding().imageVideoItem)) {
                    AppLog.debug("BrowserSettingCacheActivity", "[clear] image and video.");
                    // Both database deletions happen synchronously on the click thread; the rest
                    // of the cache is cleared by ClearCacheCoroutine on the IO dispatcher.
                    browserSettingCacheActivity.deleteDatabase("webview.db");
                    browserSettingCacheActivity.deleteDatabase("webviewCache.db");
                    // The scope is built here with a fresh Job and then dropped, so nothing tied
                    // to this activity cancels the clearing when the screen finishes.
                    ConfigFlags.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())), null, new ClearCacheCoroutine(null), 3);
                }
                if (isChecked(browserSettingCacheActivity.getBinding().cookieItem)) {
                    AppLog.debug("BrowserSettingCacheActivity", "[clear] cookies.");
                    Pattern cookiePattern = UrlPatterns.cookiePattern;
                    AppLog.debug("OWebTools", "[clearCookies] ");
                    // A null callback means the outcome of removing the cookies is not reported
                    // back to this code.
                    CookieManager.getInstance().removeAllCookies(null);
                }
                if (isChecked(browserSettingCacheActivity.getBinding().locationItem)) {
                    // The location row only writes a log line; no data is removed for it.
                    AppLog.debug("BrowserSettingCacheActivity", "[clear] locations.");
                }
                // The boxes are read again here, so the toast appears whenever any row was ticked
                // and never when none was.
                if (isChecked(browserSettingCacheActivity.getBinding().imageVideoItem) || isChecked(browserSettingCacheActivity.getBinding().cookieItem) || isChecked(browserSettingCacheActivity.getBinding().locationItem)) {
                    ToastUtil.showToast(R.string.str_bs_clear_cache_completed);
                }
                return;
            }
        }
    }

    public CacheClickListener(BrowserSettingCacheActivity browserSettingCacheActivity, int n) {
        this.actionType = n;
        this.activity = browserSettingCacheActivity;
    }

    /**
     * A row's box is checked: HeyCheckBox state 2, or the platform box that square devices show in
     * its place.
     */
    private static boolean isChecked(HeySingleItemWithCheckBox item) {
        HeyCheckBox checkBox = item.getCheckBox();
        return checkBox != null ? checkBox.getState() == 2 : item.getSystemCheckBox().isChecked();
    }
}
