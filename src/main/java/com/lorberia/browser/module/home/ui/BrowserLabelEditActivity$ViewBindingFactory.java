/*
 * Inflates the label-edit layout into a BrowserLabelEditBinding when invoked, and serves as the
 * initializer of the activity's lazy binding, so inflation happens once, on the first getBinding.
 * The two text fields are required and the four buttons are optional. A missing field ends in a
 * NullPointerException that names that field's resource.
 */
package com.lorberia.browser.module.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.stats2.PageStayActivity;

import binding.BrowserLabelEditBinding;

import com.heytap.wearable.support.widget.HeyImageButton;
import com.heytap.wearable.support.widget.HeyShapeButton;

import common.ConfigFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrowserLabelEditActivity$ViewBindingFactory extends Lambda implements Function0 {

    public final PageStayActivity activity;


    public BrowserLabelEditActivity$ViewBindingFactory(PageStayActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
        View view = inflater.inflate(com.lorberia.browser.R.layout.bs_activity_browser_label_edit, null, false);

        // None of the four buttons is null-checked. Any of them can be absent from the layout and
        // is passed on as null, so callers must check each one before use.
        HeyImageButton btnBsDelLabel = (HeyImageButton) ConfigFlags.findChildViewById(view, com.lorberia.browser.R.id.btnBsDelLabel);

        HeyImageButton btnBsDoneLabel = (HeyImageButton) ConfigFlags.findChildViewById(view, com.lorberia.browser.R.id.btnBsDoneLabel);

        HeyShapeButton btnW1BsDelLabel = (HeyShapeButton) ConfigFlags.findChildViewById(view, com.lorberia.browser.R.id.btnW1BsDelLabel);

        HeyShapeButton btnW1BsDoneLabel = (HeyShapeButton) ConfigFlags.findChildViewById(view, com.lorberia.browser.R.id.btnW1BsDoneLabel);

        // id of the required view that is checked last, reported when it is missing
        int missingId = com.lorberia.browser.R.id.etBsLabelName;
        EditText etBsLabelName = (EditText) ConfigFlags.findChildViewById(view, com.lorberia.browser.R.id.etBsLabelName);
        if (etBsLabelName != null) {

            // missingId is moved forward before each check, so the exception names the first
            // required field that is absent.
            missingId = com.lorberia.browser.R.id.etBsLabelUrl;
            EditText etBsLabelUrl = (EditText) ConfigFlags.findChildViewById(view, com.lorberia.browser.R.id.etBsLabelUrl);
            if (etBsLabelUrl != null) {

                // The layout root must be a LinearLayout; any other root type makes this cast
                // throw ClassCastException.
                LinearLayout root = (LinearLayout) view;
                return new BrowserLabelEditBinding(root, btnBsDelLabel, btnBsDoneLabel, btnW1BsDelLabel, btnW1BsDoneLabel, etBsLabelName, etBsLabelUrl);

            }
        }
        // Reached when either field is missing. If the name field is found but the URL field is
        // absent, missingId holds etBsLabelUrl, and that full resource name goes into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
