package app.browser

import androidx.lifecycle.lifecycleScope
import app.browser.repository.LabelRepository
import app.common.pool.DataResult
import app.common.pool.Resource
import app.log.AppLog
import com.heytap.wearable.support.widget.HeyShapeButton
import com.lorberia.browser.R
import com.lorberia.browser.module.web.ui.BrowserMenuActivity
import kotlinx.coroutines.launch

/**
 * The phone changed the labels while the menu is open: the page ("url" extra) is looked up again
 * and the add/remove entry follows.
 */
class MenuResultHandler(private val activity: BrowserMenuActivity) : (DataResult<Boolean>) -> Unit {
    override fun invoke(result: DataResult<Boolean>) {
        val url = activity.intent.getStringExtra("url") ?: return
        activity.lifecycleScope.launch {
            val label = LabelRepository().getBrowserLabelByUrl(url)
            activity.isCollectLabel = label is Resource.Success && label.data != null
            AppLog.debug("BrowserMenuActivity", "[onPhoneLabelResult] isCollectLabel:${activity.isCollectLabel}")
            activity.binding.root.findViewById<HeyShapeButton>(R.id.btBsAddLabel)
                .setText(if (activity.isCollectLabel) R.string.str_bs_label_remove else R.string.str_bs_label_add)
        }
    }
}
