/*
 * Shows the download-history list. A DownloadViewModel is obtained through ViewModelLazy, which is
 * fed the activity's store, default factory and default creation extras. The view binding is built
 * lazily by BindingFactory. onCreate builds a DownloadRecordAdapter that starts empty, sets up the
 * RecyclerView, and observes the view model's downloadListLiveData. It then starts an RxJava query
 * of the download DAO that flows through DownloadListMapper into the view model. It also registers
 * a DownloadStatusListener in the static DownloadTaskManager.recordsListener slot, and onDestroy
 * removes that listener only if it still belongs to this instance.
 */
package com.lorberia.browser.module.setting.ui;

import a5.RecordBinding;

import common.ConfigFlags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import config.AppConfig;

import callback.ResultCallback;

import com.heytap.wearable.support.recycler.widget.LinearLayoutManager;
import com.heytap.wearable.support.recycler.widget.RecyclerView;
import com.heytap.wearable.support.widget.HeyArcTextClock;
import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.ActionClickListener;
import com.lorberia.browser.R;

import app.util.AppUtils;

import app.download.DownloadTaskManager;

import kotlin.Lazy;

import app.stats2.PageStayActivity;

import app.browser.setting.DownloadButtonHandler;
import app.browser.setting.DownloadCompleteHandler;
import app.browser.setting.DownloadStatusListener;
import app.browser.setting.RecordDividerDecoration;

import java.util.ArrayList;

import com.lorberia.browser.data.db.BrowserDatabase;
import setting.DownloadListMapper;
import setting.DownloadRecordAdapter;
import setting.DownloadViewModel;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


import app.log.AppLog;

import io.reactivex.rxjava3.core.Observable;

public final class BrowserSettingRecordActivity extends PageStayActivity {

    // region ======================== Variable ========================
    private final static String TAG = "BrowserSettingRecordActivity";

    /**
     * Null until onCreate assigns it. It holds the same adapter instance that is set on the
     * RecyclerView.
     */
    public DownloadRecordAdapter adapter;
    /**
     * Resolves DownloadViewModel from the activity's ViewModelStore on the first getValue. Because
     * the instance lives in that store, it survives configuration changes, unlike the activity.
     */
    public final ViewModelLazy viewModel;
    public final Lazy binding;
    // endregion

    // region ======================== Getter & Setter ========================
    public final RecordBinding getBinding() {
        return (RecordBinding) binding.getValue();
    }
    // endregion

