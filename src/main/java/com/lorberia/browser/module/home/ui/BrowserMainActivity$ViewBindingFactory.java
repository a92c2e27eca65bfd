package com.lorberia.browser.module.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.stats2.PageStayFragment;

import binding.BrowserMainBinding;

import com.heytap.wearable.support.widget.HeyArcTextClock;
import com.heytap.wearable.support.widget.HeyMainTitleBar;
import com.lorberia.browser.common.widget.HeyGridView;

import common.ConfigFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds BrowserMainBinding from the main layout. Only the grid view is required.
 */
public final class BrowserMainActivity$ViewBindingFactory extends Lambda implements Function0 {

    public final PageStayFragment activity;


    public BrowserMainActivity$ViewBindingFactory(PageStayFragment page_stay_fragment) {
        super(0);
        this.activity = page_stay_fragment;
    }

    @Override
    public final Object invoke() {
        LayoutInflater layout_inflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layout_inflater, "layoutInflater");
        View inflate = layout_inflater.inflate(com.lorberia.browser.R.layout.bs_activity_main, null, false);

        // A missing grid aborts with the resource name of its id.
        HeyGridView hey_grid_view = (HeyGridView) ConfigFlags.findViewById(inflate, com.lorberia.browser.R.id.browserLabelGridView);
        if (hey_grid_view == null) {
            String resource_name = inflate.getResources().getResourceName(com.lorberia.browser.R.id.browserLabelGridView);

            throw new NullPointerException("Missing required view with ID: ".concat(resource_name));
        }

        // The title container's children are looked up, but the binding keeps only the root and
        // the grid. BrowserMainActivity finds the title views by id from the root.
        View found_view = ConfigFlags.findViewById(inflate, com.lorberia.browser.R.id.browserMainTitle);
        if (found_view != null) {

            HeyArcTextClock hey_arc_text_clock = (HeyArcTextClock) ConfigFlags.findViewById(found_view, com.lorberia.browser.R.id.browserMainArcTextClock);

            FrameLayout frame_layout = (FrameLayout) found_view;

            TextView text_view = (TextView) ConfigFlags.findViewById(found_view, com.lorberia.browser.R.id.tvBrowserMainTitle);

            HeyMainTitleBar hey_main_title_bar = (HeyMainTitleBar) ConfigFlags.findViewById(found_view, com.lorberia.browser.R.id.tvBrowserMainTitleBar);

        }
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout relative_layout = (RelativeLayout) inflate;
        return new BrowserMainBinding(relative_layout, hey_grid_view);
    }
}
