package view;

import android.view.View;

/**
 * Layout helpers for the screens' scrolling lists.
 */
public final class GridViewUtils {
    private GridViewUtils() {
    }

    /**
     * Sets the top padding to the given pixels, keeping the other paddings, so a list's first row
     * starts below the title bar and scrolls under it.
     */
    public static void setTopPadding(View view, float px) {
        view.setPadding(view.getPaddingLeft(), (int) px, view.getPaddingRight(), view.getPaddingBottom());
    }
}