    public BrowserSettingRecordActivity() {
        // The three provider lambdas only capture the activity here. ViewModelLazy calls them on
        // the first getValue, which happens in onCreate, after the activity is attached.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
                new ViewModelStoreProvider(this),
                new ViewModelFactoryProvider(this),
                new CreationExtrasProvider(this));
        this.binding = AppConfig.lazy(new BindingFactory(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppLog.debug(TAG, "onCreate");
        setContentView(getBinding().root);
        if (AppUtils.isScreenRound) {
            HeyArcTextClock view = getBinding().root.findViewById(R.id.browserMainArcTextClock);
            view.arcEnabled = true;
            TextView titleView = getBinding().root.findViewById(R.id.tvBrowserMainTitle);
            titleView.setText(this.getString(R.string.str_bs_setting_download_history));
        } else {
            HeyBackTitleBar titleBar = (HeyBackTitleBar) getBinding().root.findViewById(R.id.tvBrowserBackTitle);
            titleBar.setTitle(this.getString(R.string.str_bs_setting_download_history));
            titleBar.setBackClickListener(new ActionClickListener(2, this), this);
        }

        // The adapter starts with an empty list. Records reach the screen later through the
        // observer and pipeline set up below, not from this constructor argument.
        adapter = new DownloadRecordAdapter(new ArrayList(),
                new DownloadCompleteHandler(this),
                new DownloadButtonHandler(this));

        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecordDividerDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager());
        recyclerView.setAdapter(adapter);

        ((DownloadViewModel) viewModel.getValue()).downloadListLiveData.observe(this, new ResultCallback(6, this));

        // Load the stored download records into the view model
        DownloadViewModel viewModel = (DownloadViewModel) this.viewModel.getValue();
        // Query pipeline: the DAO result is mapped by DownloadListMapper, passed through
        // subscribed on the io scheduler, then consumed.
        Observable source = BrowserDatabase.Companion.getInstance().downloadTaskDao().getDownloadFlow();
        // The view model is passed to this mapper, which is used as the map function.
        DownloadListMapper mapper = new DownloadListMapper(viewModel);
        Observable mapped = source.map(mapper);
        Scheduler scheduler = Schedulers.io();
        // subscribeOn moves the subscription to the DAO source onto the io scheduler. No observeOn
        // follows, so the mapper and consumer run on whichever thread the source emits on.
        Observable scheduled = mapped.subscribeOn(scheduler);
        // A second DownloadListMapper instance, built with the same view model, serves as the
        // subscriber at the end of the chain.
        DownloadListMapper consumer = new DownloadListMapper(viewModel);
        scheduled.subscribe(consumer);

        // This is a single static slot, so the listener created with this activity replaces any
        // earlier one. onDestroy clears it only while it is this activity's own.
        DownloadTaskManager.recordsListener = new DownloadStatusListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLog.debug(TAG, "onDestroy");
        // Cleared so the static field no longer holds a listener created with this destroyed
        // activity; a newer screen's listener stays.
        if (DownloadTaskManager.recordsListener instanceof DownloadStatusListener && ((DownloadStatusListener) DownloadTaskManager.recordsListener).activity == this) {
            DownloadTaskManager.recordsListener = null;
        }
    }

    /**
     * onPause, onResume and onStart each call super first and then only log their lifecycle stage
     * under TAG.
     */
    @Override
    public final void onPause() {
        super.onPause();
        AppLog.debug(TAG, "onPause");
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLog.debug(TAG, "onResume");
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppLog.debug(TAG, "onStart");
    }

    // region ======================== Inner Class ========================

    public static final class BindingFactory extends Lambda implements Function0 {
        public final PageStayActivity activity;

        public BindingFactory(PageStayActivity activity) {
            super(0);
            this.activity = activity;
        }

        /**
         * Inflates with no parent and attachToRoot false. liner_empty, noData and recyclerView are
         * then checked in that order. missingId always holds the ID currently being checked, so a
         * missing noData produces "Missing required view with ID: " followed by its resource name.
         * noData must exist, but it is not passed to RecordBinding.
         */
        private final RecordBinding inflate(final PageStayActivity activity) {
            LayoutInflater inflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
            View v = inflater.inflate(R.layout.bs_activity_browser_setting_record, null, false);

            // Remember which required view is looked up, to report it when missing
            int missingId = R.id.liner_empty;
            LinearLayout emptyLayout = (LinearLayout) ConfigFlags.findChildViewById(v, R.id.liner_empty);
            if (emptyLayout != null) {
                missingId = R.id.noData;
                if ((TextView) ConfigFlags.findChildViewById(v, R.id.noData) != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ConfigFlags.findChildViewById(v, R.id.recyclerView);
                    if (recyclerView != null) {
                        // The layout's root must be a LinearLayout. It becomes the binding's root.
                        return new RecordBinding((LinearLayout) v, emptyLayout, recyclerView);
                    }
                }
            }
            String resourceName = v.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final Object invoke() {
            // Called by the Lazy from AppConfig.lazy to produce the binding.
            return this.inflate(activity);
        }
    }

    /**
     * Supplies the activity's default ViewModelProvider.Factory to ViewModelLazy.
     * checkNotNullExpressionValue throws if the activity returns null.
     */
    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelFactoryProvider(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Supplies the activity's ViewModelStore, which determines where DownloadViewModel is kept and
     * therefore how long it lives.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelStoreProvider(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            ViewModelStore store = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
            return store;
        }

    }
    // endregion

    public static final class CreationExtrasProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public CreationExtrasProvider(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
