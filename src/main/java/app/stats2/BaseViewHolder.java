/*
 * Base holder for list rows. Subclasses override bind to draw their bean and setPositionCallback
 * to report a chosen position; both do nothing by default.
 */
package app.stats2;

import android.view.View;

import androidx.annotation.NonNull;

import com.heytap.wearable.support.recycler.widget.RecyclerView;
import com.lorberia.browser.base.IBean;

/**
 * @Desc 绑定单个IBean的ViewHolder基类
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(IBean iBean) {}

    public interface PositionCallback {
        void onSelected(int position);
    }

    public void setPositionCallback(PositionCallback callback) {}

}
