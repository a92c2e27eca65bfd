package com.lorberia.browser.module.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.stats2.PageStayFragment;

import binding.BrowserLabelEditBinding;

import com.heytap.wearable.support.widget.HeyImageButton;
import com.heytap.wearable.support.widget.HeyShapeButton;

import common.ConfigFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds BrowserLabelEditBinding from the edit layout. The four buttons may be null. The two text
 * fields are required.
 */
public final class BrowserLabelEditActivity$ViewBindingFactory extends Lambda implements Function0 {

    public final PageStayFragment activity;


    public BrowserLabelEditActivity$ViewBindingFactory(PageStayFragment page_stay_fragment) {
        super(0);
        this.activity = page_stay_fragment;
    }

    @Override
    public final Object invoke() {
        LayoutInflater layout_inflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layout_inflater, "layoutInflater");
        // Inflated without a parent. The view is attached later by setContentView in the activity.
        View inflate = layout_inflater.inflate(com.lorberia.browser.R.layout.bs_activity_browser_label_edit, null, false);

        HeyImageButton hey_image_button = (HeyImageButton) ConfigFlags.findViewById(inflate, com.lorberia.browser.R.id.btnBsDelLabel);

        HeyImageButton hey_image_button2 = (HeyImageButton) ConfigFlags.findViewById(inflate, com.lorberia.browser.R.id.btnBsDoneLabel);

        HeyShapeButton hey_shape_button = (HeyShapeButton) ConfigFlags.findViewById(inflate, com.lorberia.browser.R.id.btnW1BsDelLabel);

        HeyShapeButton hey_shape_button2 = (HeyShapeButton) ConfigFlags.findViewById(inflate, com.lorberia.browser.R.id.btnW1BsDoneLabel);

        // id of the required view that is checked last, reported when it is missing
        int missing_id = com.lorberia.browser.R.id.etBsLabelName;
        EditText edit_text = (EditText) ConfigFlags.findViewById(inflate, com.lorberia.browser.R.id.etBsLabelName);
        if (edit_text != null) {

            // missing_id is moved forward before each check, so the exception names the first
            // required field that is absent.
            missing_id = com.lorberia.browser.R.id.etBsLabelUrl;
            EditText edit_text2 = (EditText) ConfigFlags.findViewById(inflate, com.lorberia.browser.R.id.etBsLabelUrl);
            if (edit_text2 != null) {

                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                LinearLayout linear_layout = (LinearLayout) inflate;
                return new BrowserLabelEditBinding(linear_layout, hey_image_button, hey_image_button2, hey_shape_button, hey_shape_button2, edit_text, edit_text2);

            }
        }
        // Reached only when one of the text fields is missing, since the screen cannot work
        // without them.
        String resource_name = inflate.getResources().getResourceName(missing_id);
        throw new NullPointerException("Missing required view with ID: ".concat(resource_name));
    }
}
