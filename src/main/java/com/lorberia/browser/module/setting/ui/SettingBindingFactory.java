/*
 * Builds the SettingBinding for the main settings screen as the initializer that activity hands to
 * AppConfig.lazy. invoke inflates the settings layout and checks nine child views in a fixed
 * order: five setting items, the risk URL item, the search engine frame and two summary text
 * views. Each lookup runs only if the previous one succeeded, and the first missing view raises a
 * NullPointerException naming its resource. All found views except the risk URL item go into the
 * binding along with the root.
 */
package com.lorberia.browser.module.setting.ui;

import databinding.SettingBinding;

import common.ConfigFlags;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stats2.PageStayActivity;

import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.lorberia.browser.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingBindingFactory extends Lambda implements Function0 {

    public final PageStayActivity activity;

    public SettingBindingFactory(PageStayActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        View viewInflate;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // Inflated with no parent and not attached, leaving setContentView to the activity.
        viewInflate = layoutInflater.inflate(R.layout.bs_activity_browser_setting, null, false);
        // i is updated before every lookup so the thrown message reports the view that failed. For
        // example, if the about item exists but the clear cache item does not, the message names
        // R.id.btBsSettingClearCache.
        int i = R.id.btBsSettingAbout;
        HeySingleDefaultItem heySingleDefaultItem = (HeySingleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.btBsSettingAbout);
        if (heySingleDefaultItem != null) {
            i = R.id.btBsSettingClearCache;
            HeySingleDefaultItem heySingleDefaultItem2 = (HeySingleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.btBsSettingClearCache);
            if (heySingleDefaultItem2 != null) {
                i = R.id.btBsSettingRecord;
                HeySingleDefaultItem heySingleDefaultItem3 = (HeySingleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.btBsSettingRecord);
                if (heySingleDefaultItem3 != null) {
                    i = R.id.btBsSettingScreenOffTime;
                    HeySingleDefaultItem heySingleDefaultItem4 = (HeySingleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.btBsSettingScreenOffTime);
                    if (heySingleDefaultItem4 != null) {
                        i = R.id.btBsSettingSearchEngines;
                        HeySingleDefaultItem heySingleDefaultItem5 = (HeySingleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.btBsSettingSearchEngines);
                        if (heySingleDefaultItem5 != null) {
                            i = R.id.btRiskUrl;
                            // Required by the layout but not kept in the binding
                            if (((HeySingleDefaultItem) ConfigFlags.findChildViewById(viewInflate, R.id.btRiskUrl)) != null) {
                                i = R.id.flBsSettingSearchEngine;
                                FrameLayout frameLayout = (FrameLayout) ConfigFlags.findChildViewById(viewInflate, R.id.flBsSettingSearchEngine);
                                if (frameLayout != null) {
                                    // The root cast happens only after the frame is found. A root
                                    // that is not a LinearLayout fails here with a
                                    // ClassCastException rather than the missing-view message.
                                    LinearLayout linearLayout = (LinearLayout) viewInflate;
                                    i = R.id.tvBsScreenOffTimeSub;
                                    TextView textView = (TextView) ConfigFlags.findChildViewById(viewInflate, R.id.tvBsScreenOffTimeSub);
                                    if (textView != null) {
                                        i = R.id.tvBsSearchEngineSub;
                                        TextView textView2 = (TextView) ConfigFlags.findChildViewById(viewInflate, R.id.tvBsSearchEngineSub);
                                        if (textView2 != null) {
                                            // Argument order must match the SettingBinding
                                            // constructor's parameters. The risk URL item is left
                                            // out, and the frame comes before the two summary text
                                            // views.
                                            return new SettingBinding(linearLayout, heySingleDefaultItem, heySingleDefaultItem2, heySingleDefaultItem3, heySingleDefaultItem4, heySingleDefaultItem5, frameLayout, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
