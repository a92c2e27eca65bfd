/*
 * Shows the in-page browser menu. onCreate reads the is_collect_label intent extra into
 * isCollectLabel, sets the title according to screen shape, and applies an optional reflected call
 * to the scroll view. It then wires the label, reload, record and close buttons to
 * MenuClickListener with codes 1 to 4, and observes BrowserOAFManager.resultLiveData through
 * MenuResultHandler. finishSelf packs a tag under "menu_tag" and passes it, together with
 * BrowserWebViewActivity.class and 103, to ToastUtil.finishWithResult.
 */
package com.lorberia.browser.module.web.ui;

import a5.MenuBinding;

import common.ToastUtil;
import common.ConfigFlags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import config.AppConfig;

import com.heytap.wearable.support.widget.HeyArcTextClock;
import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyShapeButton;
import com.lorberia.browser.R;

import app.util.AppContextHolder;
import app.util.AppUtils;

import kotlin.Lazy;

import app.stats2.PageStayActivity;

import java.lang.reflect.Method;

import app.browser.MenuClickListener;
import app.browser.MenuResultHandler;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x3.ReflectionHelper;

import app.log.AppLog;

import app.browser.oaf.BrowserOAFManager;

public final class BrowserMenuActivity extends PageStayActivity {
    // region ======================== Variable ========================
    public boolean isCollectLabel;

    /**
     * Built from BindingFactory. The resulting MenuBinding exposes only the root, so onCreate
     * finds each child with findViewById.
     */
    public final Lazy binding$delegate;
    // endregion

    // region ======================== Getter & Setter ========================
    public final MenuBinding getBinding() {
        return (MenuBinding) binding$delegate.getValue();
    }
    // endregion

    public BrowserMenuActivity() {
        binding$delegate = AppConfig.lazy(new BindingFactory(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Method m;
        super.onCreate(bundle);
        setContentView(getBinding().root);
        // Defaults to false when the extra is absent. It decides whether the label button offers
        // remove or add.
        isCollectLabel = getIntent().getBooleanExtra("is_collect_label", false);
        AppLog.debug("BrowserMenuActivity", "[getIntentData] isCollectLabel:" + isCollectLabel);
        if (AppUtils.isScreenRound) {
            HeyArcTextClock clock = getBinding().root.findViewById(R.id.browserMainArcTextClock);
            clock.arcEnabled = true;
            TextView titleView = getBinding().root.findViewById(R.id.tvBrowserMainTitle);
            titleView.setText(getString(R.string.str_bs_menu));
        } else {
            HeyBackTitleBar titleBar = getBinding().root.findViewById(R.id.tvBrowserBackTitle);
            titleBar.setTitle(getString(R.string.str_bs_menu));
            titleBar.setBackClickListener(new MenuClickListener(this, 0), this);
        }

        ScrollView view = getBinding().root.findViewById(R.id.bsMenuScrollView);
        // Fails fast with a NullPointerException carrying this name if the scroll view is missing,
        // before the reflected call uses it.
        Intrinsics.checkNotNullExpressionValue(view, "binding.root.bsMenuScrollView");
        // Invoke the optional reflected method on the scroll view, when it was found
        try {
            // ReflectionHelper.method may be null, in which case the call is skipped. Any
            // exception from the invoke, such as a wrong target or argument type, is printed and
            // swallowed so that the rest of the menu is still set up.
            m = ReflectionHelper.method;
            if (m != null) {
                m.invoke(view, Boolean.TRUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HeyShapeButton btAddLabel = getBinding().root.findViewById(R.id.btBsAddLabel);
        // For example, isCollectLabel true shows str_bs_label_remove and false shows
        // str_bs_label_add. The text is set once here and is not refreshed by this method.
        btAddLabel.setText(this.getString(isCollectLabel ? R.string.str_bs_label_remove : R.string.str_bs_label_add));
        btAddLabel.setOnClickListener(new MenuClickListener(this, 1));

        HeyShapeButton btWebReload = getBinding().root.findViewById(R.id.btBsWebReload);
        btWebReload.setOnClickListener(new MenuClickListener(this, 2));

        HeyShapeButton btWebRecord = getBinding().root.findViewById(R.id.btBsWebRecord);
        btWebRecord.setOnClickListener(new MenuClickListener(this, 3));

        HeyShapeButton btWebClose = getBinding().root.findViewById(R.id.btBsWebClose);
        btWebClose.setOnClickListener(new MenuClickListener(this, 4));

        // Passes this activity, the OAF result LiveData and a MenuResultHandler for this activity
        // to AppContextHolder.observe.
        AppContextHolder.observe(this, BrowserOAFManager.resultLiveData, new MenuResultHandler(this));
    }

    // region ======================== Helper ========================
    public final void finishSelf(String tag) {
        AppLog.debug("BrowserMenuActivity", "[finishSelf] tag:" + tag);
        Bundle result = new Bundle();
        result.putString("menu_tag", tag);
        ToastUtil.finishWithResult(this, BrowserWebViewActivity.class, 103, result);
    }
    // endregion

    // region ======================== Nested Class ========================
    public static final class BindingFactory extends Lambda implements Function0 {
        public final PageStayActivity activity;

        public BindingFactory(PageStayActivity activity) {
            super(0);
            this.activity = activity;
        }

        /**
         * Checks five required views in a fixed order: the scroll view, then add label, close,
         * record and reload. This order differs from the order onCreate wires them. missingId
         * always names the view being checked, so if only btBsWebRecord is absent, the exception
         * names btBsWebRecord. Only the root, which must be a LinearLayout, is kept in
         * MenuBinding.
         */
        private final MenuBinding inflate(PageStayActivity activity) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            View v = layoutInflater.inflate(R.layout.bs_activity_browser_menu, null, false);

            // Remember which required view is looked up, to report it when missing
            int missingId = R.id.bsMenuScrollView;
            if ((ScrollView) ConfigFlags.findChildViewById(v, R.id.bsMenuScrollView) != null) {
                missingId = R.id.btBsAddLabel;
                if ((HeyShapeButton) ConfigFlags.findChildViewById(v, R.id.btBsAddLabel) != null) {
                    missingId = R.id.btBsWebClose;
                    if ((HeyShapeButton) ConfigFlags.findChildViewById(v, R.id.btBsWebClose) != null) {
                        missingId = R.id.btBsWebRecord;
                        if ((HeyShapeButton) ConfigFlags.findChildViewById(v, R.id.btBsWebRecord) != null) {
                            missingId = R.id.btBsWebReload;
                            if ((HeyShapeButton) ConfigFlags.findChildViewById(v, R.id.btBsWebReload) != null) {
                                return new MenuBinding((LinearLayout) v);
                            }
                        }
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
    // endregion
}
