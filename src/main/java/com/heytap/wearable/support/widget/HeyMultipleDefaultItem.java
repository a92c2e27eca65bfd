/*
 * List item with a label, a summary line and, on devices not detected as square, an optional
 * primary icon and an optional minor icon, all configured from styled attributes. initViews
 * inflates the item layout into this view. The constructor then looks up the text views and the
 * head view, applies padding, background and click handling, and fills in the text and icons.
 * Whether touch feedback is enabled decides if the padding, background and LayoutTouchListener go
 * on the head view or on the whole item. Icon views that are not inflated stay null, so the
 * getters can return null.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberia.browser.R;

import browser.widget.BrowserUtils;
import device.DeviceUtil;

public class HeyMultipleDefaultItem extends SingleBaseItem {

    public boolean hasMinorIcon;
    public boolean hasPrimaryIcon;
    public ImageView minorImageView;
    public Drawable minorDrawable;
    public Drawable primaryDrawable;
    public ImageView primaryImageView;


    public HeyMultipleDefaultItem(Context context, AttributeSet set) {
        super(context, set, 0);
        // Indices are positions in BrowserUtils.summaryItemAttrs.
        final TypedArray arr = context.obtainStyledAttributes(set, BrowserUtils.summaryItemAttrs, 0, 0);
        label = arr.getString(5);
        subtitle = arr.getString(4);
        // The assignment happens inside the condition: the primary icon defaults to on, and the
        // minor flag and drawable are read only when it is on. With the primary icon off,
        // hasMinorIcon stays false even if it is set in XML.
        if (hasPrimaryIcon = arr.getBoolean(2, true)) {
            primaryDrawable = arr.getDrawable(1);
            hasMinorIcon = arr.getBoolean(3, false);
            if (hasMinorIcon) {
                minorDrawable = arr.getDrawable(0);
            }
        }
        arr.recycle();
        // These lookups find views only if the layout from initViews has already been inflated
        // into this item.
        contentTextView = findViewById(R.id.item_textview);
        summaryTextView = findViewById(R.id.summary_textview);
        contentView = findViewById(R.id.item_head);
        Drawable backDrawable = context.getResources()
                .getDrawable(R.drawable.hey_base_item_bg);
        // With touch feedback, the head view gets the padding with zero vertical padding, its own
        // background and the touch listener, so the press feedback covers only the head. The
        // summary's start and end margins are set to the head's horizontal padding so that its
        // text lines up under the label.
        if (isTouchFeedbackEnabled()) {
            contentHorizontalDistance = getResources().getDimensionPixelSize(R.dimen.hey_listitem_widget_padding_left);
            contentPaddingVertical = 0;
            paddingRight = getResources().getDimensionPixelSize(R.dimen.hey_listitem_padding_right);
            summaryPaddingVertical = 0;
            int marginVertical = getResources().getDimensionPixelSize(R.dimen.hey_listitem_widget_padding_vertical);
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) contentTextView.getLayoutParams();
            layoutParams.topMargin = marginVertical;
            layoutParams.bottomMargin = marginVertical;
            contentTextView.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams summaryLayoutParams =
                    (ViewGroup.MarginLayoutParams) summaryTextView.getLayoutParams();
            summaryLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.hey_alone_summary_margin_top);
            summaryLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hey_alone_summary_margin_bottom);
            summaryLayoutParams.setMarginStart(contentHorizontalDistance);
            summaryLayoutParams.setMarginEnd(paddingRight);
            summaryTextView.setLayoutParams(summaryLayoutParams);

            contentView.setPadding(contentHorizontalDistance, contentPaddingVertical, paddingRight, summaryPaddingVertical);
            contentView.setBackground(backDrawable);
            contentView.setClickable(true);
            contentView.setOnTouchListener(new LayoutTouchListener(this));
        } else {
            // Without touch feedback, the whole item carries the background and the padding, using
            // the padding values already held in the inherited fields.
            setClickable(true);
            setPadding(contentHorizontalDistance, contentPaddingVertical, paddingRight, summaryPaddingVertical);
            setBackground(backDrawable);
        }
        contentTextView.setText(label);
        summaryTextView.setText(subtitle);
        if (!DeviceUtil.isSquareDevice(getContext())) {
            if (hasPrimaryIcon) {
                // The minor stub is inflated only inside the primary-icon branch, which matches
                // the attribute rule above. Each stub is inflated once, here in the constructor.
                ViewStub leftStub = findViewById(R.id.hey_icon_viewstub);
                leftStub.inflate();
                primaryImageView = findViewById(R.id.right_primary_icon);
                if (hasMinorIcon) {
                    ViewStub rightStub = findViewById(R.id.right_minor_icon_viewstub);
                    minorImageView = (ImageView) rightStub.inflate();
                    minorImageView.setImageDrawable(minorDrawable);
                    minorImageView.setImageDrawable(minorDrawable);
                }
                primaryImageView.setImageDrawable(primaryDrawable);
            }

        }
        // The item ends up clickable on both paths above, whatever the touch-feedback setting.
        setClickable(true);
    }

    @Override
    public final void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.hey_multiple_default_item_layout, this, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the minor icon is dimmed here, to 0.4 alpha when disabled. Square devices have no
        // icon views.
        if(minorImageView != null){
            minorImageView.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    public ImageView getMinorImageView() {
        return this.minorImageView;
    }

    public ImageView getPrimaryImageView() {
        return this.primaryImageView;
    }
}
