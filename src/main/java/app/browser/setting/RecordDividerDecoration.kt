/*
 * Spaces the record list rows: every row gets the divider dimension as its top offset and also as
 * its bottom offset, except the last row, which takes a separate bottom dimension.
 */
package app.browser.setting

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.browser.R
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity

class RecordDividerDecoration(private val activity: BrowserSettingRecordActivity) :
    RecyclerView.ItemDecoration() {
    private val dividerTop = activity.resources.getDimensionPixelSize(R.dimen.bs_record_item_divider_h)
    private val dividerBottom = activity.resources.getDimensionPixelSize(R.dimen.bs_record_item_divider_bottom)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Uses the layout position against the activity adapter's count, so with 5 items only
        // position 4 gets the bottom dimension.
        val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).getViewLayoutPosition()
        if (itemPosition == activity.adapter.getItemCount() - 1) {
            outRect.set(0, this.dividerTop, 0, this.dividerBottom)
        } else {
            outRect.set(0, this.dividerTop, 0, this.dividerTop)
        }
    }
}
