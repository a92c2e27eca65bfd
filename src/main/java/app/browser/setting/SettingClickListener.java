/*
 * Handles each row of the main settings screen, with actionType picking the target. 0 closes the
 * screen, 1 and 2 open BrowserSettingSingleActivity through the activity's result launcher, 3 and
 * 4 open the record and cache screens, and any other value opens the about screen. The
 * single-choice screen learns what to show from the bs_key_settings_type string; for screen-off
 * time it also receives the full list of rows to draw.
 */
package app.browser.setting;

import a7.AppHelpers;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.browser.core.BrowserSettings;
import config.AppConfig;
import com.lorberia.browser.R;
import com.lorberia.browser.module.setting.data.MainTitleBean;
import com.lorberia.browser.module.setting.data.SettingScreenOffTimeBean;
import com.lorberia.browser.module.setting.data.SettingScreenOffTimeRemarkBean;
import com.lorberia.browser.module.setting.ui.BrowserSettingAboutActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingCacheActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingSingleActivity;

import java.util.ArrayList;

public final class SettingClickListener implements View.OnClickListener {

    /**
     * Any value other than 0 to 4, including negatives, opens the about screen.
     */
    public final int actionType;

    public final BrowserSettingActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                BrowserSettingActivity browserSettingActivity = this.activity;
                browserSettingActivity.finish();
                return;
            }
            case 1: {
                BrowserSettingActivity browserSettingActivity = this.activity;
                // Launching through resultLauncher lets the settings activity receive the choice
                // made on the single-choice screen.
                ActivityResultLauncher launcher = browserSettingActivity.resultLauncher;
                Bundle bundle = new Bundle();
                bundle.putString("bs_key_settings_type", "bs_type_search_engines");
                AppHelpers.launchForResult(browserSettingActivity, BrowserSettingSingleActivity.class, launcher, bundle);
                return;
            }
            case 2: {
                BrowserSettingActivity browserSettingActivity = this.activity;
                ActivityResultLauncher launcher = browserSettingActivity.resultLauncher;
                Bundle bundle = new Bundle();
                bundle.putString("bs_key_settings_type", "bs_type_screen_off_time");
                // Rows go in display order: a title, the three choices, then a remark. The list is
                // stored as Parcelables, so each bean put in it has to be Parcelable.
                ArrayList list = new ArrayList();
                String string = browserSettingActivity.getString(R.string.str_bs_setting_screen_off_time);
                list.add(new MainTitleBean(string));
                String string2 = AppConfig.formatTime(30L);
                BrowserSettings browserSettings = BrowserSettings.INSTANCE;
                // Each choice is marked selected when the stored time equals its value. A stored
                // 60 selects only the 60 row, and a stored value other than 30, 60 or 120 leaves
                // all three unselected.
                long l = browserSettings.getScreenOffTime2();
                list.add(new SettingScreenOffTimeBean(30L, string2, l == 30L));
                string2 = AppConfig.formatTime(60L);
                boolean selected = browserSettings.getScreenOffTime2() == 60L;
                list.add(new SettingScreenOffTimeBean(60L, string2, selected));
                string2 = AppConfig.formatTime(120L);
                selected = browserSettings.getScreenOffTime2() == 120L;
                list.add(new SettingScreenOffTimeBean(120L, string2, selected));
                string = browserSettingActivity.getString(R.string.str_bs_screen_off_time_remark);
                list.add(new SettingScreenOffTimeRemarkBean(string));
                bundle.putParcelableArrayList("bs_key_settings_data", list);
                AppHelpers.launchForResult(browserSettingActivity, BrowserSettingSingleActivity.class, launcher, bundle);
                return;
            }
            case 3: {
                BrowserSettingActivity browserSettingActivity = this.activity;
                // The record and cache screens are started plainly, with no result coming back.
                AppHelpers.startActivity(browserSettingActivity, BrowserSettingRecordActivity.class);
                return;
            }
            case 4: {
                BrowserSettingActivity browserSettingActivity = this.activity;
                AppHelpers.startActivity(browserSettingActivity, BrowserSettingCacheActivity.class);
                return;
            }
            default: {
                BrowserSettingActivity browserSettingActivity = this.activity;
                AppHelpers.startActivity(browserSettingActivity, BrowserSettingAboutActivity.class);
                return;
            }
        }
    }

    public SettingClickListener(BrowserSettingActivity browserSettingActivity, int n) {
        this.actionType = n;
        this.activity = browserSettingActivity;
    }
}
