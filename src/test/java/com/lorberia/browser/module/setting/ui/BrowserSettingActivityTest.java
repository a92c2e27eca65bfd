/*
 * Tests the main settings list and its single-choice screen under Robolectric. Rows start the
 * record, cache and about screens. The search engine and screen-off time rows start
 * BrowserSettingSingleActivity, and the test replays the started intent to open it. Picking a row
 * there stores the value in BrowserSettings, sends a statistics event and finishes with result
 * code 100. The test then hands that result back to the list to check its summary. setUp puts the
 * singleton settings into a known state first, because they outlive every activity.
 */
package com.lorberia.browser.module.setting.ui;

import static com.lorberia.browser.module.setting.ui.SettingsTestSupport.nextEvent;
import static com.lorberia.browser.module.setting.ui.SettingsTestSupport.nextStarted;
import static com.lorberia.browser.module.setting.ui.SettingsTestSupport.useApp;
import static com.lorberia.browser.module.setting.ui.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.lorberia.browser.R;
import com.lorberia.browser.data.db.BrowserDatabase;
import com.lorberia.browser.data.db.entity.SearchEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import app.browser.core.BrowserSettings;
import app.browser.repository.SearchEngineRepository;
import app.util.AppUtils;
import databinding.SettingBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserSettingActivityTest {
    /**
     * This is the process-wide BrowserSettings.INSTANCE. Values set through it are the ones the
     * screens show when they open.
     */
    private BrowserSettings settings;

    @Before
    public void setUp() {
        useApp();
        AppUtils.isScreenRound = false;
        settings = BrowserSettings.INSTANCE;
        settings.setHttpSwitchSearchEngine(true);
        settings.setHttpDefaultSearchEngineName("百度");
        // The 60 seconds stored here are what the list shows as 1 minute and what the choice
        // screen marks as checked at row 1.
        settings.setScreenOffTime(60);
    }

    private static BrowserSettingActivity openSettings() {
        return Robolectric.buildActivity(BrowserSettingActivity.class).setup().get();
    }

    /** The one-choice list the settings list launched, started with its intent. */
    private static BrowserSettingSingleActivity openChoice(Intent intent) {
        return Robolectric.buildActivity(BrowserSettingSingleActivity.class, intent).setup().get();
    }

    /**
     * The list may be filled after setup returns, so this waits until a view holder exists at that
     * position before returning its item view.
     */
    private static View row(BrowserSettingSingleActivity choice, int position) throws InterruptedException {
        RecyclerView list = choice.findViewById(R.id.rvBrowserSettings);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(BrowserSettingSingleActivity choice, int position) throws InterruptedException {
        View row = row(choice, position);
        TextView name = row.findViewById(R.id.bsTvSettingName);
        // Reads the row's name view when it has one. Otherwise it falls back to the row itself as
        // a TextView.
        return (name != null ? name : (TextView) row).getText().toString();
    }

    @Test
    public void listShowsRowsAndSummariesOpensScreensAndGoesBack() {
        BrowserSettingActivity activity = openSettings();
        SettingBinding binding = activity.getBinding();
        HeyBackTitleBar title = activity.findViewById(R.id.tvBrowserBackTitle);
        assertEquals("Settings", title.getTitleTextView().getText().toString());
        assertEquals("百度", binding.searchEngineSub.getText().toString());
        assertEquals("1 minute", binding.screenOffTimeSub.getText().toString());
        assertEquals(View.VISIBLE, binding.searchEngineLayout.getVisibility());

        ShadowActivity shadow = shadowOf(activity);
        binding.record.performClick();
        assertEquals(BrowserSettingRecordActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        binding.clearCache.performClick();
        assertEquals(BrowserSettingCacheActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        binding.about.performClick();
        assertEquals(BrowserSettingAboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The title bar's left area acts as back and finishes the list.
        title.leftArea.performClick();
        assertTrue(activity.isFinishing());

        // The cloud switch turns the engine choice off.
        settings.setHttpSwitchSearchEngine(false);
        assertEquals(View.GONE, openSettings().getBinding().searchEngineLayout.getVisibility());
    }

    @Test
    public void searchEngineChoiceIsStoredEverywhereAndShownOnReturn() throws Exception {
        // The engine table is emptied and refilled from the repository's list, so each run sees
        // the same three engines with the first one marked default.
        BrowserDatabase.Companion.getInstance().searchEngineDao().deleteAll();
        BrowserDatabase.Companion.getInstance().searchEngineDao().insertAll(new SearchEngineRepository().getEngines());
        BrowserSettingActivity activity = openSettings();
        activity.getBinding().searchEngines.performClick();
        Intent launched = nextStarted(activity);
        // One single-choice screen serves both kinds of setting. This extra tells it which one to
        // show.
        assertEquals("bs_type_search_engines", launched.getStringExtra("bs_key_settings_type"));

        BrowserSettingSingleActivity choice = openChoice(launched);
        // The title moves to the title bar; the stored engines follow, the default one marked.
        HeyBackTitleBar title = choice.findViewById(R.id.tvBrowserBackTitle);
        assertEquals("Search engine", title.getTitleTextView().getText().toString());
        // In the square layout the title is not a row, so list positions match table order: row 1
        // is the second stored engine.
        assertEquals("必应", rowText(choice, 1));
        assertTrue(((RadioButton) row(choice, 0).findViewById(R.id.bsRbSettingChecked)).isChecked());

        row(choice, 1).performClick();
        assertEquals("必应", settings.getHttpDefaultSearchEngineName());
        assertEquals("https://cn.bing.com/search?q=", settings.getHttpDefaultSearchEngineUrl());
        assertTrue(nextEvent("10004").contains("\"search_engin_type\":\"必应\""));
        assertTrue(choice.isFinishing());
        assertEquals(100, shadowOf(choice).getResultCode());
        // The table update is polled because it lands after the click. Of the three stored
        // engines, only index 1 must end up default.
        waitFor(() -> {
            List<SearchEngine> stored = BrowserDatabase.Companion.getInstance().searchEngineDao().getAll();
            return stored.size() == 3 && stored.get(1).isDefault() && !stored.get(0).isDefault() && !stored.get(2).isDefault();
        });

        // receiveResult delivers the choice's result intent to the list as an activity result, and
        // the summary then shows the new engine.
        shadowOf(activity).receiveResult(launched, 100, shadowOf(choice).getResultIntent());
        assertEquals("必应", activity.getBinding().searchEngineSub.getText().toString());
    }

    @Test
    public void screenOffTimeChoiceIsStoredAndShownOnReturn() throws Exception {
        BrowserSettingActivity activity = openSettings();
        activity.getBinding().screenOffTime.performClick();
        Intent launched = nextStarted(activity);
        BrowserSettingSingleActivity choice = openChoice(launched);
        // In the square layout, row 0 is 30 seconds, row 1 is the stored 60 seconds and is
        // checked, row 2 is two minutes, and row 3 is the remark after the choices.
        assertEquals("30 seconds", rowText(choice, 0));
        assertEquals("2 minutes", rowText(choice, 2));
        assertTrue(((RadioButton) row(choice, 1).findViewById(R.id.bsRbSettingChecked)).isChecked());
        assertEquals(choice.getString(R.string.str_bs_screen_off_time_remark), rowText(choice, 3));

        row(choice, 2).performClick();
        // The choice is stored in seconds, so 2 minutes becomes 120.
        assertEquals(120L, settings.getScreenOffTime());
        assertTrue(nextEvent("10003").contains("\"keep_screen_on_time\":\"2 minutes\""));
        assertEquals(100, shadowOf(choice).getResultCode());
        shadowOf(activity).receiveResult(launched, 100, shadowOf(choice).getResultIntent());
        assertEquals("2 minutes", activity.getBinding().screenOffTimeSub.getText().toString());
    }

    @Test
    @Config(qualifiers = "round")
    public void roundScreensTitleTheListUnderTheArcClockAndKeepTheChoiceTitleInTheList() throws Exception {
        // The round qualifier only picks resources. The flag that setUp cleared is set again here.
        AppUtils.isScreenRound = true;
        BrowserSettingActivity activity = openSettings();
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.tvBrowserMainTitle)).getText().toString());
        activity.getBinding().screenOffTime.performClick();
        BrowserSettingSingleActivity choice = openChoice(nextStarted(activity));
        // On a round screen the title becomes row 0 of the list, so each choice moves down by one:
        // 30 seconds is now at row 1 instead of row 0.
        assertEquals("Screen-off time", rowText(choice, 0));
        assertEquals("30 seconds", rowText(choice, 1));
        assertEquals(View.GONE, choice.findViewById(R.id.browserSettingBackTitleBar).getVisibility());
    }
}
