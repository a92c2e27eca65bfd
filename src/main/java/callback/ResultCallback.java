package callback;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.browser.viewmodel.LoadMainBrowserLabels;
import app.browser.viewmodel.MainViewModel;
import app.log.AppLog;

import com.lorberia.browser.module.home.ui.BrowserMainActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity;

import common.ConfigFlags;

import java.util.List;

import app.download.model.DownloadItem;

/**
 * One activity-result callback class for several screens, chosen by selector: 4 reloads the home
 * grid when the edit or web screen returns with isNeedRefresh, 5 refreshes the settings list's
 * summaries when a sub-screen returns; as an observer, 6 puts the download rows into the records
 * list.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult>, Observer<List<DownloadItem>> {
    public final int selector;
    public final Object target;

    public ResultCallback(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.selector) {
            case 4: {
                BrowserMainActivity activity = (BrowserMainActivity) this.target;
                Intent data = result.getData();
                boolean isNeedRefresh = data != null && data.getBooleanExtra("isNeedRefresh", false);
                AppLog.debug("MainActivity", "[onActivityResult] resultCode:" + result.getResultCode() + ", isNeedRefresh:" + isNeedRefresh);
                if (isNeedRefresh) {
                    MainViewModel viewModel = activity.getViewModel();
                    ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel), null, new LoadMainBrowserLabels(viewModel, null), 3);
                }
                return;
            }
            case 5:
                // The search engine or screen-off time may have changed in the sub-screen
                ((BrowserSettingActivity) this.target).refreshSummaries();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onChanged(List<DownloadItem> items) {
        if (this.selector == 6) {
            BrowserSettingRecordActivity activity = (BrowserSettingRecordActivity) this.target;
            activity.adapter.setData(items);
            // With no records the empty view shows in place of the list
            activity.getBinding().linerEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            activity.getBinding().recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
