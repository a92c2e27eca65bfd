/*
 * Edits one browser label passed in the launching intent under "key_label_data". onCreate shows
 * the label's title and URL in two text fields, wires the delete and done buttons, and registers
 * result observers. The label is kept in currentLabel, which showLabelInfo, updateLabel and
 * deleteLabel all read. When no label arrived, the fields stay empty and the update and delete
 * paths do nothing. Updates and deletes are launched in the view model's coroutine scope and
 * return at once, and finishSelf reports isUpdate back as the result.
 */
package com.lorberia.browser.module.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.stats2.PageStayActivity;

import binding.BrowserLabelEditBinding;

import com.heytap.wearable.support.widget.HeyArcTextClock;
import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyDialog;
import com.lorberia.browser.data.db.entity.BrowserLabel;

import common.ConfigFlags;
import common.ToastUtil;

import app.browser.viewmodel.DeleteBrowserLabel;
import app.browser.viewmodel.LabelEditClickListener;
import app.browser.viewmodel.LabelEditDataChangedHandler;
import app.browser.viewmodel.LabelEditExecuteHandler;
import app.browser.viewmodel.LabelEditRequestHandler;
import app.browser.viewmodel.LabelEditViewModel;
import app.browser.viewmodel.UpdateBrowserLabel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.log.AppLog;

import app.browser.oaf.BrowserOAFManager;

import app.util.AppContextHolder;
import app.util.AppUtils;

public final class BrowserLabelEditActivity extends PageStayActivity {

    public static final int DEFAULT_ZERO = 0;

    public final Lazy binding = kotlin.LazyKt.lazy(new BrowserLabelEditActivity$ViewBindingFactory(this));

