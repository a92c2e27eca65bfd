package a5;

import android.widget.LinearLayout;

/**
 * View binding of the web menu screen (bs_activity_browser_menu): only the root is kept.
 */
public final class MenuBinding {
    public final LinearLayout root;

    public MenuBinding(LinearLayout root) {
        this.root = root;
    }
}
