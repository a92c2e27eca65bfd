package callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorberia.browser.module.setting.ui.BrowserSettingActivity;

/**
 * One activity-result callback class for several screens, chosen by selector: 5 refreshes the
 * settings list's summaries when a sub-screen returns.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int selector;
    public final Object target;

    public ResultCallback(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.selector) {
            case 5:
                // The search engine or screen-off time may have changed in the sub-screen
                ((BrowserSettingActivity) this.target).refreshSummaries();
                return;
            default:
                return;
        }
    }
}
