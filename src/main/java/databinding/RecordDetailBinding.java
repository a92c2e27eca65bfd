package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.heytap.wearable.support.widget.HeyShapeButton;

/**
 * View binding of bs_activity_browser_record_details; progress and size may be absent (null), the
 * title views are looked up from the root.
 */
public final class RecordDetailBinding {
    public final View root;
    public final ProgressBar progress;
    public final TextView size;
    public final TextView status;
    public final TextView text;
    public final HeyShapeButton deleteButton;
    public final HeyShapeButton installButton;

    public RecordDetailBinding(View root, ProgressBar progress, TextView size, TextView status, TextView text,
            HeyShapeButton deleteButton, HeyShapeButton installButton) {
        this.root = root;
        this.progress = progress;
        this.size = size;
        this.status = status;
        this.text = text;
        this.deleteButton = deleteButton;
        this.installButton = installButton;
    }
}
