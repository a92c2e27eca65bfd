/*
 * Shows the clear-cache settings screen. Its view binding comes from BindingFactory through a
 * Lazy, and getBinding reads that Lazy. onCreate installs the binding's root, sets the title in
 * one of two ways depending on screen shape, and attaches a CacheClickListener to the clear
 * button. On non-round screens it also attaches one to the title bar's back action. Inflation
 * fails with a NullPointerException if the layout lacks any of the four views the binding needs.
 */
package com.lorberia.browser.module.setting.ui;

import a5.ClearCacheBinding;

import common.ConfigFlags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AppConfig;

import com.heytap.wearable.support.widget.HeyArcTextClock;
import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyShapeButton;
import com.heytap.wearable.support.widget.HeySingleItemWithCheckBox;
import com.lorberia.browser.R;

import app.util.AppUtils;

import kotlin.Lazy;

import app.stats2.PageStayActivity;

import app.browser.setting.CacheClickListener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrowserSettingCacheActivity extends PageStayActivity {
    // region ======================== Variable ========================
    public final Lazy binding;
    // endregion

    // region ======================== Getter & Setter ========================
    public final ClearCacheBinding getBinding() {
        return (ClearCacheBinding) binding.getValue();
    }
    // endregion

    public BrowserSettingCacheActivity() {
        this.binding = AppConfig.lazy(new BindingFactory(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The root must be installed as the content view before the findViewById lookups below,
        // since each of them searches inside that root.
        this.setContentView(getBinding().root);
        // Round screens use the arc clock plus a plain title TextView. Other screens use the back
        // title bar, which is the only branch that gets a back click listener.
        if (AppUtils.isScreenRound) {
            HeyArcTextClock view = (HeyArcTextClock) getBinding().root.findViewById(R.id.browserMainArcTextClock);
            view.arcEnabled = true;
            TextView textView = (TextView) getBinding().root.findViewById(R.id.tvBrowserMainTitle);
            textView.setText(this.getString(R.string.str_bs_setting_clear_cache));
        } else {
            HeyBackTitleBar titleBar = (HeyBackTitleBar) getBinding().root.findViewById(R.id.tvBrowserBackTitle);
            titleBar.setTitle(this.getString(R.string.str_bs_setting_clear_cache));
            // The same listener class is given 0 here and 1 for the clear button, so the integer
            // is what tells the two uses apart.
            titleBar.setBackClickListener(new CacheClickListener(this, 0), this);
        }

        getBinding().clearButton.setOnClickListener(new CacheClickListener(this, 1));
    }

    // region ======================== Nested Class ========================

    public static final class BindingFactory extends Lambda implements Function0 {
        public final PageStayActivity activity;

        public BindingFactory(PageStayActivity activity) {
            super(0);
            this.activity = activity;
        }

        /**
         * Inflates with no parent and attachToRoot false, so setContentView in onCreate attaches
         * the root. Each required child is then looked up in a fixed order. missingId is advanced
         * before each lookup, so the exception names the first child that is absent. For example,
         * if bsButtonClear and bsLocationData are found but bsWebCookies is not, the message names
         * bsWebCookies.
         */
        private final ClearCacheBinding inflate(PageStayActivity activity) {
            LayoutInflater inflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
            View v = inflater.inflate(R.layout.bs_activity_browser_setting_clear_cache, null, false);
            // Remember which required view is looked up, to report it when missing
            int missingId = R.id.bsButtonClear;
            HeyShapeButton clearButton = (HeyShapeButton) ConfigFlags.findChildViewById(v, R.id.bsButtonClear);
            if (clearButton != null) {
                missingId = R.id.bsLocationData;
                HeySingleItemWithCheckBox locationData = (HeySingleItemWithCheckBox) ConfigFlags.findChildViewById(v,
                        R.id.bsLocationData);
                if (locationData != null) {
                    missingId = R.id.bsWebCookies;
                    HeySingleItemWithCheckBox webCookies = (HeySingleItemWithCheckBox) ConfigFlags.findChildViewById(v,
                            R.id.bsWebCookies);
                    if (webCookies != null) {
                        missingId = R.id.bsWebImage;
                        HeySingleItemWithCheckBox webImage = (HeySingleItemWithCheckBox) ConfigFlags.findChildViewById(v,
                                R.id.bsWebImage);
                        if (webImage != null) {
                            // The layout's root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new ClearCacheBinding((LinearLayout) v, clearButton, locationData, webCookies,
                                    webImage);
                        }
                    }
                }
            }
            String resourceName = v.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final Object invoke() {
            // This is the Function0 entry point that the Lazy calls to build the binding.
            return this.inflate(activity);
        }
    }
    // endregion

}
