package binding;

import android.widget.RelativeLayout;

import com.lorberia.browser.common.widget.HeyGridView;

/**
 * View binding of bs_activity_main: the root and the label grid; the title views and the search
 * field are looked up from the root.
 */
public final class BrowserMainBinding {
    public final RelativeLayout root;
    public final HeyGridView labelGridView;

    public BrowserMainBinding(RelativeLayout root, HeyGridView labelGridView) {
        this.root = root;
        this.labelGridView = labelGridView;
    }
}
