/*
 * Handles a dialog button click using an action code fixed at construction: code 1 logs a cancel
 * and sends a revoke dialog event with false, while code 0 and any other code return without doing
 * anything.
 */
package app.browser.viewmodel;

import android.view.View;

import app.log.AppLog;
import browser.widget.BrowserUtils;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                return;
            case 1:
                AppLog.info("BrowserSettingAboutActivity", "[showRevokeDialog] cancel");
                BrowserUtils.sendDialogRevokeEvent(false);
                return;
            default:
                return;
        }
    }
}
