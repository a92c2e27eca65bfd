/*
 * Clickable item with a label, a primary icon and an optional minor icon, read from styled
 * attributes. initViews inflates the layout together with its primary-icon stub. The constructor
 * then binds the base views, inflates the minor-icon stub only when requested, and fills in the
 * text and drawables. setEnabled dims or restores the label and all icons together.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;

import com.lorberia.browser.R;

import browser.widget.BrowserUtils;

public class HeySingleDefaultItem extends ClickableBaseItem {

    public boolean hasMinorIcon;
    public Drawable minorDrawable;
    public ImageView minorImageView;
    public Drawable primaryDrawable;
    public ImageView primaryImageView;

    public HeySingleDefaultItem(Context context, AttributeSet set){

        super(context, set);
        final TypedArray typedArray = context.obtainStyledAttributes(set, BrowserUtils.imageTextAttrs, 0, 0);
        // Positions in imageTextAttrs: 3 is the label, 1 the primary drawable and 2 the minor
        // flag, which defaults to false. The minor drawable at 0 is read only when that flag is
        // set.
        label = typedArray.getString(3);
        primaryDrawable = typedArray.getDrawable(1);
        hasMinorIcon = typedArray.getBoolean(2, false);
        if (hasMinorIcon) {
            minorDrawable = typedArray.getDrawable(0);
        }
        typedArray.recycle();
        setClickable(true);
        super.bindViews(context);
        // The minor stub is inflated only when requested; otherwise minorImageView stays null.
        if (hasMinorIcon) {
            ViewStub minor = findViewById(R.id.right_minor_icon_viewstub);
            minorImageView = (ImageView) minor.inflate();
            minorImageView.setImageDrawable(minorDrawable);
        }
        // This view can be found because initViews has already inflated the primary-icon stub.
        primaryImageView = findViewById(R.id.right_primary_icon);
        primaryImageView.setImageDrawable(primaryDrawable);
        contentTextView.setText(label);
    }

    @Override
    public final void initViews(Context context) {
        inflate(context, R.layout.hey_single_normal_item_view, this);
        ViewStub stub = findViewById(R.id.hey_icon_viewstub);
        stub.inflate();
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            contentTextView.setAlpha(1.0f);
            primaryImageView.setAlpha(1.0f);
            // The hasMinorIcon guard is needed because minorImageView exists only when the flag is
            // set; disabled views drop to 0.4 alpha.
            if (hasMinorIcon) {
                minorImageView.setAlpha(1.0f);
            }
        } else {
            contentTextView.setAlpha(0.4f);
            primaryImageView.setAlpha(0.4f);
            if (hasMinorIcon) {
                minorImageView.setAlpha(0.4f);
            }
        }
    }

    public void setTitle(String title) {
        contentTextView.setText(title);
    }

    public ImageView getMinorImage() {
        return this.minorImageView;
    }

    public ImageView getPrimaryImage() {
        return this.primaryImageView;
    }
}
