/*
 * Backs the one-choice settings list with a list of IBean rows. getItemViewType passes the bean's
 * itemType through, and onCreateViewHolder picks a layout for it. onBindViewHolder gives each
 * holder the current click callback before binding the bean. A tap travels from ChoiceHolder's
 * item view to that callback as the row's position.
 */
package setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.heytap.wearable.support.recycler.widget.RecyclerView;
import com.lorberia.browser.R;
import com.lorberia.browser.base.IBean;
import com.lorberia.browser.module.setting.data.MainTitleBean;
import com.lorberia.browser.module.setting.data.SettingScreenOffTimeBean;
import com.lorberia.browser.module.setting.data.SettingScreenOffTimeRemarkBean;
import com.lorberia.browser.module.setting.data.SettingSearchEnginesBean;

import java.util.ArrayList;
import java.util.List;

import app.stats2.BaseViewHolder;

/**
 * Rows of the one-choice settings list, by the bean's item type: 2 a title, 6 a remark, 7 a search
 * engine, 8 a screen-off time. A tap on an option (7 or 8) is reported with its position.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<IBean> beans;
    private BaseViewHolder.PositionCallback onItemClickListener;

    public void setOnItemClickListener(BaseViewHolder.PositionCallback listener) {
        this.onItemClickListener = listener;
    }

    public void setData(ArrayList<IBean> list) {
        // Stores the list without notifying RecyclerView, so the rows change only once
        // fastScrollerConfig runs.
        this.beans = list;
    }

    /** Shows the data set last. */
    public void fastScrollerConfig() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as empty.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return beans.get(position).itemType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2) {
            return new TextHolder(inflater.inflate(R.layout.bs_item_setting_title, parent, false));
        }
        if (viewType == 6) {
            return new TextHolder(inflater.inflate(R.layout.bs_item_setting_remark, parent, false));
        }
        // Any type other than 2 or 6, not only 7 and 8, gets the choice layout.
        return new ChoiceHolder(inflater.inflate(R.layout.bs_item_setting_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Set on every bind, so a holder created before setOnItemClickListener still picks up the
        // latest listener.
        holder.setPositionCallback(onItemClickListener);
        holder.bind(beans.get(position));
    }

    /** A title (type 2) or a remark (type 6). */
    static final class TextHolder extends BaseViewHolder {
        TextHolder(View itemView) {
            super(itemView);
        }

        /**
         * Any bean that is not a MainTitleBean is cast to SettingScreenOffTimeRemarkBean, so a
         * type 2 or 6 row must hold one of these two, or the cast throws ClassCastException.
         */
        @Override
        public void bind(IBean iBean) {
            ((TextView) itemView).setText(iBean instanceof MainTitleBean
                    ? ((MainTitleBean) iBean).title : ((SettingScreenOffTimeRemarkBean) iBean).text);
        }
    }

    /** A search engine (type 7, with its icon) or a screen-off time (type 8), marked when chosen. */
    static final class ChoiceHolder extends BaseViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final RadioButton checked;
        private PositionCallback callback;

        ChoiceHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.bsIvSettingIcon);
            name = itemView.findViewById(R.id.bsTvSettingName);
            checked = itemView.findViewById(R.id.bsRbSettingChecked);
            // The listener is set once, and the position is read at tap time. A row that has moved
            // therefore reports where it is now, and a tap while the row has no adapter position
            // is dropped.
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (callback != null && position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    callback.onSelected(position);
                }
            });
        }

        @Override
        public void setPositionCallback(PositionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void bind(IBean iBean) {
            // Any bean that is not a SettingSearchEnginesBean is cast to SettingScreenOffTimeBean.
            if (iBean instanceof SettingSearchEnginesBean) {
                SettingSearchEnginesBean engine = (SettingSearchEnginesBean) iBean;
                // Visibility is set in both branches, so the row shows correctly whatever an
                // earlier bind of this holder left behind.
                icon.setVisibility(View.VISIBLE);
                // Glide loads the icon into the view; dontAnimate turns off its transition and
                // fitCenter scales the image to fit.
                Glide.with(icon).load(engine.iconUrl).dontAnimate().fitCenter().into(icon);
                name.setText(engine.name);
                checked.setChecked(engine.isDefault);
            } else {
                SettingScreenOffTimeBean time = (SettingScreenOffTimeBean) iBean;
                icon.setVisibility(View.GONE);
                name.setText(time.title);
                checked.setChecked(time.checked);
            }
        }
    }
}
