package a5;

import android.widget.LinearLayout;

import com.heytap.wearable.support.recycler.widget.RecyclerView;

/**
 * View binding of bs_activity_browser_setting_record: the list and the view shown when it is
 * empty; the title views are looked up from the root.
 */
public final class RecordBinding {
    public final LinearLayout root;
    public final LinearLayout linerEmpty;
    public final RecyclerView recyclerView;

    public RecordBinding(LinearLayout root, LinearLayout linerEmpty, RecyclerView recyclerView) {
        this.root = root;
        this.linerEmpty = linerEmpty;
        this.recyclerView = recyclerView;
    }
}
