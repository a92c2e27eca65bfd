/*
 * Shows a vertically centered state message made of an optional icon, content text and summary
 * text, plus two buttons inflated on demand: a text shape button and an image button. The
 * constructor inflates the layout, reads texts, drawables and a typeface name from styled
 * attributes, and passes them to the same setters callers use. Each setter that makes a child
 * visible ends by calling applyStyle. applyStyle restyles every visible child from explicit values
 * when they are set, and otherwise from the kept attribute array. A button exists only after the
 * first setter or getter that needs it inflates its stub.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorberia.browser.R;

import browser.widget.BrowserUtils;

public class HeyStateView extends LinearLayout {
    /**
     * Colors and sizes use -1 to mean "not set", and applyStyle then takes the value from the
     * styled attributes. Passing -1 to a color or size setter therefore brings back that fallback
     * on the next restyle.
     */
    public int contentTextColor = -1;
    public int contentTextSize = -1;
    public ImageView iconView;
    public HeyImageButton imageButton;
    public ViewStub imageButtonViewStub;
    public TextView contentTextView;
    public HeyShapeButton shapeButton;
    public ViewStub shapeButtonViewStub;
    /**
     * Only the value 5 switches applyStyle to the alternate content-text attribute indices; 4 and
     * every other value take the same default path.
     */
    public int styleType = 4;
    public TextView summaryTextView;
    public int summaryTextColor = -1;
    public int summaryTextSize = -1;
    public TypedArray styledAttributes;
    public Typeface typeface;

    public HeyStateView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        View rootView = LayoutInflater.from(context).inflate(R.layout.hey_state_layout, this, true);
        iconView = (ImageView) rootView.findViewById(R.id.message_icon);
        contentTextView = (TextView) rootView.findViewById(R.id.message_content);
        summaryTextView = (TextView) rootView.findViewById(R.id.message_summary);
        // The array is kept after construction because applyStyle reads it on every setter call,
        // attached or not, for as long as the view lives, so it is never recycled.
        styledAttributes = context.obtainStyledAttributes(attrs, BrowserUtils.boolTextAttrs, 0, 0);
        // Each index is a position in BrowserUtils.boolTextAttrs. A missing string or drawable
        // comes back null, and the matching setter below then hides that child.
        String title = styledAttributes.getString(14);
        String summary = styledAttributes.getString(11);
        String buttonText = styledAttributes.getString(10);
        Drawable drawableIcon = styledAttributes.getDrawable(4);
        Drawable drawableImageButton = styledAttributes.getDrawable(5);
        String typefaceName = styledAttributes.getString(3);
        if (TextUtils.isEmpty(typefaceName)) {
            typefaceName = "sys-sans-en";
        }
        // Built before the setters run, because every text setter applies this typeface when it
        // shows text.
        typeface = Typeface.create(typefaceName, Typeface.NORMAL);
        setContentText(title);
        setSummaryText(summary);
        setIcon(drawableIcon);
        // A button is inflated here only if its attribute supplies text or a drawable; otherwise
        // its stub stays uninflated.
        setButtonText(buttonText);
        setImageButton(drawableImageButton);
    }

    private HeyImageButton getImageButtonInternal() {
        return imageButton;
    }

    private HeyShapeButton getShapeButtonInternal() {
        return shapeButton;
    }

    /**
     * A ViewStub can inflate only once, so a non-null stub reference records that inflation
     * already happened, and later calls return the cached button. The inflated view takes the
     * stub's place, so the button is looked up from what inflate returns.
     */
    public final HeyImageButton inflateImageButton() {
        if (imageButtonViewStub == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.hey_state_image_btn_view_stub);
            imageButtonViewStub = viewStub;
            imageButton = (HeyImageButton) viewStub.inflate().findViewById(R.id.hey_state_image_btn);
        }
        return imageButton;
    }

    public final HeyShapeButton inflateShapeButton() {
        if (shapeButtonViewStub == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.hey_state_shape_btn_view_stub);
            shapeButtonViewStub = viewStub;
            shapeButton = (HeyShapeButton) viewStub.inflate().findViewById(R.id.hey_state_shape_btn);
        }
        return shapeButton;
    }

    /**
     * Calling this getter inflates the button if needed, so the button exists afterward even if no
     * setter has shown it.
     */
    public HeyImageButton getImageButton() {
        return inflateImageButton();
    }

    public HeyShapeButton getShapeButton() {
        return inflateShapeButton();
    }

    /**
     * Applied at once without a restyle. The color is also remembered so that later applyStyle
     * calls keep it instead of the attribute color.
     */
    public void setContentTextColor(int color) {
        contentTextColor = color;
        contentTextView.setTextColor(color);
    }

    public void setSummaryTextColor(int color) {
        summaryTextColor = color;
        summaryTextView.setTextColor(color);
    }

    /**
     * Null or empty text hides the view and returns before applyStyle. Button margins computed
     * earlier against this layout stay as they were.
     */
    public void setContentText(CharSequence contentText) {
        if (TextUtils.isEmpty(contentText)) {
            contentTextView.setVisibility(View.GONE);
            return;
        }
        // The current typeface is re-applied on every call, so a typeface set with setTypeFace
        // reaches this view the next time text is set.
        contentTextView.setTypeface(typeface);
        contentTextView.setText(contentText);
        contentTextView.setVisibility(View.VISIBLE);
        applyStyle();
    }

    public void setSummaryText(CharSequence summaryText) {
        if (TextUtils.isEmpty(summaryText)) {
            summaryTextView.setVisibility(View.GONE);
            return;
        }
        summaryTextView.setTypeface(typeface);
        summaryTextView.setText(summaryText);
        summaryTextView.setVisibility(View.VISIBLE);
        applyStyle();
    }

    public void setIcon(Drawable drawable) {
        if (drawable == null) {
            iconView.setVisibility(View.GONE);
            return;
        }
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(View.VISIBLE);
        applyStyle();
    }

    /**
     * Empty text hides a button that already exists but never inflates one just to hide it.
     */
    public void setButtonText(CharSequence buttonText) {
        HeyShapeButton shapeButton2 = getShapeButtonInternal();
        if (TextUtils.isEmpty(buttonText)) {
            if (shapeButton2 != null) {
                shapeButton2.setVisibility(View.GONE);
            }
            return;
        }
        if (shapeButton2 == null) {
            shapeButton2 = inflateShapeButton();
        }
        shapeButton2.setTypeface(typeface);
        shapeButton2.setText(buttonText);
        shapeButton2.setVisibility(View.VISIBLE);
        applyStyle();
    }

    public void setImageButton(Drawable drawable) {
        HeyImageButton imageButton2 = getImageButtonInternal();
        if (drawable == null) {
            if (imageButton2 != null) {
                imageButton2.setVisibility(View.GONE);
            }
            return;
        }
        if (imageButton2 == null) {
            imageButton2 = inflateImageButton();
        }
        imageButton2.setImageDrawable(drawable);
        imageButton2.setVisibility(View.VISIBLE);
        applyStyle();
    }

    /**
     * Only affects text set afterwards; views already showing text keep their old typeface.
     */
    public void setTypeFace(Typeface typeface2) {
        typeface = typeface2;
    }

    // Applies colors, sizes and margins from the explicit setters or the styled attributes.
    public final void applyStyle() {
        int textStyleType = 0;
        // Maps styleType to a binary switch: 5 gives 1, and any other value gives 0.
        if (styleType == 5) {
            textStyleType = 1;
        }
        if (contentTextView != null) {
            // 0 is View.VISIBLE; hidden children are skipped and keep whatever style they had.
            if (contentTextView.getVisibility() == 0) {
                int colorContentText = contentTextColor;
                if (colorContentText == -1) {
                    if (textStyleType != 0) {
                        // Alternate style: the color comes from index 0, with -1 as the default
                        // when the attribute is absent.
                        colorContentText = styledAttributes.getColor(0, -1);
                    } else {
                        colorContentText = styledAttributes.getColor(15, getResources().getColor(R.color.hey_dialog_title_content_color));
                    }
                }
                int contentTextSizeDefault = getResources().getDimensionPixelSize(R.dimen.hey_l_desription);

              int contentTextFontSize;
				// An explicit size wins. Otherwise index 2 or 17, depending on style, supplies it,
				// falling back to the resource dimension.
				if (contentTextSize == -1) {
                    if (textStyleType != 0) {
                        contentTextFontSize = styledAttributes.getDimensionPixelSize(2, contentTextSizeDefault);
                    } else {
                        contentTextFontSize = styledAttributes.getDimensionPixelSize(17, contentTextSizeDefault);
                    }
                } else {
                    contentTextFontSize = contentTextSize;
                }
                // For example, with styleType 5 and no attribute at index 1, the top margin is 8.
                // Otherwise it comes from index 16, or 4. These defaults are raw pixel counts and
                // are not scaled by density.
                int contentTextMarginTop = textStyleType != 0 ? styledAttributes.getDimensionPixelSize(1, 8) : styledAttributes.getDimensionPixelSize(16, 4);
                LinearLayout.LayoutParams contentTextLP = (LinearLayout.LayoutParams) contentTextView.getLayoutParams();
                contentTextLP.topMargin = contentTextMarginTop;
                contentTextView.setTextColor(colorContentText);
                // Pixel units are used because getDimensionPixelSize and the size setters both
                // work in pixels.
                contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextFontSize);
                contentTextView.setLayoutParams(contentTextLP);
            }
        }
        if (summaryTextView != null) {
            if (summaryTextView.getVisibility() == 0) {
                int colorSummaryText = summaryTextColor;
                if (colorSummaryText == -1) {
                    colorSummaryText = styledAttributes.getColor(12, getResources().getColor(R.color.hey_dialog_title_content_color));
                }
                // The summary has no styleType branch; only an explicit size or index 13 overrides
                // the resource default.
                int summaryTextSizeDefault = summaryTextSize;
                if (summaryTextSizeDefault == -1) {
                    summaryTextSizeDefault = styledAttributes.getDimensionPixelSize(13, getResources().getDimensionPixelSize(R.dimen.hey_m_desription));
                }
                summaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, summaryTextSizeDefault);
                summaryTextView.setTextColor(colorSummaryText);
            }
        }
        View button = getShapeButtonInternal();
        if (button != null && button.getVisibility() == 0) {
            // If the summary is visible, the margin comes from index 9, or 24. Otherwise it comes
            // from index 8, or 51. So a button under the content text alone sits lower than one
            // under a summary.
            int buttonMarginTopInternal = styledAttributes.getDimensionPixelSize(8, 51);
            int buttonMarginTopWithSummaryInternal = styledAttributes.getDimensionPixelSize(9, 24);
            LinearLayout.LayoutParams shapeButtonLayoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            if (summaryTextView != null) {
                shapeButtonLayoutParams.topMargin = summaryTextView.getVisibility() == 0 ? buttonMarginTopWithSummaryInternal : buttonMarginTopInternal;
            }
            button.setLayoutParams(shapeButtonLayoutParams);
        }
        View imageButton2 = getImageButtonInternal();
        if (imageButton2 != null && imageButton2.getVisibility() == 0) {
            // Same rule as the shape button, but the default without a summary is 48 rather than
            // 51.
            int buttonMarginTopInternal = styledAttributes.getDimensionPixelSize(6, 48);
            int buttonMarginTopWithSummaryInternal = styledAttributes.getDimensionPixelSize(7, 24);
            LinearLayout.LayoutParams imageButtomHyShapeButtonLayoutParams = (LinearLayout.LayoutParams) imageButton2.getLayoutParams();
            if (summaryTextView != null) {
                imageButtomHyShapeButtonLayoutParams.topMargin = summaryTextView.getVisibility() == 0 ? buttonMarginTopWithSummaryInternal : buttonMarginTopInternal;
            }
            imageButton2.setLayoutParams(imageButtomHyShapeButtonLayoutParams);
        }
    }

    /**
     * Behaves like setButtonText but also attaches the listener. When the text is empty the
     * listener is not set, and an existing button is only hidden.
     */
    public final void setButtonTextAndListener(String buttonText, OnClickListener listener) {
        HeyShapeButton shapeButton2 = getShapeButtonInternal();
        if (TextUtils.isEmpty(buttonText)) {
            if (shapeButton2 != null) {
                shapeButton2.setVisibility(View.GONE);
            }
            return;
        }
        if (shapeButton2 == null) {
            shapeButton2 = inflateShapeButton();
        }
        shapeButton2.setTypeface(typeface);
        shapeButton2.setText(buttonText);
        shapeButton2.setOnClickListener(listener);
        shapeButton2.setVisibility(View.VISIBLE);
        applyStyle();
    }

    /**
     * The listener is attached only when a drawable is given; a null drawable hides an existing
     * image button and leaves its old listener in place.
     */
    public final void setImageButtonAndListener(Drawable drawable, OnClickListener listener) {
        HeyImageButton imageButton2 = getImageButtonInternal();
        if (drawable == null) {
            if (imageButton2 != null) {
                imageButton2.setVisibility(View.GONE);
            }
            return;
        }
        if (imageButton2 == null) {
            imageButton2 = inflateImageButton();
        }
        imageButton2.setImageDrawable(drawable);
        imageButton2.setOnClickListener(listener);
        imageButton2.setVisibility(View.VISIBLE);
        applyStyle();
    }

    /**
     * Applied immediately and remembered, so applyStyle keeps this size instead of the attribute
     * size.
     */
    public void setContentTextSize(int sizePx) {
        contentTextSize = sizePx;
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    public void setSummaryTextSize(int sizePx) {
        summaryTextSize = sizePx;
        summaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    /**
     * Only stored; nothing restyles until the next setter that calls applyStyle.
     */
    public void setStyleType(int styleType2) {
        styleType = styleType2;
    }

    /**
     * Unlike the Drawable overload, this one has no hide case: any id is shown and then restyled.
     */
    public void setIcon(int drawable) {
        iconView.setImageResource(drawable);
        iconView.setVisibility(View.VISIBLE);
        applyStyle();
    }

    public void setImageButton(int imageBtn) {
        HeyImageButton imageButton2 = getImageButtonInternal();
        // -1 is the hide value for this overload; any other value is loaded as a drawable
        // resource.
        if (imageBtn == -1) {
            if (imageButton2 != null) {
                imageButton2.setVisibility(View.GONE);
            }
            return;
        }
        if (imageButton2 == null) {
            imageButton2 = inflateImageButton();
        }
        imageButton2.setImageResource(imageBtn);
        imageButton2.setVisibility(View.VISIBLE);
        applyStyle();
    }

    public void setButtonText(int textId) {
        HeyShapeButton shapeButton2 = getShapeButtonInternal();
        // As with the image-button overload, -1 hides an existing button, and any other value is
        // resolved as a string resource by setText.
        if (textId == -1) {
            if (shapeButton2 != null) {
                shapeButton2.setVisibility(View.GONE);
            }
            return;
        }
        if (shapeButton2 == null) {
            shapeButton2 = inflateShapeButton();
        }
        shapeButton2.setTypeface(typeface);
        shapeButton2.setText(textId);
        shapeButton2.setVisibility(View.VISIBLE);
        applyStyle();
    }
}
