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
 * Every row gives its positive button the id positive_id and its negative button negative_id,
 * because create looks the buttons up by these ids. Round screens inflate layouts, while other
 * screens build the row in code.
 */
public final class DialogButtonFactory {


    public static RelativeLayout createOneButtonLayout(Context context, String str, View.OnClickListener onClickListener) {
        RelativeLayout relativeLayout;
        if (DeviceUtil.isRound(context)) {
            relativeLayout = (RelativeLayout) View.inflate(context, R.layout.hey_round_dialog_one_btn_layout, null);
            TextView textView = (TextView) relativeLayout.findViewById(R.id.positive_id);
            textView.setText(str);
            textView.setOnClickListener(onClickListener);
            return relativeLayout;
        } else {
            relativeLayout = new RelativeLayout(context);
            int values = context.getResources().getDimensionPixelOffset(R.dimen.hey_dialog_button_margin_bottom);
            int values2 = context.getResources().getDimensionPixelOffset(R.dimen.hey_big_button_padding_horizontal);
            relativeLayout.setId(R.id.hey_button_layout);
            HeyShapeButton heyShapeButton = new HeyShapeButton(context, null);
            heyShapeButton.setTextAppearance(R.style.HeyBigShapeButtonBottomStyle);
            heyShapeButton.setId(R.id.positive_id);
            heyShapeButton.setText(str);
            heyShapeButton.setOnClickListener(onClickListener);
            // -1 is MATCH_PARENT, so the button spans the padded row.
            LayoutParams layoutParams = new LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.hey_shape_button_height));
            // Horizontal padding comes from padding_horizontal. The margin_bottom value is used
            // for both top and bottom.
            relativeLayout.setPadding(values2, values, values2, values);
            relativeLayout.addView(heyShapeButton, layoutParams);
            return relativeLayout;
        }
    }

    // 圆角单个图片按钮布局
    public static RelativeLayout createOneIconButtonLayout(Context context, Drawable drawable, View.OnClickListener onClickListener) {
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.hey_round_dialog_one_btn_layout_round, null);
        HeyImageButton heyImageButton = (HeyImageButton) relativeLayout.findViewById(R.id.positive_id);
        // A null drawable keeps the image set in the layout.
        if (drawable != null) {
            heyImageButton.setImageDrawable(drawable);
        }
        heyImageButton.setOnClickListener(onClickListener);
        return relativeLayout;
    }

    // 竖排按钮布局
    public static RelativeLayout createVerticalButtonLayout(Context context, String str, View.OnClickListener onClickListener, String str2, View.OnClickListener onClickListener2) {
        RelativeLayout relativeLayout;
        if (DeviceUtil.isRound(context)) {
            Paint paint = new Paint();
            paint.setTextSize((float) context.getResources().getDimensionPixelOffset(R.dimen.hey_default_textSize));
            // Picks the string with more characters, with ties going to the positive text. For
            // "OK" and "Cancel", "Cancel" is measured. If its pixel width at hey_default_textSize
            // fits hey_round_button_default_text_width, the normal layout is used, otherwise the
            // large one.
            int measureText = (int) paint.measureText(str.length() >= str2.length() ? str : str2);
            int values = context.getResources().getDimensionPixelOffset(R.dimen.hey_round_button_default_text_width);
            if (measureText <= values) {
                relativeLayout = (RelativeLayout) View.inflate(context, R.layout.hey_round_dialog_vertical_layout, null);
            } else {
                relativeLayout = (RelativeLayout) View.inflate(context, R.layout.hey_round_dialog_vertical_large_layout, null);
            }
            TextView textView = (TextView) relativeLayout.findViewById(R.id.negative_id);
            textView.setText(str2);
            textView.setOnClickListener(onClickListener2);
            textView = (TextView) relativeLayout.findViewById(R.id.positive_id);
            textView.setText(str);
            textView.setOnClickListener(onClickListener);
            return relativeLayout;
        }
        int values = context.getResources().getDimensionPixelOffset(R.dimen.hey_big_button_padding_horizontal);
        int values2 = context.getResources().getDimensionPixelOffset(R.dimen.hey_dialog_button_margin_bottom);
        int values3 = context.getResources().getDimensionPixelOffset(R.dimen.hey_vertical_button_distance);
        relativeLayout = new RelativeLayout(context);
        relativeLayout.setPadding(values, values2, values, values2);
        relativeLayout.setId(R.id.hey_button_layout);
        HeyShapeButton heyShapeButton = new HeyShapeButton(context, null);
        heyShapeButton.setTextAppearance(context, R.style.HeySmallShapeButtonStyle);
        heyShapeButton.setId(R.id.negative_id);
        heyShapeButton.setText(str2);
        heyShapeButton.setOnClickListener(onClickListener2);
        relativeLayout.addView(heyShapeButton, new LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.hey_shape_button_height)));
        HeyShapeButton heyShapeButton2 = new HeyShapeButton(context, null);
        heyShapeButton2.setTextAppearance(context, R.style.HeySmallShapeButtonStyle);
        heyShapeButton2.setText(str);
        heyShapeButton2.setId(R.id.positive_id);
        heyShapeButton2.setOnClickListener(onClickListener);
        LayoutParams layoutParams = new LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.hey_shape_button_height));
        layoutParams.setMargins(0, values3, 0, 0);
        // 3 is RelativeLayout.BELOW, so positive sits under negative with a gap of values3.
        layoutParams.addRule(3, R.id.negative_id);
        relativeLayout.addView(heyShapeButton2, layoutParams);
        return relativeLayout;
    }

    // 横排按钮
    public static RelativeLayout createHorizontalButtonLayout(Context context, String str, View.OnClickListener onClickListener, String str2, View.OnClickListener onClickListener2) {
        // Used as the top and bottom padding inside each button, not of the row.
        int values = context.getResources().getDimensionPixelOffset(R.dimen.hey_wearos_dialog_padding_ver);
        int values2 = context.getResources().getDimensionPixelOffset(R.dimen.hey_big_button_padding_horizontal);

        int values3 = context.getResources().getDimensionPixelOffset(R.dimen.hey_dialog_button_margin_bottom);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setPadding(values2, values3, values2, values3);
        relativeLayout.setId(R.id.hey_button_layout);
        HeyShapeButton heyShapeButton = new HeyShapeButton(context, null);
        heyShapeButton.setTextAppearance(context, R.style.HeySmallShapeButtonStyle);
        heyShapeButton.setText(str2);
        heyShapeButton.setId(R.id.negative_id);
        heyShapeButton.setPadding(values2, values, values2, values);
        heyShapeButton.setOnClickListener(onClickListener2);
        LayoutParams layoutParams = new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.hey_small_button_width), context.getResources().getDimensionPixelSize(R.dimen.hey_shape_button_height));
        layoutParams.addRule(9);
        relativeLayout.addView(heyShapeButton, layoutParams);
        HeyShapeButton heyShapeButton2 = new HeyShapeButton(context, null);
        heyShapeButton2.setTextAppearance(context, R.style.HeySmallShapeButtonStyle);
        heyShapeButton2.setText(str);
        heyShapeButton2.setId(R.id.positive_id);
        heyShapeButton2.setPadding(values2, values, values2, values);
        heyShapeButton2.setOnClickListener(onClickListener);
        LayoutParams layoutParams2 = new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.hey_small_button_width), context.getResources().getDimensionPixelSize(R.dimen.hey_shape_button_height));
        layoutParams2.addRule(11);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row is full width and as tall as its
        // buttons.
        relativeLayout.setLayoutParams(new LayoutParams(-1, -2));
        relativeLayout.addView(heyShapeButton2, layoutParams2);
        return relativeLayout;
    }

    // 圆角双个图片按钮布局
    public static RelativeLayout createIconButtonLayout(Context context, Drawable drawable, View.OnClickListener onClickListener, Drawable drawable2, View.OnClickListener onClickListener2) {
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.hey_round_dialog_horizontal_layout_round, null);
        HeyImageButton heyImageButton = (HeyImageButton) relativeLayout.findViewById(R.id.positive_id);
        // A null drawable keeps the layout's default image. The negative button is handled the
        // same way.
        if (drawable != null) {
            heyImageButton.setImageDrawable(drawable);
        }
        heyImageButton.setOnClickListener(onClickListener);
        heyImageButton = (HeyImageButton) relativeLayout.findViewById(R.id.negative_id);
        if (drawable2 != null) {
            heyImageButton.setImageDrawable(drawable2);
        }
        heyImageButton.setOnClickListener(onClickListener2);
        return relativeLayout;
    }

}
