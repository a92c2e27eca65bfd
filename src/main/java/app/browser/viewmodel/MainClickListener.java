/*
 * Routes clicks on the main screen using an action code fixed at construction. Code 0 accepts the
 * app statement, code 1 declines it and closes the screen, and any other code opens the settings
 * screen.
 */
package app.browser.viewmodel;

import a7.AppHelpers;
import common.ConfigFlags;

import android.app.Activity;
import android.view.View;

import com.lorberia.browser.module.home.ui.BrowserMainActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingActivity;

import app.browser.core.BrowserSettings;
import app.browser.oaf.BrowserOAFManager;
import browser.widget.BrowserUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    // Selects which of the main screen's click handlers runs
    public final int action;
    public final BrowserMainActivity activity;

    public MainClickListener(BrowserMainActivity browserMainActivity, int action) {
        this.action = action;
        this.activity = browserMainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BrowserMainActivity browserMainActivity = this.activity;
                Intrinsics.checkNotNullParameter(browserMainActivity, "this$0");
                // Both statement buttons do nothing while ConfigFlags.isFastInput() returns true.
                if (!ConfigFlags.isFastInput()) {
                    BrowserSettings.INSTANCE.getClass();
                    // The agreement is stored before the rest of this branch runs, so the cloud
                    // config load and the tag reply that follow happen only after consent is
                    // saved.
                    BrowserSettings.agreeAppStatementPref.setValue(BrowserSettings.properties[0], Boolean.TRUE);
                    BrowserUtils.sendDialogPrivacyEvent(true);
                    browserMainActivity.loadCloudConfig();
                    BrowserOAFManager.replyIsSupportBrowserTag();
                    return;
                }
                return;
            case 1:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (!ConfigFlags.isFastInput()) {
                    // Declining sends the privacy event with false and finishes the activity
                    // without storing anything.
                    BrowserUtils.sendDialogPrivacyEvent(false);
                    activity.finish();
                    return;
                }
                return;
            // Every code other than 0 and 1 opens settings, with no fast input check.
            default:
                BrowserMainActivity browserMainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(browserMainActivity2, "this$0");
                AppHelpers.startActivity(browserMainActivity2, BrowserSettingActivity.class);
                return;
        }
    }
}
