/*
 * Shows the about screen for the browser settings. onCreate installs the lazily built
 * AboutBinding, sets the title for round or square screens and writes the version summary. Clicks
 * on version, user agreement, privacy policy, revoke and the ICP item go to AboutClickListener
 * cases 1 to 5, and case 0 handles the back button. onDestroy closes any loading dialog still
 * held.
 */
package com.lorberia.browser.module.setting.ui;

import android.os.Bundle;
import android.widget.TextView;

import databinding.AboutBinding;

import app.browser.setting.AboutClickListener;
import app.stats2.PageStayActivity;

import app.util.AppUtils;

import config.AppConfig;

import com.heytap.wearable.support.widget.HeyArcTextClock;
import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyDialog;
import com.lorberia.browser.R;

import app.browser.helper.TapCounter;

import kotlin.Lazy;

public final class BrowserSettingAboutActivity extends PageStayActivity {
    /** Read, unused, by DialogClickListener's revoke-cancel case. */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Not assigned in this class; whatever sets it, onDestroy dismisses it so a showing dialog is
     * not left on a destroyed window.
     */
    public HeyDialog loadingDialog;
    public final Lazy<AboutBinding> binding = AppConfig.lazy(new AboutBindingFactory(this));

    /**
     * One counter per activity instance, so any count it keeps lasts until the activity is
     * destroyed.
     */
    public final TapCounter tapCounter = new TapCounter();

    public final AboutBinding getBinding() {
        return (AboutBinding) this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);
        if (AppUtils.isScreenRound) {
            ((HeyArcTextClock) getBinding().root.findViewById(R.id.browserMainArcTextClock)).arcEnabled = true;
            ((TextView) getBinding().root.findViewById(R.id.tvBrowserMainTitle)).setText(getString(R.string.str_bs_setting_about));
        } else {
            HeyBackTitleBar heyBackTitleBar = (HeyBackTitleBar) getBinding().root.findViewById(R.id.tvBrowserBackTitle);
            heyBackTitleBar.setTitle(getString(R.string.str_bs_setting_about));
            heyBackTitleBar.setBackClickListener(new AboutClickListener(this, 0), this);
        }
        getBinding().version.setSummary("v7.0.5");
        // Each listener shares this activity and differs only in its case number, which must line
        // up with the view it is attached to.
        getBinding().version.setOnClickListener(new AboutClickListener(this, 1));
        getBinding().userAgreement.setOnClickListener(new AboutClickListener(this, 2));
        getBinding().privacyPolicy.setOnClickListener(new AboutClickListener(this, 3));
        getBinding().revoke.setOnClickListener(new AboutClickListener(this, 4));
        getBinding().icp.setOnClickListener(new AboutClickListener(this, 5));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HeyDialog heyDialog = this.loadingDialog;
        if (heyDialog != null) {
            heyDialog.dismiss();
        }
    }
}
