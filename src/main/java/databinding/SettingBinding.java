/*
 * Holds the views of either settings layout in one class, and which constructor built it tells
 * which fields are set. Because every field is final, each constructor assigns all of them and
 * sets the other layout's fields to null. Code that reads a field must therefore know which layout
 * was bound, or check that field for null first.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.wearable.support.recycler.widget.RecyclerView;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;

/**
 * View binding of the settings screens. bs_activity_browser_setting (the settings list) fills the
 * rows and their summaries; bs_activity_browser_setting_single (the one-choice list) fills the
 * title bar and the list. The fields of the other layout stay null.
 */
public final class SettingBinding {
    public final LinearLayout root;
    public final HeySingleDefaultItem about;
    public final HeySingleDefaultItem clearCache;
    public final HeySingleDefaultItem record;
    public final HeySingleDefaultItem screenOffTime;
    public final HeySingleDefaultItem searchEngines;
    public final FrameLayout searchEngineLayout;
    public final TextView screenOffTimeSub;
    public final TextView searchEngineSub;
    /** Null when the layout has no title bar. */
    public final SettingTitleBarBinding titleBarBinding;
    public final RecyclerView recyclerView;

    /**
     * For the settings list: stores the five rows, the search engine frame and the two summary
     * texts; titleBarBinding and recyclerView become null.
     */
    public SettingBinding(LinearLayout root, HeySingleDefaultItem about, HeySingleDefaultItem clearCache,
            HeySingleDefaultItem record, HeySingleDefaultItem screenOffTime, HeySingleDefaultItem searchEngines,
            FrameLayout searchEngineLayout, TextView screenOffTimeSub, TextView searchEngineSub) {
        this.root = root;
        this.about = about;
        this.clearCache = clearCache;
        this.record = record;
        this.screenOffTime = screenOffTime;
        this.searchEngines = searchEngines;
        this.searchEngineLayout = searchEngineLayout;
        this.screenOffTimeSub = screenOffTimeSub;
        this.searchEngineSub = searchEngineSub;
        this.titleBarBinding = null;
        this.recyclerView = null;
    }

    /**
     * For the one-choice list: stores the title bar binding and the list; all eight settings-list
     * fields become null.
     */
    public SettingBinding(LinearLayout root, SettingTitleBarBinding titleBarBinding, RecyclerView recyclerView) {
        this.root = root;
        this.about = null;
        this.clearCache = null;
        this.record = null;
        this.screenOffTime = null;
        this.searchEngines = null;
        this.searchEngineLayout = null;
        this.screenOffTimeSub = null;
        this.searchEngineSub = null;
        this.titleBarBinding = titleBarBinding;
        this.recyclerView = recyclerView;
    }
}
