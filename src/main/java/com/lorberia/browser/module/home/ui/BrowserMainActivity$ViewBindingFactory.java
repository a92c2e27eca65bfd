/*
 * Inflates the home layout into a BrowserMainBinding when invoked, and serves as the initializer
 * of the main activity's lazy binding. The label grid is the only required view; without it, a
 * NullPointerException naming its resource is thrown. The title container and its children are
 * optional.
 */
package com.lorberia.browser.module.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.stats2.PageStayActivity;

import binding.BrowserMainBinding;

import com.heytap.wearable.support.widget.HeyArcTextClock;
import com.heytap.wearable.support.widget.HeyMainTitleBar;
import com.lorberia.browser.common.widget.HeyGridView;

import common.ConfigFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrowserMainActivity$ViewBindingFactory extends Lambda implements Function0 {

    public final PageStayActivity activity;


    public BrowserMainActivity$ViewBindingFactory(PageStayActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
        View view = inflater.inflate(com.lorberia.browser.R.layout.bs_activity_main, null, false);

        // Checked first, so a layout without the grid fails at the first getBinding, before
        // onCreate can attach the adapter.
        HeyGridView labelGridView = (HeyGridView) ConfigFlags.findChildViewById(view, com.lorberia.browser.R.id.browserLabelGridView);
        if (labelGridView == null) {
            String resourceName = view.getResources().getResourceName(com.lorberia.browser.R.id.browserLabelGridView);

            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // When the title container is present, its clock, text and title bar are looked up inside
        // it, and each may be null. None of them becomes part of the binding, so the activity
        // finds them by id from the root.
        View titleView = ConfigFlags.findChildViewById(view, com.lorberia.browser.R.id.browserMainTitle);
        if (titleView != null) {

            HeyArcTextClock arcTextClock = (HeyArcTextClock) ConfigFlags.findChildViewById(titleView, com.lorberia.browser.R.id.browserMainArcTextClock);

            FrameLayout titleLayout = (FrameLayout) titleView;

            TextView titleText = (TextView) ConfigFlags.findChildViewById(titleView, com.lorberia.browser.R.id.tvBrowserMainTitle);

            HeyMainTitleBar titleBar = (HeyMainTitleBar) ConfigFlags.findChildViewById(titleView, com.lorberia.browser.R.id.tvBrowserMainTitleBar);

        }
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout root = (RelativeLayout) view;
        return new BrowserMainBinding(root, labelGridView);
    }
}
