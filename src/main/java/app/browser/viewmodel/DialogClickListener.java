package app.browser.viewmodel;

import android.view.View;

import com.lorberia.browser.module.home.ui.BrowserLabelEditActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingAboutActivity;
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity;

import app.log.AppLog;
import browser.widget.BrowserUtils;

/**
 * Click handler for dialog buttons, chosen by action code. Only code 1 has an effect; code 0 and
 * all others do nothing here.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int defaultZero = BrowserLabelEditActivity.DEFAULT_ZERO;
                return;
            case 1:
                int defaultValue = BrowserSettingAboutActivity.DEFAULT_VALUE;
                // Code 1 logs the cancel and sends false to record that the revoke dialog was
                // declined.
                AppLog.info("BrowserSettingAboutActivity", "[showRevokeDialog] cancel");
                BrowserUtils.sendDialogRevokeEvent(false);
                return;
            default:
                int placeholderCode = BrowserWebViewActivity.placeholderCode;
                return;
        }
    }
}
