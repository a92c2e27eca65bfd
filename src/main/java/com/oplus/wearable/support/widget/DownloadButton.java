package com.oplus.wearable.support.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lorberia.browser.R;

import app.common.pool.DownloadButtonState;

import browser.widget.DownloadButtonView;
import browser.widget.HasId;

/**
 * A download button that shows the text, color and progress of an item.
 */
public final class DownloadButton extends DownloadButtonView {

    /**
     * Constructs a new downloading button with the specified context and attributes.
     *
     * @param context The Android context in which this view will be used
     * @param attrs Optional attributes set specified in XML layout files
     */
    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Updates the state of this downloading button based on the specified item.
     *
     * If the item has the same id as the one shown before, a text change is animated and the
     * progress target is moved; otherwise the progress is set at once without animation.
     *
     * @param state The state containing updated task information
     */
    public final void updateState(DownloadButtonState state) {
        HasId previousItem;
        // Must be read before the tag is replaced below, or every update would look like the same
        // task.
        Object tag = this.getTag(R.id.heyDownloadButton);
        if (tag instanceof HasId) {
            previousItem = (HasId) tag;
        } else {
            previousItem = null;
        }
        // A missing or non-HasId tag counts as a different task, so progress jumps without
        // animation.
        boolean isSameDownloadTask = previousItem != null && previousItem.getId() == state.itemId;
        this.setTag(R.id.heyDownloadButton, state);
        // Must run before dimmed is recomputed, which reads the click state.
        this.setEnableClick(state.clickable);
        String label = state.label;
        int type = state.textColor;
        float progress = state.progress;
        if (isSameDownloadTask) {
            if (!TextUtils.equals(label, defaultText)) {
                text = defaultText;
                textColor = defaultTextColor;
                // Captures the dimmed state of the old text before dimmed is recomputed, so the
                // animation starts from the previous look.
                highlighted = dimmed;
                animating = true;
                // Zero marks the animation as not yet timed.
                animationStartTime = 0L;
            }
            if (progress != rippleTarget) {
                rippleTarget = progress;
            }
        } else {
            // A new task cancels any running text animation and places both progress values at the
            // target without easing.
            this.animating = false;
            rippleTarget = progress;
            rippleProgress = progress;
        }
        this.dimmed = !enableClick;
        defaultText = label;
        defaultTextColor = type;
        // postInvalidate may be called from any thread; the redraw happens on the UI thread.
        this.postInvalidate();
    }
}
