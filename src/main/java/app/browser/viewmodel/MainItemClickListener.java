/*
 * Opens the tapped label from the main screen's label list in the web view activity, passing its
 * url as the url extra. A tap on a default label first queues a statistics event with id 10002
 * carrying the label title on a shared executor.
 */
package app.browser.viewmodel;

import a7.AppHelpers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorberia.browser.data.db.entity.BrowserLabel;
import com.lorberia.browser.module.home.ui.BrowserMainActivity;
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity;

import java.util.HashMap;
import java.util.Objects;

import browser.label.BrowserLabelAdapter;
import app.log.AppLog;
import app.stats.ExecutorHolder;
import app.stats.StatsUploadTask;
import app.util.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

public final class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final BrowserMainActivity activity;

    public MainItemClickListener(BrowserMainActivity browserMainActivity) {
        this.activity = browserMainActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BrowserLabel browserLabel;
        BrowserMainActivity browserMainActivity = this.activity;
        Intrinsics.checkNotNullParameter(browserMainActivity, "this$0");
        BrowserLabelAdapter browserLabelAdapter = browserMainActivity.adapter;
        // With no adapter yet, the label stays null and the tap does nothing beyond the log line.
        if (browserLabelAdapter != null) {
            browserLabel = browserLabelAdapter.getItem(position);
        } else {
            browserLabel = null;
        }
        AppLog.debug("MainActivity", "[onItemClick] position:" + position);
        if (browserLabel != null) {
            // Only default labels are counted in statistics; user labels open directly.
            if (browserLabel.isDefaultLabel()) {
                String defaultLabelName = browserLabel.getLabelTitle();
                // Fails fast if a default label has no title.
                Intrinsics.checkNotNullParameter(defaultLabelName, "defaultLabelName");
                AppLog.debug("BrowserStatisticsManager", "[openDefaultLabelEvent] defaultLabelName:" + defaultLabelName);
                HashMap hashMap = new HashMap();
                hashMap.put("default_label_name", defaultLabelName);
                AppLog.debug("BrowserStatisticsManager", "[sendData] eventId:10002");
                Context context = AppContextHolder.getContext();
                try {
                    Objects.toString(hashMap);
                    if (!TextUtils.isEmpty("STATISTICS_APP_ID")) {
                        // The upload runs on ExecutorHolder.executor, away from the click handler.
                        StatsUploadTask statsUploadTask = new StatsUploadTask(context, "10002", hashMap);
                        ExecutorHolder.executor.execute(statsUploadTask);
                    }
                } catch (Exception exception) {
                }
            }
            // Reached for every label, default or not, and the url is put into the bundle as
            // returned.
            String labelUrl = browserLabel.getLabelUrl();
            Bundle bundle = new Bundle();
            bundle.putString("url", labelUrl);
            AppHelpers.launchForResult(browserMainActivity, BrowserWebViewActivity.class, browserMainActivity.permissionLauncher, bundle);
        }
    }
}
