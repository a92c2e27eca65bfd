/*
 * Runs the browser's home screen: a grid of saved labels, an optional search field and a settings
 * button. onCreate inflates the binding and shows the statement dialog until the user has agreed.
 * It then attaches the adapter and item listeners to the grid, observes the view model's three
 * result streams and the shared BrowserOAFManager stream, starts default-label setup and, once the
 * statement is agreed, the cloud config load. The keep-screen-on window flag runs through handler
 * message 1001: keepScreenOn sets the flag and schedules the message on resume and on user input,
 * while handleMessage and onPause clear it. dump forwards shell dump arguments to every live
 * registered Dumper.
 */
package com.lorberia.browser.module.home.ui;

import browser.label.BrowserLabelAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.LogViewUtils;
import androidx.lifecycle.ViewModelLazy;

import app.stats2.PageStayActivity;

import binding.BrowserMainBinding;

import callback.ResultCallback;

import com.heytap.wearable.support.widget.HeyArcTextClock;
import com.heytap.wearable.support.widget.HeyImageButton;
import com.heytap.wearable.support.widget.HeyDialog;
import com.lorberia.browser.common.widget.HeyGridView;

import common.ConfigFlags;

import core.AppInitializer;
import core.ClickableLinkSpan;

import app.cloud2.DumperRegistry;
import app.cloud2.Dumper;

import app.browser.viewmodel.InitDefaultLabels;
import app.browser.viewmodel.LoadCloudConfig;
import app.browser.viewmodel.LoadMainBrowserLabels;
import app.browser.viewmodel.MainClickListener;
import app.browser.viewmodel.MainCloudRequestHandler;
import app.browser.viewmodel.MainDataChangedHandler;
import app.browser.viewmodel.MainEditorActionListener;
import app.browser.viewmodel.MainExecuteHandler;
import app.browser.viewmodel.MainItemClickListener;
import app.browser.viewmodel.MainItemLongClickListener;
import app.browser.viewmodel.MainRequestHandler;
import app.browser.viewmodel.MainViewModel;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.log.AppLog;

import app.browser.oaf.BrowserOAFManager;

import app.common.pool.DataResult;

import app.browser.core.BrowserSettings;

import app.util.AppContextHolder;
import app.util.AppUtils;

import view.GridViewUtils;

public final class BrowserMainActivity extends PageStayActivity implements Handler.Callback {

    public static final int DEFAULT_ZERO = 0;

    public final Lazy binding = kotlin.LazyKt.lazy(new BrowserMainActivity$ViewBindingFactory(this));


    /**
     * Assigned in the constructor. The view model itself is created only on the first
     * getViewModel, from this activity's store, factory and extras.
     */
    public final ViewModelLazy viewModel;


    /**
     * Bound to the main looper with this activity as its callback, so message 1001 is handled on
     * the UI thread, where window flags may be changed.
     */
    public final Handler handler;

    public BrowserLabelAdapter adapter;

    /**
     * Returned by shouldRecordStay; it is true from construction and not changed in this class.
     */
    public boolean screenOnEnabled = true;

    /**
     * Built on the first showStatementDialog call and reused afterwards; null until then.
     */
    public HeyDialog statementDialog;

    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the activity reaches STARTED. Results go to ResultCallback with selector 4.
     */
    public final ActivityResultLauncher permissionLauncher;


