/*
 * Routes clicks on the label edit screen to the activity using an action code fixed at
 * construction, so one class serves several buttons. Codes 1 and 2 each build a confirmation
 * dialog whose confirm button is a new instance of this class with code 5 or 6, and both of those
 * codes delete the label. Codes 3 and 4 save edits through updateLabel, and code 0 closes the
 * screen. The dialog is cached in the activity's dialog field, which codes 1 and 2 share.
 */
package app.browser.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.heytap.wearable.support.widget.HeyDialog;
import com.lorberia.browser.R;
import com.lorberia.browser.module.home.ui.BrowserLabelEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LabelEditClickListener implements View.OnClickListener {
    // Selects which of the label edit screen's click handlers runs
    public final int action;
    /**
     * Target of every action. Each branch checks it is not null before use, so a null activity
     * fails on the first click rather than at construction.
     */
    public final BrowserLabelEditActivity activity;

    public LabelEditClickListener(BrowserLabelEditActivity browserLabelEditActivity, int action) {
        this.action = action;
        this.activity = browserLabelEditActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                BrowserLabelEditActivity browserLabelEditActivity = this.activity;
                Intrinsics.checkNotNullParameter(browserLabelEditActivity, "this$0");
                // The dialog is built only while the field is null, and later clicks skip this
                // block and show the stored dialog. Code 2 tests the same field, so whichever of
                // codes 1 and 2 runs first decides which dialog both show afterwards.
                if (browserLabelEditActivity.dialog == null) {
                    HeyDialog.Builder builder = new HeyDialog.Builder(browserLabelEditActivity);
                    builder.setType(1);
                    String string = browserLabelEditActivity.getString(R.string.str_bs_label_edit_message);
                    HeyDialog.AlertParams alertParams = builder.params;
                    alertParams.message = string;
                    // This variant gives its buttons icons, while code 2 sets style 1 and text
                    // labels.
                    alertParams.style = 0;
                    alertParams.useIcons = true;
                    Drawable deleteIcon = AppCompatResources.getDrawable(browserLabelEditActivity, R.drawable.bs_ic_del_round);
                    // DialogClickListener with code 0 returns at once, so the delete icon runs no
                    // code of its own here.
                    DialogClickListener dialogClickListener = new DialogClickListener(0);
                    HeyDialog.AlertParams alertParams2 = builder.params;
                    alertParams2.negativeIcon = deleteIcon;
                    alertParams2.negativeListener = dialogClickListener;
                    Drawable doneIcon = AppCompatResources.getDrawable(browserLabelEditActivity, R.drawable.bs_ic_done_round);
                    // Code 5 calls deleteLabel, so the done icon confirms the deletion.
                    LabelEditClickListener labelEditClickListener = new LabelEditClickListener(browserLabelEditActivity, 5);
                    HeyDialog.AlertParams alertParams3 = builder.params;
                    alertParams3.positiveIcon = doneIcon;
                    alertParams3.positiveListener = labelEditClickListener;
                    browserLabelEditActivity.dialog = builder.create();
                }
                Dialog dialog = browserLabelEditActivity.dialog;
                // The null check keeps the click harmless if no dialog was stored.
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
            case 2:
                BrowserLabelEditActivity browserLabelEditActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(browserLabelEditActivity2, "this$0");
                if (browserLabelEditActivity2.dialog == null) {
                    HeyDialog.Builder builder2 = new HeyDialog.Builder(browserLabelEditActivity2);
                    builder2.setType(1);
                    String string2 = browserLabelEditActivity2.getString(R.string.str_bs_label_edit_message);
                    HeyDialog.AlertParams alertParams4 = builder2.params;
                    alertParams4.message = string2;
                    alertParams4.style = 1;
                    String string3 = browserLabelEditActivity2.getString(R.string.bs_web_text_cancel);
                    HeyDialog.AlertParams alertParams5 = builder2.params;
                    alertParams5.negativeText = string3;
                    // No listener is set on the cancel text, so it adds no action of its own.
                    alertParams5.negativeListener = null;
                    String string4 = browserLabelEditActivity2.getString(R.string.str_bs_label_edit_del);
                    // Code 6 falls to the default branch, which also calls deleteLabel.
                    LabelEditClickListener labelEditClickListener2 = new LabelEditClickListener(browserLabelEditActivity2, 6);
                    HeyDialog.AlertParams alertParams6 = builder2.params;
                    alertParams6.positiveText = string4;
                    alertParams6.positiveListener = labelEditClickListener2;
                    browserLabelEditActivity2.dialog = builder2.create();
                }
                Dialog dialog2 = browserLabelEditActivity2.dialog;
                if (dialog2 != null) {
                    dialog2.show();
                    return;
                }
                return;
            case 3:
                BrowserLabelEditActivity browserLabelEditActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(browserLabelEditActivity3, "this$0");
                browserLabelEditActivity3.updateLabel();
                return;
            // Codes 3 and 4 both save the edited label through updateLabel.
            case 4:
                BrowserLabelEditActivity browserLabelEditActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(browserLabelEditActivity4, "this$0");
                browserLabelEditActivity4.updateLabel();
                return;
            case 5:
                BrowserLabelEditActivity browserLabelEditActivity5 = this.activity;
                Intrinsics.checkNotNullParameter(browserLabelEditActivity5, "this$0");
                browserLabelEditActivity5.deleteLabel();
                return;
            // Reached by code 6 from the text dialog and by any unlisted code, and each of them
            // deletes the label.
            default:
                BrowserLabelEditActivity browserLabelEditActivity6 = this.activity;
                Intrinsics.checkNotNullParameter(browserLabelEditActivity6, "this$0");
                browserLabelEditActivity6.deleteLabel();
                return;
        }
    }
}
