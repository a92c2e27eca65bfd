/*
 * Builds the button rows that HeyDialog.Builder.create attaches to a dialog, each returned as a
 * RelativeLayout. Text rows on round screens are inflated from XML. On other screens they are
 * assembled in code from HeyShapeButton views with shared padding and a fixed button height. The
 * icon rows are always inflated and the horizontal text row is always built in code, whatever the
 * screen shape. Every variant tags its buttons R.id.positive_id and, for two-button rows,
 * R.id.negative_id, which is how create finds them again and replaces their click listeners.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lorberia.browser.R;
import device.DeviceUtil;

/**
 * Holds only static factory methods, and none of them keeps state between calls.
 */
public final class DialogButtonFactory {


    /**
     * Single text button row. On round screens the inflated layout's positive_id view gets the
     * text and listener. Elsewhere one HeyShapeButton is built in code, and the bottom-margin
     * dimension serves as both the top and bottom padding of the row.
     */
    public static RelativeLayout createOneButtonLayout(Context context, String positiveText, View.OnClickListener positiveListener) {
        RelativeLayout relativeLayout;
        if (DeviceUtil.isRound(context)) {
            relativeLayout = (RelativeLayout) View.inflate(context, R.layout.hey_round_dialog_one_btn_layout, null);
            TextView textView = (TextView) relativeLayout.findViewById(R.id.positive_id);
            textView.setText(positiveText);
            textView.setOnClickListener(positiveListener);
            return relativeLayout;
        } else {
            relativeLayout = new RelativeLayout(context);
            int marginBottom = context.getResources().getDimensionPixelOffset(R.dimen.hey_dialog_button_margin_bottom);
            int paddingHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.hey_big_button_padding_horizontal);
            relativeLayout.setId(R.id.hey_button_layout);
            HeyShapeButton heyShapeButton = new HeyShapeButton(context, null);
            heyShapeButton.setTextAppearance(R.style.HeyBigShapeButtonBottomStyle);
            heyShapeButton.setId(R.id.positive_id);
            heyShapeButton.setText(positiveText);
            // When the row comes from HeyDialog.Builder.create, this listener is overwritten by
            // the one create sets on positive_id.
            heyShapeButton.setOnClickListener(positiveListener);
            // The button spans the padded row.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.hey_shape_button_height));
            relativeLayout.setPadding(paddingHorizontal, marginBottom, paddingHorizontal, marginBottom);
            relativeLayout.addView(heyShapeButton, layoutParams);
            return relativeLayout;
        }
    }

    // 圆角单个图片按钮布局
    public static RelativeLayout createOneIconButtonLayout(Context context, Drawable positiveIcon, View.OnClickListener positiveListener) {
        // Inflates the round one-icon layout on every screen shape. A null icon leaves whatever
        // image the layout XML gives the button, while the listener is set even when it is null.
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.hey_round_dialog_one_btn_layout_round, null);
        HeyImageButton heyImageButton = (HeyImageButton) relativeLayout.findViewById(R.id.positive_id);
        if (positiveIcon != null) {
            heyImageButton.setImageDrawable(positiveIcon);
        }
        heyImageButton.setOnClickListener(positiveListener);
        return relativeLayout;
    }

    // 竖排按钮布局
    public static RelativeLayout createVerticalButtonLayout(Context context, String positiveText, View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
        // Two buttons stacked vertically. On round screens both texts must be non-null, because
        // their lengths are compared to pick a layout; on other screens the row is built in code
        // with negative on top.
        RelativeLayout relativeLayout;
        if (DeviceUtil.isRound(context)) {
            Paint paint = new Paint();
            paint.setTextSize((float) context.getResources().getDimensionPixelOffset(R.dimen.hey_default_textSize));
            // Only the string with more characters is measured, and a tie goes to positive. For
            // example, with positive "OK" and negative "Cancel", the width of "Cancel" at the
            // default text size decides the layout.
            int measureText = (int) paint.measureText(positiveText.length() >= negativeText.length() ? positiveText : negativeText);
            int maxTextWidth = context.getResources().getDimensionPixelOffset(R.dimen.hey_round_button_default_text_width);
            // A measured width up to hey_round_button_default_text_width keeps the regular
            // vertical layout, and anything wider switches to the large variant.
            if (measureText <= maxTextWidth) {
                relativeLayout = (RelativeLayout) View.inflate(context, R.layout.hey_round_dialog_vertical_layout, null);
            } else {
                relativeLayout = (RelativeLayout) View.inflate(context, R.layout.hey_round_dialog_vertical_large_layout, null);
            }
            TextView textView = (TextView) relativeLayout.findViewById(R.id.negative_id);
            textView.setText(negativeText);
            textView.setOnClickListener(negativeListener);
            textView = (TextView) relativeLayout.findViewById(R.id.positive_id);
            textView.setText(positiveText);
            textView.setOnClickListener(positiveListener);
            return relativeLayout;
        }
        // Non-round path: as in createOneButtonLayout, the bottom-margin dimension is used for
        // both the top and bottom padding of the row.
        int paddingHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.hey_big_button_padding_horizontal);
        int marginBottom = context.getResources().getDimensionPixelOffset(R.dimen.hey_dialog_button_margin_bottom);
        int buttonDistance = context.getResources().getDimensionPixelOffset(R.dimen.hey_vertical_button_distance);
        relativeLayout = new RelativeLayout(context);
        relativeLayout.setPadding(paddingHorizontal, marginBottom, paddingHorizontal, marginBottom);
        relativeLayout.setId(R.id.hey_button_layout);
        HeyShapeButton heyShapeButton = new HeyShapeButton(context, null);
        heyShapeButton.setTextAppearance(context, R.style.HeySmallShapeButtonStyle);
        heyShapeButton.setId(R.id.negative_id);
        heyShapeButton.setText(negativeText);
        heyShapeButton.setOnClickListener(negativeListener);
        // Negative has no positioning rule, so it sits at the top of the padded row; the BELOW
        // rule added for positive refers to this negative_id.
        relativeLayout.addView(heyShapeButton, new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.hey_shape_button_height)));
        HeyShapeButton heyShapeButton2 = new HeyShapeButton(context, null);
        heyShapeButton2.setTextAppearance(context, R.style.HeySmallShapeButtonStyle);
        heyShapeButton2.setText(positiveText);
        heyShapeButton2.setId(R.id.positive_id);
        heyShapeButton2.setOnClickListener(positiveListener);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.hey_shape_button_height));
        layoutParams.setMargins(0, buttonDistance, 0, 0);
        // Positive sits under negative with a gap of buttonDistance.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.negative_id);
        relativeLayout.addView(heyShapeButton2, layoutParams);
        return relativeLayout;
    }

    // 横排按钮
    public static RelativeLayout createHorizontalButtonLayout(Context context, String positiveText, View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
        // Two fixed-width buttons side by side, built in code on any screen shape, with negative
        // pinned left and positive pinned right. The dialog's vertical padding dimension becomes
        // each button's inner top and bottom padding. The horizontal padding dimension is applied
        // both around the row and inside each button.
        int paddingVertical = context.getResources().getDimensionPixelOffset(R.dimen.hey_wearos_dialog_padding_ver);
        int paddingHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.hey_big_button_padding_horizontal);

        int marginBottom = context.getResources().getDimensionPixelOffset(R.dimen.hey_dialog_button_margin_bottom);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setPadding(paddingHorizontal, marginBottom, paddingHorizontal, marginBottom);
        relativeLayout.setId(R.id.hey_button_layout);
        HeyShapeButton heyShapeButton = new HeyShapeButton(context, null);
        heyShapeButton.setTextAppearance(context, R.style.HeySmallShapeButtonStyle);
        heyShapeButton.setText(negativeText);
        heyShapeButton.setId(R.id.negative_id);
        heyShapeButton.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        heyShapeButton.setOnClickListener(negativeListener);
        // hey_small_button_width is used instead of MATCH_PARENT so that both buttons share one
        // row.
        LayoutParams layoutParams = new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.hey_small_button_width), context.getResources().getDimensionPixelSize(R.dimen.hey_shape_button_height));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayout.addView(heyShapeButton, layoutParams);
        HeyShapeButton heyShapeButton2 = new HeyShapeButton(context, null);
        heyShapeButton2.setTextAppearance(context, R.style.HeySmallShapeButtonStyle);
        heyShapeButton2.setText(positiveText);
        heyShapeButton2.setId(R.id.positive_id);
        heyShapeButton2.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        heyShapeButton2.setOnClickListener(positiveListener);
        LayoutParams layoutParams2 = new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.hey_small_button_width), context.getResources().getDimensionPixelSize(R.dimen.hey_shape_button_height));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The row is full width and as tall as its buttons.
        relativeLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        relativeLayout.addView(heyShapeButton2, layoutParams2);
        return relativeLayout;
    }

    // 圆角双个图片按钮布局
    public static RelativeLayout createIconButtonLayout(Context context, Drawable positiveIcon, View.OnClickListener positiveListener, Drawable negativeIcon, View.OnClickListener negativeListener) {
        // Two icon buttons from the round horizontal layout, inflated on every screen shape. A
        // null icon leaves that button's layout image in place, and both listeners are set as
        // given.
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.hey_round_dialog_horizontal_layout_round, null);
        HeyImageButton heyImageButton = (HeyImageButton) relativeLayout.findViewById(R.id.positive_id);
        if (positiveIcon != null) {
            heyImageButton.setImageDrawable(positiveIcon);
        }
        heyImageButton.setOnClickListener(positiveListener);
        heyImageButton = (HeyImageButton) relativeLayout.findViewById(R.id.negative_id);
        if (negativeIcon != null) {
            heyImageButton.setImageDrawable(negativeIcon);
        }
        heyImageButton.setOnClickListener(negativeListener);
        return relativeLayout;
    }

}
