/*
 * Holds the clear-cache settings screen's root, its clear button and three check-box rows as final
 * fields, so screen code reads them directly. The constructor only stores the references it
 * receives; it inflates nothing and checks none for null.
 */
package a5;

import android.widget.LinearLayout;

import com.heytap.wearable.support.widget.HeyShapeButton;
import com.heytap.wearable.support.widget.HeySingleItemWithCheckBox;

/**
 * View binding of bs_activity_browser_setting_clear_cache; the title views are looked up from the
 * root.
 */
public final class ClearCacheBinding {
    public final LinearLayout root;
    public final HeyShapeButton clearButton;
    public final HeySingleItemWithCheckBox locationItem;
    public final HeySingleItemWithCheckBox cookieItem;
    public final HeySingleItemWithCheckBox imageVideoItem;

    /**
     * The three check-box rows share one type, so passing them in the wrong order still compiles.
     */
    public ClearCacheBinding(LinearLayout root, HeyShapeButton clearButton, HeySingleItemWithCheckBox locationItem,
            HeySingleItemWithCheckBox cookieItem, HeySingleItemWithCheckBox imageVideoItem) {
        this.root = root;
        this.clearButton = clearButton;
        this.locationItem = locationItem;
        this.cookieItem = cookieItem;
        this.imageVideoItem = imageVideoItem;
    }
}