    public BrowserMainActivity() {
        super();
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new BrowserMainActivity$ViewModelStoreProvider(this), new BrowserMainActivity$ViewModelFactoryProvider(this),
                             new BrowserMainActivity$CreationExtrasProvider(this));
        handler = new Handler(Looper.getMainLooper(), this);
        screenOnEnabled = true;
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(4, this));
    }

    public final BrowserMainBinding getBinding() {
        return (BrowserMainBinding) binding.getValue();
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) viewModel.getValue();
    }

    // Keeps the screen on and schedules message 1001 to clear it after the configured time.
    public final void keepScreenOn() {
        BrowserSettings settings = BrowserSettings.INSTANCE;
        int screenOffTime2 = settings.getScreenOffTime2();
        AppLog.debug("MainActivity", "[keepScreenOnTimeout] " + screenOffTime2);
        // Removing the pending message first keeps a single timeout, so every call restarts the
        // countdown. A screen-off time of 15 gives a 15000 ms delay, and Handler treats a negative
        // delay as no delay.
        handler.removeMessages(1001);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.sendEmptyMessageDelayed(1001, ((long) settings.getScreenOffTime2()) * 1000);
    }

    public final void loadCloudConfig() {
        // Until the statement is agreed, this only logs a warning. onCreate and onNewIntent call
        // it unconditionally and rely on this check.
        if (!BrowserSettings.INSTANCE.isAgreeAppStatement()) {
            AppLog.warn("MainActivity", "[loadCloudConfig] not agree app statement.");
            return;
        }

        MainViewModel viewModel = getViewModel();
        ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel), null, new LoadCloudConfig(viewModel, null), 3);
    }

    /**
     * Called from onCreate with the stored search-switch preference.
     */
    public final void setSearchViewVisible(boolean visible) {
        // A hidden search field takes no layout space.
        AppLog.debug("MainActivity", "[refreshHomeSearchView] search:" + visible);
        ((EditText) getBinding().root.findViewById(com.lorberia.browser.R.id.etBrowserLabelSearch)).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showStatementDialog() {
        String string;
        HeyDialog heyDialog = statementDialog;
        // The dialog and its spanned message are built only once; later calls go straight to
        // showing it.
        if (heyDialog == null) {
            MainClickListener agreeListener = new MainClickListener(this, 0);
            MainClickListener exitListener = new MainClickListener(this, 1);

            String string2 = getString(com.lorberia.browser.R.string.str_bs_app_statement_user_statement_bagel);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026ent_user_statement_bagel)");
            String string3 = getString(com.lorberia.browser.R.string.str_bs_app_statement_user_protect_policy_bagel);
            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri\u2026ser_protect_policy_bagel)");
            // The two link texts are formatted into the content string. Every blank-line pair is
            // then collapsed to a single newline before the links are located.
            String string4 = getString(com.lorberia.browser.R.string.str_bs_app_statement_content, string2, string3);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.stri\u2026dealString, policyString)");
            string = StringsKt.replace(string4, "\n\n", "\n", false);

            int length = string2.length();
            int length2 = string3.length();
            // Each link's range starts at the first occurrence of its text in the collapsed string
            // and ends just past it. For example, a link text 9 characters long found at index 20
            // covers 20 to 29, end exclusive.
            int indexOf = StringsKt.indexOf(string, string2, 0, false);
            int indexOf2 = StringsKt.indexOf(string, string3, 0, false);

            // The link colour depends on screen shape, and both links share it.
            int color2 = getColor(AppUtils.isScreenRound ? com.lorberia.browser.R.color.color_FF476CFF : com.lorberia.browser.R.color.color_FF1F8AFD);

            ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan();
            // Listener codes 1 and 2 tell the two link spans apart when tapped.
            clickableLinkSpan.listener = new com.airbnb.lottie.StatementLinkListener(this, 1);
            ClickableLinkSpan clickableLinkSpan2 = new ClickableLinkSpan();
            clickableLinkSpan2.listener = new com.airbnb.lottie.StatementLinkListener(this, 2);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
            // Each link text gets a click span and a color span over the same range. Text inserted
            // at either edge is not styled.
            spannableStringBuilder.setSpan(clickableLinkSpan, indexOf, indexOf + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), indexOf, indexOf + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableLinkSpan2, indexOf2, indexOf2 + length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), indexOf2, indexOf2 + length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            HeyDialog.Builder builder = new HeyDialog.Builder(this);
            builder.setType(0);
            String titleText = getString(com.lorberia.browser.R.string.str_bs_app_statement_title);
            HeyDialog.AlertParams alertParams = builder.params;
            alertParams.title = titleText;
            alertParams.message = spannableStringBuilder;
            alertParams.style = 1;
            String agreeText = getString(com.lorberia.browser.R.string.str_bs_app_statement_agree);
            HeyDialog.AlertParams alertParams2 = builder.params;
            // The agree text and its listener (code 0) sit in the negative slot, and the exit text
            // and listener (code 1) sit in the positive slot. If the slots change, text and
            // listener must move together.
            alertParams2.negativeText = agreeText;
            alertParams2.negativeListener = agreeListener;
            String exitText = getString(com.lorberia.browser.R.string.str_bs_app_permission_grant_exit);
            HeyDialog.AlertParams alertParams3 = builder.params;
            alertParams3.positiveText = exitText;
            alertParams3.positiveListener = exitListener;
            HeyDialog newDialog = builder.create();

            if (AppUtils.isScreenRound) {
                // The message is centred on round screens only.
                newDialog.getMessageView().setGravity(Gravity.CENTER);
            }
            // Without a LinkMovementMethod the TextView does not pass taps to the ClickableSpans,
            // so the links would not respond.
            newDialog.getMessageView().setMovementMethod(LinkMovementMethod.getInstance());

            statementDialog = newDialog;
        }
        Dialog dialog = statementDialog;
        // Showing it only when not already visible keeps repeated calls from onCreate and
        // onNewIntent from reopening it.
        if (dialog != null && !dialog.isShowing()) {
            Dialog dialog1 = statementDialog;
            if (dialog1 != null) {
                dialog1.show();
            }
        }
    }

    @Override
    public final boolean shouldRecordStay() {
        return screenOnEnabled;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        // Non-touch motion input restarts the screen-on countdown, except while
        // ConfigFlags.isFastInput() returns true.
        if (!ConfigFlags.isFastInput()) {
            keepScreenOn();
        }
        return super.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Integer num = null;
        if (motionEvent != null) {
            num = Integer.valueOf(motionEvent.getActionMasked());
        }
        // Only ACTION_DOWN restarts the countdown, so it happens once per gesture rather than on
        // every move event. A null event skips this step and still goes to super.
        if (num != null && num.intValue() == MotionEvent.ACTION_DOWN) {
            AppLog.debug("MainActivity", "[dispatchTouchEvent] ACTION_DOWN");
            keepScreenOn();
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        String join;
        // After the default dump output, the arguments are logged joined by spaces with no
        // truncation limit, so the "..." marker never replaces any of them.
        super.dump(str, fileDescriptor, printWriter, strArr);
        if (strArr != null) {
            join = ArraysKt.joinToString(strArr, " ", "", "", -1, "...", null);
        } else {
            join = null;
        }
        LogViewUtils.logValue("[dump] args:", join, "MainActivity");

        // With no arguments, nothing is forwarded. Otherwise every Dumper still reachable through
        // its weak reference gets the same arguments, and cleared references are skipped.
        if (strArr != null) {
            ArrayList dumpers = DumperRegistry.dumpers;
            AppLog.info("DumpManager", "[Dumper][dump] " + ArraysKt.joinToString(strArr, " ", "", "", -1, "...", null));
            for (WeakReference reference : (ArrayList<WeakReference>) DumperRegistry.dumpers) {
                Dumper dumper = (Dumper) reference.get();
                if (dumper != null) {
                    dumper.dump(strArr);
                }
            }
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        AppLog.debug("MainActivity", "[handleMessage] msg:" + message.what);
        // Only message 1001 is acted on: it drops the keep-screen-on flag and any duplicate
        // pending copy. Returning false lets the Handler's own handleMessage run too, which does
        // nothing for a plain Handler.
        if (message.what == 1001) {
            AppLog.debug("MainActivity", "[clearScreenOn] ");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            handler.removeMessages(1001);
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppLog.debug("MainActivity", "[onCreate] isTaskRoot:" + isTaskRoot());

        // finish() only schedules the close; the rest of onCreate still runs on this instance.
        if (!isTaskRoot()) {
            finish();
        }
        // App-wide initialization runs before the binding is inflated and before any settings are
        // read below.
        AppInitializer.init();
        setContentView(getBinding().root);
        if (!BrowserSettings.INSTANCE.isAgreeAppStatement()) {
            showStatementDialog();
        }

        HeyArcTextClock arcTextClock = (HeyArcTextClock) getBinding().root.findViewById(com.lorberia.browser.R.id.browserMainArcTextClock);
        // The arc clock may be absent from the layout, so it is null-checked; the settings button
        // and search field below are not.
        if (arcTextClock != null) {
            arcTextClock.arcEnabled = true;
        }
        ((HeyImageButton) getBinding().root.findViewById(com.lorberia.browser.R.id.ivBrowserSettingIcon)).setOnClickListener(new MainClickListener(this, 2));

        // Search field visibility follows the stored search-switch preference, read from the
        // settings property table.
        setSearchViewVisible(((Boolean) BrowserSettings.httpSwitchSearchPref.get(BrowserSettings.properties[14])).booleanValue());
        ((EditText) getBinding().root.findViewById(com.lorberia.browser.R.id.etBrowserLabelSearch)).setOnEditorActionListener(new MainEditorActionListener(this));

        if (adapter == null) {
            adapter = new BrowserLabelAdapter(this);
        }

        HeyGridView heyGridView = getBinding().labelGridView;
        Intrinsics.checkNotNullExpressionValue(heyGridView, "");
        // Top padding equal to the title bar height keeps the first grid row from starting under
        // the title bar.
        GridViewUtils.setTopPadding(heyGridView, AppContextHolder.getContext().getResources().getDimension(com.lorberia.browser.R.dimen.hey_title_bar_height));
        heyGridView.setAdapter(adapter);
        heyGridView.setOnItemClickListener(new MainItemClickListener(this));
        heyGridView.setOnItemLongClickListener(new MainItemLongClickListener(this));

        // Three observers watch this view model's execute, labels and config results; the fourth
        // watches the shared BrowserOAFManager stream.
        AppContextHolder.observe(this, getViewModel().executeResult, new MainDataChangedHandler(this));
        AppContextHolder.observe(this, getViewModel().labelsResult, new MainRequestHandler(this));
        AppContextHolder.observe(this, getViewModel().configResult, new MainCloudRequestHandler(this));
        AppContextHolder.observe(this, BrowserOAFManager.resultLiveData, new MainExecuteHandler(this));

        MainViewModel viewModel = getViewModel();
        // Default-label setup is launched whether or not the statement was agreed. Only the cloud
        // config load that follows waits for agreement.
        ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel), null, new InitDefaultLabels(viewModel, null), 3);

        loadCloudConfig();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLog.debug("MainActivity", "[onDestroy] ");
        HeyDialog heyDialog = statementDialog;
        // Dismissed only while showing, so the dialog window does not outlive the activity.
        if (heyDialog != null && heyDialog.isShowing()) {
            heyDialog.dismiss();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLog.debug("MainActivity", "[onNewIntent] ");
        // When the running instance receives a new intent, the agreement check and config load
        // from onCreate run again.
        if (!BrowserSettings.INSTANCE.isAgreeAppStatement()) {
            showStatementDialog();
        }
        loadCloudConfig();
    }

    @Override
    public final void onPause() {
        // Leaving the foreground clears the flag and the pending timeout, so the screen can turn
        // off and no stale message arrives after pause.
        AppLog.debug("MainActivity", "[clearScreenOn] ");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.removeMessages(1001);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Coming back sets the flag again and starts a fresh timeout.
        keepScreenOn();
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppLog.debug("MainActivity", "[onStart] ");
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppLog.debug("MainActivity", "[onStop] ");
    }

    @Override
    public final int getPageType() {
        return DEFAULT_ZERO;
    }

    /**
     * Reloads the main labels when an insert result carries true, and only logs every other
     * result.
     */
    public static final void handleInsertResult(BrowserMainActivity activity, DataResult dataResult) {
        // The condition is true for DataResultSuccess, DataResultError and DataResultPending
        // alike, and false for any other subtype or null. Success and Error short-circuit to true;
        // otherwise the Pending test decides.
        if (!(dataResult instanceof DataResult.DataResultSuccess ? true : dataResult instanceof DataResult.DataResultError) ? dataResult instanceof DataResult.DataResultPending : true) {
            AppLog.debug("MainActivity", "[handleInsertResult] ExecuteResults.Insert result:" + dataResult.data);
            // data is read as a Boolean. A result carrying true launches LoadMainBrowserLabels,
            // while false is only logged above.
            if (((Boolean) dataResult.data).booleanValue()) {
                MainViewModel viewModel = activity.getViewModel();
                        ConfigFlags.launch(ConfigFlags.getViewModelScope(viewModel), null, new LoadMainBrowserLabels(viewModel, null), 3);
            }
        } else {
            // A null result also ends up here and is logged as null.
            AppLog.debug("MainActivity", "[handleInsertResult] other results:" + dataResult);
        }
    }

}