    /**
     * Created on the first getViewModel from this activity's ViewModelStore, default factory and
     * default creation extras. The store keeps the same LabelEditViewModel across configuration
     * changes.
     */
    public final ViewModelLazy viewModel =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(LabelEditViewModel.class), new BrowserLabelEditActivity$ViewModelStoreProvider(this), new BrowserLabelEditActivity$ViewModelFactoryProvider(this),
                     new BrowserLabelEditActivity$CreationExtrasProvider(this));

    /**
     * Null until onCreate finds a label in the intent extras, and not replaced anywhere else in
     * this class.
     */
    public BrowserLabel currentLabel;

    public HeyDialog dialog;

    /**
     * Sent back by finishSelf under "isNeedRefresh"; it is not assigned in this class.
     */
    public boolean isUpdate;


    /**
     * Does nothing when no label was loaded. Otherwise it deletes the stored label, not what the
     * fields now contain.
     */
    public final void deleteLabel() {
        BrowserLabel label = this.currentLabel;
        if (label != null) {
            AppLog.debug("BrowserLabelEditActivity", "[deleteLabel] id:" + label);
            LabelEditViewModel viewModel = getViewModel();
            ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel), null, new DeleteBrowserLabel(viewModel, label, null), 3);
        }
    }

    /**
     * Passes request code 101 and the isUpdate flag, under the key "isNeedRefresh", to
     * ToastUtil.finishWithResult, with BrowserMainActivity as the target.
     */
    public final void finishSelf() {
        AppLog.debug("BrowserLabelEditActivity", "[finishSelf] isUpdate:" + this.isUpdate);
        Bundle params = new Bundle();
        params.putBoolean("isNeedRefresh", this.isUpdate);
        ToastUtil.finishWithResult(this, com.lorberia.browser.module.home.ui.BrowserMainActivity.class, 101, params);
    }

    public final BrowserLabelEditBinding getBinding() {
        return (BrowserLabelEditBinding) this.binding.getValue();
    }

    public final LabelEditViewModel getViewModel() {
        return (LabelEditViewModel) this.viewModel.getValue();
    }

    public final void showLabelInfo() {
        BrowserLabel label = this.currentLabel;
        // With a null label, both fields are set to null, which leaves them empty.
        getBinding().etBsLabelName.setText(label != null ? label.getLabelTitle() : null);
        getBinding().etBsLabelUrl.setText(label != null ? label.getLabelUrl() : null);
    }

    /**
     * Builds a new BrowserLabel instead of changing currentLabel. It copies the id, labelId, icon
     * URL and default flag, takes the title and URL from the fields exactly as typed, and stamps
     * the current time in milliseconds. For example, a label with id 7 whose name field now reads
     * World becomes a new object with id 7 and title World.
     */
    public final void updateLabel() {
        BrowserLabel label = this.currentLabel;
        if (label != null) {
            BrowserLabel browserLabel = new BrowserLabel(label.getId(), label.getLabelId(), label.getIconUrl(), getBinding().etBsLabelName
                    .getText()
                    .toString(), getBinding().etBsLabelUrl
                    .getText()
                    .toString(), label.isDefaultLabel(), System.currentTimeMillis(), 1);
            AppLog.debug("BrowserLabelEditActivity", "[updateLabel] newLabel:" + browserLabel);
            LabelEditViewModel viewModel = getViewModel();
            // launch returns at once; the write runs in the view model's scope, which is cancelled
            // when the view model is cleared.
            ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel), null, new UpdateBrowserLabel(viewModel, browserLabel, null), 3);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);
        // Round screens use the arc clock and plain title text, and both are looked up without
        // null checks, so the round layout must contain them. Other screens use the back title
        // bar, whose back click goes to listener code 0.
        if (AppUtils.isScreenRound) {
            ((HeyArcTextClock) getBinding().root.findViewById(com.lorberia.browser.R.id.browserMainArcTextClock)).arcEnabled = true;
            ((TextView) getBinding().root.findViewById(com.lorberia.browser.R.id.tvBrowserMainTitle)).setText(getString(com.lorberia.browser.R.string.str_bs_label_edit_title));
        } else {
            HeyBackTitleBar heyBackTitleBar = (HeyBackTitleBar) getBinding().root.findViewById(com.lorberia.browser.R.id.tvBrowserBackTitle);
            heyBackTitleBar.setTitle(getString(com.lorberia.browser.R.string.str_bs_label_edit_title));
            heyBackTitleBar.setBackClickListener(new LabelEditClickListener(this, DEFAULT_ZERO), this);
        }
        // Each of the four buttons is optional in the layout, so each is null-checked. The codes 1
        // to 4 let one listener class tell the buttons apart.
        View bsDelLabel = getBinding().btnBsDelLabel;
        if (bsDelLabel != null) {
            bsDelLabel.setOnClickListener(new LabelEditClickListener(this, 1));
        }

        View w1BsDelLabel = getBinding().btnW1BsDelLabel;
        if (w1BsDelLabel != null) {
            w1BsDelLabel.setOnClickListener(new LabelEditClickListener(this, 2));
        }

        View bsDoneLabel = getBinding().btnBsDoneLabel;
        if (bsDoneLabel != null) {
            bsDoneLabel.setOnClickListener(new LabelEditClickListener(this, 3));
        }
        View w1BsDoneLabel = getBinding().btnW1BsDoneLabel;
        if (w1BsDoneLabel != null) {
            w1BsDoneLabel.setOnClickListener(new LabelEditClickListener(this, 4));
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BrowserLabel parcelable = extras.getParcelable("key_label_data");
            if (parcelable != null) {
                AppLog.debug("BrowserLabelEditActivity", "[parseIntent] data:" + parcelable.getId() + ", " + parcelable
                        .getLabelTitle() + ", " + parcelable.getLabelUrl());
                this.currentLabel = parcelable;
                showLabelInfo();
            }
        }

        // Registered after currentLabel is set. The third observer watches BrowserOAFManager's
        // shared result stream instead of this view model.
        AppContextHolder.observe(this, getViewModel().executeResult, new LabelEditExecuteHandler(this));
        AppContextHolder.observe(this, getViewModel().requestResult, new LabelEditRequestHandler(this));
        AppContextHolder.observe(this, BrowserOAFManager.resultLiveData, new LabelEditDataChangedHandler(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving the activity's window.
        HeyDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
