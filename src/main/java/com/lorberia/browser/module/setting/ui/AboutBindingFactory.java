/*
 * Serves as the initializer the about activity hands to AppConfig.lazy to build its AboutBinding.
 * invoke inflates the about layout from the activity's inflater, then looks up five required child
 * views one after another, each success nesting the next lookup. The first missing view ends the
 * chain with a NullPointerException that names its resource. Otherwise the root and all five views
 * go into the binding.
 */
package com.lorberia.browser.module.setting.ui;

import databinding.AboutBinding;

import common.ConfigFlags;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.stats2.PageStayActivity;

import com.heytap.wearable.support.widget.HeyMultipleDefaultItem;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.lorberia.browser.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AboutBindingFactory extends Lambda implements Function0 {

    public final PageStayActivity activity;

    public AboutBindingFactory(PageStayActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        View viewInflate;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // Inflates with no parent and without attaching, so the activity can pass the root to
        // setContentView itself.
        viewInflate = layoutInflater.inflate(R.layout.bs_activity_browser_setting_about, null, false);
        // i holds the id currently being looked up, so the thrown message names exactly the view
        // that was missing.
        int i = R.id.tvBrowserAboutVersion;
        HeyMultipleDefaultItem heyMultipleDefaultItem = (HeyMultipleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.tvBrowserAboutVersion);
        if (heyMultipleDefaultItem != null) {
            i = R.id.tvBrowserICP;
            HeyMultipleDefaultItem heyMultipleDefaultItem2 = (HeyMultipleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.tvBrowserICP);
            if (heyMultipleDefaultItem2 != null) {
                i = R.id.tvBrowserPrivacyPolicy;
                HeySingleDefaultItem heySingleDefaultItem = (HeySingleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.tvBrowserPrivacyPolicy);
                if (heySingleDefaultItem != null) {
                    i = R.id.tvBrowserRevoke;
                    HeySingleDefaultItem heySingleDefaultItem2 = (HeySingleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.tvBrowserRevoke);
                    if (heySingleDefaultItem2 != null) {
                        i = R.id.tvBrowserUserAgreement;
                        HeySingleDefaultItem heySingleDefaultItem3 = (HeySingleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.tvBrowserUserAgreement);
                        if (heySingleDefaultItem3 != null) {
                            // The root is cast to LinearLayout here, so a layout whose top element
                            // is another type fails with a ClassCastException.
                            return new AboutBinding((LinearLayout) viewInflate, heyMultipleDefaultItem, heyMultipleDefaultItem2, heySingleDefaultItem, heySingleDefaultItem2, heySingleDefaultItem3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
