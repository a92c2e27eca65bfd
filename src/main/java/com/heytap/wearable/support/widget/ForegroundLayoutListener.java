/*
 * Chooses a foreground drawable for a list item once the item has been laid out and its height is
 * known. Mode 0 treats the layout as a SingleBaseItem, and any other mode treats it as a
 * ClickableBaseItem. Each branch unregisters the item's layoutListener, picks a drawable by pixel
 * height, makes it fully transparent and installs it as the item's foreground.
 */
package com.heytap.wearable.support.widget;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.lorberia.browser.R;

public final class ForegroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Selects the branch in onGlobalLayout. The wrapped layout must be a SingleBaseItem for 0 and
     * a ClickableBaseItem for any other value, or the cast fails.
     */
    public final int mode;
    public final LinearLayout layout;

    public ForegroundLayoutListener(LinearLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                SingleBaseItem baseItem = (SingleBaseItem) this.layout;
                // Removing the item's layoutListener here keeps the selection from repeating on
                // later layout passes.
                baseItem.getViewTreeObserver().removeOnGlobalLayoutListener(baseItem.layoutListener);
                Drawable foreground;
                int height = baseItem.getHeight();
                // Thresholds are in pixels: a height of 200 gives fg_180, 160 gives fg_150, and
                // 120 falls through to the default drawable.
                if (height >= 180) {
                    foreground = baseItem.getResources().getDrawable(R.drawable.hey_base_item_fg_180);
                } else if (height >= 150) {
                    foreground = baseItem.getResources().getDrawable(R.drawable.hey_base_item_fg_150);
                } else {
                    foreground = baseItem.getResources().getDrawable(R.drawable.hey_base_item_fg);
                }
                // With alpha 0 the foreground draws nothing until its alpha is raised.
                foreground.setAlpha(0);
                baseItem.setForeground(foreground);
                return;
            default:
                ClickableBaseItem baseItemM = (ClickableBaseItem) this.layout;
                baseItemM.getViewTreeObserver().removeOnGlobalLayoutListener(baseItemM.layoutListener);
                Drawable foregroundM;
                int height2 = baseItemM.getHeight();
                if (height2 >= 180) {
                    foregroundM = baseItemM.getResources().getDrawable(R.drawable.hey_base_item_fg_180);
                } else if (height2 >= 150) {
                    foregroundM = baseItemM.getResources().getDrawable(R.drawable.hey_base_item_fg_150);
                } else {
                    foregroundM = baseItemM.getResources().getDrawable(R.drawable.hey_base_item_fg);
                }
                foregroundM.setAlpha(0);
                baseItemM.setForeground(foregroundM);
                return;
        }
    }
}
