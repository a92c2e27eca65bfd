package viewmodel

import app.common.pool.Resource
import com.lorberia.browser.data.db.entity.SearchEngine
import com.lorberia.browser.module.setting.data.SettingSearchEnginesBean
import com.lorberia.browser.module.setting.ui.BrowserSettingSingleActivity

/**
 * Shows the loaded search engines in the one-choice list: each stored engine becomes a row after
 * the title, the default one marked. An empty table or an error leaves the list as it is.
 */
class AddLabelAction(private val activity: BrowserSettingSingleActivity) : (Resource<List<SearchEngine>>) -> Unit {
    override fun invoke(resource: Resource<List<SearchEngine>>) {
        val engines = resource.data ?: return
        for (engine in engines) {
            activity.items.add(SettingSearchEnginesBean(engine.id, engine.iconUrl, engine.name, engine.searchEngine, engine.isDefault))
        }
        activity.refreshData(activity.items)
    }
}
