/*
 * Shows download records in a RecyclerView from its own list of DownloadItem, which setData
 * replaces wholesale and updateItem patches by download URL. onBindViewHolder derives each row's
 * status text, button label and button progress from the item's DownloadStatus. It also wires both
 * tap targets to the item bound there. The adapter only reports taps; the two callbacks decide
 * what a tap does.
 */
package setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.pool.DownloadButtonState;
import app.download.model.DownloadItem;

import com.lorberia.browser.R;
import com.oplus.wearable.support.widget.DownloadButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import w4.DownloadStatus;

/**
 * The download records list: one row per download with its name, status and a button that
 * cancels (ready or in progress), resumes (paused) or installs (completed). A tap on a row goes to
 * onItemClick, a tap on its button to onButtonClick.
 */
public final class DownloadRecordAdapter extends RecyclerView.Adapter<DownloadRecordAdapter.RecordHolder> {
    public final List<DownloadItem> items;
    public final Function1<Object, ?> onItemClick;
    public final Function1<Object, ?> onButtonClick;

    @SuppressWarnings("unchecked")
    public DownloadRecordAdapter(List<DownloadItem> items, Function1 onItemClick, Function1 onButtonClick) {
        this.items = items;
        this.onItemClick = onItemClick;
        this.onButtonClick = onButtonClick;
    }

    /** Shows a new list of records. */
    public void setData(List<DownloadItem> list) {
        // The list is changed in place; notifyDataSetChanged redraws every row, since no per-row
        // difference is worked out.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Redraws the row of the item's download with the item's state. */
    public void updateItem(DownloadItem item) {
        for (int i = 0; i < items.size(); i++) {
            // Rows match on downloadUrl, not on id. Only the first matching row is replaced, and
            // an item whose URL is in no row changes nothing.
            if (items.get(i).downloadUrl.equals(item.downloadUrl)) {
                items.set(i, item);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bs_item_download_record, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        DownloadItem item = items.get(position);
        Context context = holder.itemView.getContext();
        holder.name.setText(item.fileName);
        String status;
        String button;
        // progress starts as the item's percentage; only the completed branch replaces it.
        float progress = item.progress;
        if (item.status == DownloadStatus.DOWNLOAD_PROGRESS) {
            // For example, progress 45 gives the progress string followed by " 45%".
            status = context.getString(R.string.bs_record_download_progress) + " " + item.progress + "%";
            button = context.getString(R.string.bs_record_button_cancel);
        } else if (item.status == DownloadStatus.DOWNLOAD_READY) {
            status = context.getString(R.string.bs_record_download_ready);
            button = context.getString(R.string.bs_record_button_cancel);
        } else if (item.status == DownloadStatus.DOWNLOAD_PAUSE) {
            status = context.getString(R.string.bs_record_download_paused) + " " + item.progress + "%";
            button = context.getString(R.string.bs_record_button_resume);
        } else {
            status = context.getString(R.string.bs_record_download_completed);
            button = context.getString(R.string.bs_record_button_install);
            // Completed rows pass -1 to the button instead of the item's percentage.
            progress = -1f;
        }
        holder.status.setText(status);
        // 0xFFFFFFFF is opaque white in ARGB.
        holder.button.updateState(new DownloadButtonState(item.id, true, button, 0xFFFFFFFF, progress));
        // Both listeners are set on every bind, so a recycled holder reports the item now at its
        // position rather than the one it showed before.
        holder.itemView.setOnClickListener(v -> onItemClick.invoke(item));
        holder.button.setOnClickListener(v -> onButtonClick.invoke(item));
    }

    /**
     * Looks up its three views once, when the row is created, so later binds do not search the
     * view tree.
     */
    public static final class RecordHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView status;
        public final DownloadButton button;

        public RecordHolder(View view) {
            super(view);
            name = view.findViewById(R.id.bs_record_item_text);
            status = view.findViewById(R.id.bs_record_item_status);
            button = view.findViewById(R.id.bs_record_item_button);
        }
    }
}
