/*
 * Opens the label edit activity for a long-pressed label on the main screen, passing the label as
 * a parcelable under key_label_data through the activity's permissionLauncher.
 */
package app.browser.viewmodel;

import a7.AppHelpers;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorberia.browser.data.db.entity.BrowserLabel;
import com.lorberia.browser.module.home.ui.BrowserLabelEditActivity;
import com.lorberia.browser.module.home.ui.BrowserMainActivity;

import browser.label.BrowserLabelAdapter;
import app.log.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class MainItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final BrowserMainActivity activity;

    public MainItemLongClickListener(BrowserMainActivity browserMainActivity) {
        this.activity = browserMainActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        BrowserLabel browserLabel;
        BrowserMainActivity browserMainActivity = this.activity;
        Intrinsics.checkNotNullParameter(browserMainActivity, "this$0");
        BrowserLabelAdapter browserLabelAdapter = browserMainActivity.adapter;
        // With no adapter the label is null and nothing opens.
        if (browserLabelAdapter != null) {
            browserLabel = browserLabelAdapter.getItem(position);
        } else {
            browserLabel = null;
        }
        AppLog.debug("MainActivity", "[OnItemLongClickListener] position:" + position);
        if (browserLabel != null) {
            Bundle bundle = new Bundle();
            // The whole label object is put in the bundle, not just its id.
            bundle.putParcelable("key_label_data", browserLabel);
            AppHelpers.launchForResult(browserMainActivity, BrowserLabelEditActivity.class, browserMainActivity.permissionLauncher, bundle);
        }
        // Returns true even when nothing opened, so every long press is consumed.
        return true;
    }
}
