/*
 * Routes every click on the about screen through one listener, whose actionType is fixed at
 * construction and picks the action. The actions are closing the screen, counting taps toward a
 * tip toast, opening QrActivity with one of three type extras, showing a confirm dialog, or
 * erasing the app's user data. Tap state lives in the activity's TapCounter and the dialog is
 * cached in the activity's loadingDialog, so both persist across clicks and across listener
 * instances. The confirm dialog's positive button is itself an instance of this class with action
 * 6, which lands in the default branch.
 */
package app.browser.setting;

import common.ConfigFlags;
import common.ToastUtil;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import app.browser.helper.TapCounter;
import app.browser.viewmodel.DialogClickListener;
import app.log.AppLog;
import app.util.AppContextHolder;
import app.util.AppUtils;
import com.heytap.wearable.support.widget.CustomToast;
import com.heytap.wearable.support.widget.HeyDialog;
import browser.widget.BrowserUtils;
import com.lorberia.browser.R;
import com.lorberia.browser.module.qr.QrActivity;
import com.lorberia.browser.module.setting.ui.BrowserSettingAboutActivity;

public final class AboutClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 to 5 runs the default branch, which is
     * the data-erasing path.
     */
    public final int actionType;

    public final BrowserSettingAboutActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                BrowserSettingAboutActivity browserSettingAboutActivity = this.activity;
                browserSettingAboutActivity.finish();
                return;
            }
            case 1: {
                BrowserSettingAboutActivity browserSettingAboutActivity = this.activity;
                TapCounter helper = browserSettingAboutActivity.tapCounter;
                // clicks more than a second apart restart the count
                if (System.currentTimeMillis() - helper.lastClickTime > 1000L) {
                    helper.clickCount = 0;
                }
                helper.clickCount++;
                // The time is stamped after counting, so the one-second window is measured from
                // the previous click, not from the first click of the run.
                helper.lastClickTime = System.currentTimeMillis();
                int count = helper.clickCount;
                // Trace with clicks under a second apart: counts 1 to 4 show nothing, count 5
                // shows the reminder with 10 - 5 = 5 left, count 9 shows 1 left, and count 10
                // shows the other tip and resets to 0, so the next click starts again at 1.
                if (count >= 10) {
                    ToastUtil.showToast(R.string.bs_debug_active_tips);
                    helper.clickCount = 0;
                } else if (count >= 5) {
                    String string = AppContextHolder.getContext().getString(R.string.bs_debug_remind_tips, Integer.valueOf(10 - count));
                    CustomToast.show(AppContextHolder.getContext().getApplicationContext(), string);
                }
                return;
            }
            case 2: {
                BrowserSettingAboutActivity browserSettingAboutActivity = this.activity;
                Intent intent = new Intent(browserSettingAboutActivity, QrActivity.class);
                // Actions 2, 3 and 5 differ only in the type extra given to QrActivity: 1, 0 and 2
                // respectively.
                intent.putExtra("type", 1);
                browserSettingAboutActivity.startActivity(intent);
                return;
            }
            case 3: {
                BrowserSettingAboutActivity browserSettingAboutActivity = this.activity;
                Intent intent = new Intent(browserSettingAboutActivity, QrActivity.class);
                intent.putExtra("type", 0);
                browserSettingAboutActivity.startActivity(intent);
                return;
            }
            case 4: {
                BrowserSettingAboutActivity browserSettingAboutActivity = this.activity;
                // The dialog is built only on the first click and kept on the activity; later
                // clicks reuse that same dialog.
                if (browserSettingAboutActivity.loadingDialog == null) {
                    DialogClickListener cancelListener = new DialogClickListener(1);
                    AboutClickListener onClickListener = new AboutClickListener(browserSettingAboutActivity, 6);
                    HeyDialog.Builder builder = new HeyDialog.Builder(browserSettingAboutActivity);
                    builder.setType(1);
                    String string = browserSettingAboutActivity.getString(R.string.str_bs_setting_about_revoke_message);
                    builder.params.message = string;
                    String string2 = browserSettingAboutActivity.getString(R.string.str_bs_setting_about_revoke_cancel);
                    HeyDialog.AlertParams params = builder.params;
                    params.negativeText = string2;
                    params.negativeListener = cancelListener;
                    String string3 = browserSettingAboutActivity.getString(R.string.str_bs_setting_about_revoke_ok);
                    HeyDialog.AlertParams params2 = builder.params;
                    params2.positiveText = string3;
                    // Confirming runs this class with action 6, which is the default branch below;
                    // the cancel button goes to DialogClickListener(1).
                    params2.positiveListener = onClickListener;
                    HeyDialog alertDialog = builder.create();
                    if (AppUtils.isScreenRound) {
                        alertDialog.getMessageView().setGravity(Gravity.CENTER);
                    }
                    browserSettingAboutActivity.loadingDialog = alertDialog;
                }
                Dialog dialog = browserSettingAboutActivity.loadingDialog;
                // The isShowing check keeps a repeated tap from showing the same dialog a second
                // time.
                if (dialog != null && !dialog.isShowing()) {
                    Dialog dialogToShow = browserSettingAboutActivity.loadingDialog;
                    if (dialogToShow != null) {
                        dialogToShow.show();
                    }
                }
                return;
            }
            case 5: {
                BrowserSettingAboutActivity browserSettingAboutActivity = this.activity;
                Intent intent = new Intent(browserSettingAboutActivity, QrActivity.class);
                intent.putExtra("type", 2);
                browserSettingAboutActivity.startActivity(intent);
                return;
            }
            default: {
                BrowserSettingAboutActivity browserSettingAboutActivity = this.activity;
                // Nothing is erased while ConfigFlags.isFastInput() returns true.
                if (!ConfigFlags.isFastInput()) {
                    AppLog.info("BrowserSettingAboutActivity", "[showRevokeDialog] true");
                    BrowserUtils.sendDialogRevokeEvent(true);
                    // clearApplicationUserData wipes this app's own data and the system then kills
                    // the process, so the log and revoke event must come first. If the service is
                    // missing or of another type, the cast yields null and no data is erased.
                    Object systemService = browserSettingAboutActivity.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
                    if (activityManager != null) {
                        activityManager.clearApplicationUserData();
                    }
                }
                return;
            }
        }
    }

    public AboutClickListener(BrowserSettingAboutActivity browserSettingAboutActivity, int n) {
        this.actionType = n;
        this.activity = browserSettingAboutActivity;
    }
}
