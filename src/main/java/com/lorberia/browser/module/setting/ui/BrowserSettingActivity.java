/*
 * Runs the main browser settings screen. The constructor registers an activity-result launcher.
 * onCreate sets up the lazily built SettingBinding and title, hides the search engine row when the
 * engine-switch preference is off, and fills the two summaries from BrowserSettings. It also wires
 * five items plus the back button to SettingClickListener cases 0 to 5.
 */
package com.lorberia.browser.module.setting.ui;

import databinding.SettingBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.browser.core.BrowserSettings;
import app.browser.setting.SettingClickListener;
import app.stats2.PageStayActivity;
import app.util.AppUtils;

import config.AppConfig;
import callback.ResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.heytap.wearable.support.widget.HeyArcTextClock;
import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.lorberia.browser.R;

import kotlin.Lazy;

public final class BrowserSettingActivity extends PageStayActivity {
    public final Lazy<SettingBinding> binding = AppConfig.lazy(new SettingBindingFactory(this));
    /**
     * Assigned in the constructor because AndroidX requires registerForActivityResult to be called
     * before the activity starts. Results go to ResultCallback case 5 along with this activity.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    public BrowserSettingActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.resultLauncher = registerForActivityResult(contract, new ResultCallback(5, this));
    }

    public final SettingBinding getBinding() {
        return (SettingBinding) this.binding.getValue();
    }

    /**
     * Reads the current default search engine name and screen-off time on every call instead of
     * caching them, so calling it again after a setting changes shows the new values.
     */
    public final void refreshSummaries() {
        TextView textView = getBinding().searchEngineSub;
        BrowserSettings browserSettings = BrowserSettings.INSTANCE;
        textView.setText((String) BrowserSettings.httpDefaultSearchEngineNamePref.getValue(BrowserSettings.properties[16]));
        getBinding().screenOffTimeSub.setText(AppConfig.formatTime(browserSettings.getScreenOffTime2()));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);
        if (AppUtils.isScreenRound) {
            ((HeyArcTextClock) getBinding().root.findViewById(R.id.browserMainArcTextClock)).arcEnabled = true;
            ((TextView) getBinding().root.findViewById(R.id.tvBrowserMainTitle)).setText(getString(R.string.str_bs_settings));
        } else {
            HeyBackTitleBar heyBackTitleBar = (HeyBackTitleBar) getBinding().root.findViewById(R.id.tvBrowserBackTitle);
            heyBackTitleBar.setTitle(getString(R.string.str_bs_settings));
            heyBackTitleBar.setBackClickListener(new SettingClickListener(this, 0), this);
        }
        View view = getBinding().searchEngineLayout;
        // 8 is View.GONE and 0 is View.VISIBLE, so a false switch preference removes the search
        // engine row from the layout.
        view.setVisibility(!((Boolean) BrowserSettings.httpSwitchSearchEnginePref.getValue(BrowserSettings.properties[15])).booleanValue() ? 8 : 0);
        refreshSummaries();
        getBinding().searchEngines.setOnClickListener(new SettingClickListener(this, 1));
        getBinding().screenOffTime.setOnClickListener(new SettingClickListener(this, 2));
        getBinding().record.setOnClickListener(new SettingClickListener(this, 3));
        getBinding().clearCache.setOnClickListener(new SettingClickListener(this, 4));
        getBinding().about.setOnClickListener(new SettingClickListener(this, 5));
    }

}
