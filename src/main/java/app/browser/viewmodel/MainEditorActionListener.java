/*
 * Starts a load from the main screen's search field when the keyboard sends Go, Search or Done.
 * The field's trimmed text is passed as the url extra to the web view activity, which is launched
 * through the activity's permissionLauncher.
 */
package app.browser.viewmodel;

import a7.AppHelpers;
import common.ConfigFlags;
import common.ToastUtil;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorberia.browser.R;
import com.lorberia.browser.module.home.ui.BrowserMainActivity;
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity;

import app.log.AppLog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainEditorActionListener implements TextView.OnEditorActionListener {
    public final BrowserMainActivity activity;

    public MainEditorActionListener(BrowserMainActivity browserMainActivity) {
        this.activity = browserMainActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        BrowserMainActivity browserMainActivity = this.activity;
        Intrinsics.checkNotNullParameter(browserMainActivity, "this$0");
        AppLog.debug("MainActivity", "[OnEditorActionListener] actionId:" + actionId);
        // Only the Go, Search and Done editor actions start a search. Any other action is only
        // logged.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            // While ConfigFlags.isFastInput() returns true, the action is logged and dropped.
            if (ConfigFlags.isFastInput()) {
                AppLog.warn("MainActivity", "[OnEditorActionListener] The time interval is too short!");
            } else {
                // The field is read from the activity's binding by id, not from the textView
                // argument.
                EditText editText = (EditText) browserMainActivity.getBinding().root.findViewById(R.id.etBrowserLabelSearch);
                // Because of trimming, input made only of spaces counts as empty and launches
                // nothing.
                String searchContent = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                if (searchContent.length() == 0) {
                    AppLog.warn("MainActivity", "[OnEditorActionListener] url is null!");
                } else {
                    // The content is masked before it is logged.
                    AppLog.debug("MainActivity", "[OnEditorActionListener] searchContent:" + ToastUtil.mask(searchContent));
                    Bundle bundle = new Bundle();
                    bundle.putString("url", searchContent);
                    // The trimmed text goes under the url key unchanged; no check that it is an
                    // address is made here.
                    AppHelpers.launchForResult(browserMainActivity, BrowserWebViewActivity.class, browserMainActivity.permissionLauncher, bundle);
                }
            }
        }
        // Returning false in every case leaves the action unconsumed, so the platform's default
        // handling for it still runs.
        return false;
    }
}
