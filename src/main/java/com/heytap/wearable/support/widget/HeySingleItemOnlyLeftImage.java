/*
 * Clickable item showing a left image and a label. Its paddings and icon size come from styled
 * attributes, each falling back to a dimension resource. The constructor first stores every value
 * in fields and only then calls bindViews. bindViews applies the horizontal padding, sizes the
 * left image through its layout params and sets the text, so it depends on those fields being
 * filled first.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorberia.browser.R;

import browser.widget.BrowserUtils;

public class HeySingleItemOnlyLeftImage extends ClickableBaseItem {

    public Drawable leftDrawable;
    public HeyRoundImageAntiAlias leftImageView;
    public int leftIconWidth;
    public int leftIconHeight;

    public HeySingleItemOnlyLeftImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray treeArr = context.obtainStyledAttributes(attrs,
                BrowserUtils.leftImageAttrs, 0, 0);
        // Positions in leftImageAttrs: 4 is the drawable and 8 the label, 0 to 3 are the top,
        // bottom, left and right paddings, and 6 and 5 are the icon width and height.
        leftDrawable = treeArr.getDrawable(4);
        label = treeArr.getString(8);

        Resources res = context.getResources();
        int defaultImagePaddingVertical = res.getDimensionPixelSize(
                R.dimen.hey_item_left_image_padding_vertical);
        mPaddingTop = treeArr.getDimensionPixelSize(
                0, defaultImagePaddingVertical);
        mPaddingBottom = treeArr.getDimensionPixelSize(
                1, defaultImagePaddingVertical);
        int defaultPaddingHorizontal = res.getDimensionPixelSize(
                R.dimen.hey_listitem_widget_padding_left);
        mPaddingLeft = treeArr.getDimensionPixelSize(
                2, defaultPaddingHorizontal);
        int defaultPaddingRight = res.getDimensionPixelSize(
                R.dimen.hey_listitem_padding_right);
        mPaddingRight = treeArr.getDimensionPixelSize(
                3, defaultPaddingRight);
        int mDefaultImageSize = res.getDimensionPixelSize(
                R.dimen.hey_listitem_lefticon_height_width);
        leftIconWidth = treeArr.getDimensionPixelSize(
                6, mDefaultImageSize);
        leftIconHeight = treeArr.getDimensionPixelSize(
                5, mDefaultImageSize);

        treeArr.recycle();
        bindViews(context);
    }

    @Override
    public final void initViews(Context context) {
        inflate(context, R.layout.hey_single_only_left_image_item_view, this);
    }

    @Override
    public final void bindViews(Context context) {
        super.bindViews(context);
        // Only the horizontal paddings apply to the item itself; top and bottom are set to 0 here.
        setPadding(mPaddingLeft, 0, mPaddingRight, 0);
        leftImageView = findViewById(R.id.iv_left_icon);
        leftImageView.setImageDrawable(leftDrawable);
        // The cast requires the image's parent in the layout to be a LinearLayout. The width and
        // height read from the attributes override the size the layout gives the image.
        android.widget.LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) leftImageView.getLayoutParams();
        layoutParams.width = leftIconWidth;
        layoutParams.height = leftIconHeight;
        leftImageView.setLayoutParams(layoutParams);
        contentTextView.setText(label);
    }

    public ImageView getLeftImageView() {
        return this.leftImageView;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null checks let setEnabled run before the views have been bound.
        if (leftImageView != null) {
            leftImageView.setAlpha(enabled ? 1.0f : 0.4f);
        }
        if (contentTextView != null) {
            contentTextView.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    public void setLeftImageView(Drawable drawable) {
        // This replaces only the image that is shown; leftDrawable keeps the value read from the
        // attributes.
        leftImageView.setImageDrawable(drawable);
    }
}
