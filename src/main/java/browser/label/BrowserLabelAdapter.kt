/*
 * Feeds BrowserLabel rows to a list view, one per entry of labels, with a null list counting as
 * empty. getView inflates a row only when no recycled view is given, and it keeps the row's icon
 * and title views in a ViewHolder stored as the view's tag. The icon comes from a drawable name, a
 * file under the app's files directory, a URL loaded by Glide, or, when iconUrl is empty,
 * AppConfig.iconUrlOf(labelUrl).
 */
package browser.label

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.util.AppContextHolder
import com.bumptech.glide.Glide
import com.heytap.wearable.support.widget.HeyRoundImageAntiAlias
import com.lorberia.browser.R
import com.lorberia.browser.data.db.entity.BrowserLabel
import config.AppConfig

class BrowserLabelAdapter(private val context: Context) : BaseAdapter() {

    var labels: List<BrowserLabel>? = null

    private val inflaterLazy = lazy { LayoutInflater.from(context) }

    private val inflater by inflaterLazy

    /**
     * Forced here so the inflater exists from construction, not from the first getView.
     */
    init {
        // Create the inflater right away
        inflater
    }

    /**
     * Out-of-range positions give null rather than throwing, and getItemId then reports 0.
     */
    override fun getItem(position: Int): BrowserLabel? = labels?.getOrNull(position)

    override fun getCount(): Int = labels?.size ?: 0

    override fun getItemId(position: Int): Long = getItem(position)?.id ?: 0L

    @SuppressLint("InflateParams", "DiscouragedApi")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (null == convertView) {
            // A null parent means the layout's root layout params are not applied, which is why
            // InflateParams is suppressed.
            view = inflater.inflate(R.layout.bs_layout_main_label_item_content, null)
            holder = ViewHolder()
            holder.icon = view.findViewById(R.id.ivBrowserLabelIcon)
            holder.title = view.findViewById(R.id.tvBrowserLabelItemText)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // With labels null, the row is returned as inflated or recycled, without being bound.
        val item = labels?.get(position) ?: return view
        holder.title?.text = item.labelTitle
        if (item.iconUrl.isNotEmpty()) {
            // A load an earlier binding of a recycled row started would end over this icon.
            Glide.with(context).clear(holder.icon!!)
            if (item.iconUrl.startsWith("bs_ic")) {
                // The name is resolved as a drawable in this package. The default icon is used
                // when the lookup throws or finds no drawable of that name (id 0).
                var iconId = kotlin.runCatching {
                    context.resources.getIdentifier(item.iconUrl, "drawable", context.packageName)
                }.getOrNull()?.takeIf { it != 0 } ?: R.drawable.bs_ic_main_label_default_icon
                holder.icon?.setImageResource(iconId)
            } else if (item.iconUrl.startsWith(AppContextHolder.getContext().filesDir.absolutePath)) {
                // 存储的文件夹
                holder.icon?.setImageBitmap(BitmapFactory.decodeFile(item.iconUrl))
            } else {
                // Hardware bitmaps are disallowed so the loaded image is software-backed; there is
                // no transition animation, and the image is scaled to fit the view.
                Glide.with(context)
                    .asDrawable()
                    .load(item.iconUrl)
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .fitCenter()
                    .into(holder.icon!!)
            }
        } else {
            // Calling into() on the same view supersedes a load started by an earlier binding of
            // this row.
            Glide.with(context)
                .asDrawable()
                .load(AppConfig.iconUrlOf(item.labelUrl))
                .disallowHardwareConfig()
                .dontAnimate()
                .fitCenter()
                .into(holder.icon!!)

        }
        return view
    }

    inner class ViewHolder {
        var icon: HeyRoundImageAntiAlias? = null
        var title: TextView? = null
    }
}
