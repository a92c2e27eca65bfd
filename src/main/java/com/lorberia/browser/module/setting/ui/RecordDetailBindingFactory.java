/*
 * Serves as the initializer the record detail activity hands to AppConfig.lazy to build its
 * RecordDetailBinding. invoke inflates the record details layout and fetches the two optional
 * views first without checking them. It then looks up the status, text, delete and install views
 * in that order, nesting each lookup in the previous success. The first required view not found
 * raises a NullPointerException naming its resource; otherwise the root and all six views go into
 * the binding.
 */
package com.lorberia.browser.module.setting.ui;

import databinding.RecordDetailBinding;

import common.ConfigFlags;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.stats2.PageStayActivity;

import com.heytap.wearable.support.widget.HeyShapeButton;
import com.lorberia.browser.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Inflates the record detail layout; the progress bar and size views are optional.
 */
public final class RecordDetailBindingFactory extends Lambda implements Function0 {

    public final PageStayActivity activity;

    public RecordDetailBindingFactory(PageStayActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        View viewInflate;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        viewInflate = layoutInflater.inflate(R.layout.bs_activity_browser_record_details, null, false);
        // These two results may be null and are passed on as they are; the activity checks them
        // before use.
        ProgressBar progressBar = (ProgressBar) ConfigFlags.findChildViewById(viewInflate, R.id.bs_record_download_progress);
        TextView textView = (TextView) ConfigFlags.findChildViewById(viewInflate, R.id.bs_record_item_size);
        // i tracks the id being looked up, so the exception message names the view that was
        // missing.
        int i = R.id.bs_record_item_status;
        TextView textView2 = (TextView) ConfigFlags.findChildViewById(viewInflate, R.id.bs_record_item_status);
        if (textView2 != null) {
            i = R.id.bs_record_item_text;
            TextView textView3 = (TextView) ConfigFlags.findChildViewById(viewInflate, R.id.bs_record_item_text);
            if (textView3 != null) {
                i = R.id.btnDel;
                HeyShapeButton heyShapeButton = (HeyShapeButton) ConfigFlags.findChildViewById(viewInflate, R.id.btnDel);
                if (heyShapeButton != null) {
                    i = R.id.btnInstall;
                    HeyShapeButton heyShapeButton2 = (HeyShapeButton) ConfigFlags.findChildViewById(viewInflate, R.id.btnInstall);
                    if (heyShapeButton2 != null) {
                        // Unlike the other factories, this one passes the root without a cast, so
                        // any top-level view type is accepted.
                        return new RecordDetailBinding(viewInflate, progressBar, textView, textView2, textView3, heyShapeButton, heyShapeButton2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
