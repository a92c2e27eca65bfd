/*
 * Applies a cloud config result to the main activity held as the receiver. A newer base version
 * overwrites the stored version and search switch, then shows or hides the search view. The search
 * engine and bookmark sub configs are handled next, each by launching a task in the view model
 * scope. An init task starts when the sub config is missing, and an update task starts when its
 * version is newer than its own stored version. An error result only logs its code.
 */
package app.browser.viewmodel;

import common.ConfigFlags;

import com.lorberia.browser.cloud.data.BrowserBookmarksConfig;
import com.lorberia.browser.cloud.data.BrowserSearchEngineConfig;
import com.lorberia.browser.cloud.data.HttpBaseConfig;
import com.lorberia.browser.module.home.ui.BrowserMainActivity;

import app.browser.core.BrowserSettings;
import app.common.pool.Resource;
import app.log.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainCloudRequestHandler extends s6.h_2 implements Function1<Object, Object> {
    public MainCloudRequestHandler(Object obj) {
        super(obj, BrowserMainActivity.class, "handleRequestCloudResult", "handleRequestCloudResult(Lcom/lorberia/browser/common/data/Resource;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        Resource<HttpBaseConfig> result = (Resource) obj;
        Intrinsics.checkNotNullParameter(result, "p0");
        BrowserMainActivity browserMainActivity = (BrowserMainActivity) this.receiver;
        browserMainActivity.getClass();
        if (result instanceof Resource.Success) {
            HttpBaseConfig httpBaseConfig = (HttpBaseConfig) result.data;
            // Null data in a Success skips every step below.
            if (httpBaseConfig != null) {
                BrowserSettings browserSettings = BrowserSettings.INSTANCE;
                browserSettings.getClass();
                // This value is used only for the log line; the check below reads the setting
                // again.
                int intValue = ((Number) BrowserSettings.httpConfigVersionPref.getValue(BrowserSettings.properties[11])).intValue();
                AppLog.debug("MainActivity", "[updateHttpBaseConfig] httpBaseConfig:" + httpBaseConfig + " , localVersion:" + intValue);
                // Only a strictly greater remote version applies. With a stored version of 3,
                // remote 4 stores 4 and applies its search flag, while remote 3 or 2 leaves both
                // settings as they are.
                if (httpBaseConfig.getVersion() > ((Number) BrowserSettings.httpConfigVersionPref.getValue(BrowserSettings.properties[11])).intValue()) {
                    int version = httpBaseConfig.getVersion();
                    BrowserSettings.httpConfigVersionPref.setValue(BrowserSettings.properties[11], version);
                    boolean search = httpBaseConfig.getConfig().getSearch();
                    BrowserSettings.httpSwitchSearchPref.setValue(BrowserSettings.properties[14], search);
                    // The same search flag that was just stored drives the search view visibility.
                    browserMainActivity.setSearchViewVisible(httpBaseConfig.getConfig().getSearch());
                }
                // Search engine and bookmark handling runs whether or not the base version was
                // newer.
                MainViewModel viewModel = browserMainActivity.getViewModel();
                BrowserSearchEngineConfig searchEngineConfig = httpBaseConfig.getConfig().getSearchEngineConfig();
                viewModel.getClass();
                AppLog.debug("BrowserMainViewModel", "[updateSearchEngineConfig] config:" + searchEngineConfig);
                // A missing search engine config starts InitDefaultSearchEngines instead of
                // an update.
                if (searchEngineConfig == null) {
                    ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel), null, new InitDefaultSearchEngines(viewModel, null), 3);
                } else {
                    int localSearchEngineVersion = ((Number) BrowserSettings.httpSearchEngineVersionPref.getValue(BrowserSettings.properties[12])).intValue();
                    AppLog.debug("BrowserMainViewModel", "[updateSearchEngineConfig] localSearchEngineVersion:" + localSearchEngineVersion);
                    // The comparison uses the search engine's own stored version, kept apart from
                    // the base version: remote 5 over local 4 launches the update, and equal
                    // versions launch nothing.
                    if (searchEngineConfig.getVersion() > localSearchEngineVersion) {
                        ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel), null, new UpdateSearchEngineConfig(searchEngineConfig, viewModel, null), 3);
                    }
                }
                MainViewModel viewModel2 = browserMainActivity.getViewModel();
                BrowserBookmarksConfig bookmarksConfig = httpBaseConfig.getConfig().getBookmarksConfig();
                viewModel2.getClass();
                AppLog.debug("BrowserMainViewModel", "[updateBookmarksConfig] config:" + bookmarksConfig);
                // A missing bookmarks config starts InitDefaultLabels instead of an
                // update.
                if (bookmarksConfig == null) {
                    ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel2), null, new InitDefaultLabels(viewModel2, null), 3);
                } else {
                    int localBookmarksVersion = ((Number) BrowserSettings.httpBookmarksVersionPref.getValue(BrowserSettings.properties[13])).intValue();
                    AppLog.debug("BrowserMainViewModel", "[updateBookmarksConfig] localBookmarksVersion:" + localBookmarksVersion);
                    // Same rule as for search engines, checked against the stored bookmarks
                    // version.
                    if (bookmarksConfig.getVersion() > localBookmarksVersion) {
                        ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel2), null, new UpdateBookmarksConfig(bookmarksConfig, viewModel2, null), 3);
                    }
                }
            }
        } else if (result instanceof Resource.Error) {
            Number num = result.errorCode;
            if (num != null) {
                AppLog.warn("MainActivity", "[handleRequestCloudResult] Resource.Error errorCode:" + num.intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
