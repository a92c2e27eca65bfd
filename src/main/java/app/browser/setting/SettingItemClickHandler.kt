/*
 * Handles a tap in the single-choice settings list. A tapped search engine bean becomes the only
 * default; its name and URL go into BrowserSettings, the full engine set goes to the repository,
 * and the list is redrawn. Any other bean is treated as a screen-off-time option, stored by id and
 * redrawn the same way. Both paths report the choice to the stats upload before touching the
 * adapter, and every tap ends with finishWithResult.
 */
package app.browser.setting

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.browser.core.BrowserSettings.INSTANCE as BrowserSettings
import common.ToastUtil
import app.log.AppLog
import app.stats.ExecutorHolder
import app.stats.StatsUploadTask
import app.stats2.BaseViewHolder
import app.util.AppContextHolder
import com.lorberia.browser.base.IBean
import com.lorberia.browser.data.db.entity.SearchEngine
import com.lorberia.browser.module.setting.data.SettingScreenOffTimeBean
import com.lorberia.browser.module.setting.data.SettingSearchEnginesBean
import com.lorberia.browser.module.setting.ui.BrowserSettingActivity
import com.lorberia.browser.module.setting.ui.BrowserSettingSingleActivity
import kotlinx.coroutines.launch
import java.util.HashMap

class SettingItemClickHandler(private val activity: BrowserSettingSingleActivity) :
    BaseViewHolder.PositionCallback {
    override fun onSelected(position: Int) {
        val baseBean: IBean? = activity.adapter?.beans?.get(position)
        AppLog.debug("BrowserSettingSingleActivity", "[onItemClick] pos:" + position + ", bean:" + baseBean)
        if (baseBean != null) {
            // Type 7 rows are search engines; the rebuilt list keeps only type 2 and type 7 rows,
            // so rows of any other type drop out on refresh.
            if (baseBean.itemType == 7) {
                updateSearchEngineSetting((baseBean as SettingSearchEnginesBean).name)
                val adapter = activity.adapter
                if (adapter != null) {
                    val beans = adapter.beans
                    if (beans != null) {
                        val beanList = ArrayList<IBean>()
                        val engines = ArrayList<SearchEngine>()
                        var index = 0
                        val size = beans.size
                        while (index < size) {
                            if (beans[index].itemType == 2) {
                                beanList.add(beans[index])
                            }
                            if (beans[index].itemType == 7) {
                                val `bean` = beans[index] as SettingSearchEnginesBean
                                // Only the tapped engine ends up default: with type 7 rows at
                                // indexes 1 and 2 and position 2, index 1 becomes false and index
                                // 2 true.
                                `bean`.isDefault = index == position
                                beanList.add(`bean`)
                                engines.add(
                                    SearchEngine(`bean`.id, `bean`.name, `bean`.iconUrl, `bean`.searchEngine, `bean`.isDefault)
                                )
                            }
                            // The tapped row already passed the type 7 check, so these casts match
                            // it.
                            if (index == position) {
                                BrowserSettings.httpDefaultSearchEngineName = (beans[index] as SettingSearchEnginesBean).name
                                BrowserSettings.httpDefaultSearchEngineUrl = (beans[index] as SettingSearchEnginesBean).searchEngine
                            }
                            index++
                        }
                        val viewModel = activity.viewModel
                        // engines carries every engine with its new flag, so the repository
                        // receives the full set, not just the changed row.
                        viewModel.viewModelScope.launch {
                            viewModel.repository.updateSearchEngines(engines)
                        }
                        // The launch does not block, so the list is redrawn from the updated beans
                        // without waiting for the repository write.
                        activity.refreshData(beanList)
                    }
                }
            } else {
                updateScreenOnTimeSetting((baseBean as SettingScreenOffTimeBean).title)
                val adapter = activity.adapter
                if (adapter != null) {
                    val beans = adapter.beans
                    if (beans != null) {
                        val beanList = ArrayList<IBean>()
                        var index = 0
                        val size = beans.size
                        while (index < size) {
                            if (beans[index].itemType == 2) {
                                beanList.add(beans[index])
                            }
                            // Type 8 rows are screen-off options; checked stays true only on the
                            // tapped one, clearing any earlier choice.
                            if (beans[index].itemType == 8) {
                                (beans[index] as SettingScreenOffTimeBean).checked = index == position
                                beanList.add(beans[index])
                            }
                            if (index == position) {
                                BrowserSettings.screenOffTime = (beans[index] as SettingScreenOffTimeBean).id
                            }
                            index++
                        }
                        activity.refreshData(beanList)
                    }
                }
            }
        }
        // Reached after every tap, including when no bean exists at position, with result code 100
        // and no bundle.
        ToastUtil.finishWithResult(
            activity,
            BrowserSettingActivity::class.java,
            100,
            null as Bundle?
        )
    }

    /**
     * Reports the engine name before any adapter check, so the event is sent even when the adapter
     * or its beans are null.
     */
    private fun updateSearchEngineSetting(searchEngineType: String) {
        AppLog.debug("BrowserStatisticsManager", "[updateSearchEngineSetting] searchEngineType:$searchEngineType")
        val hashMap = HashMap<String, String>()
        hashMap["search_engin_type"] = searchEngineType
        sendData(AppContextHolder.context, "10004", hashMap)
    }

    /**
     * Same reporting as for engines, keyed by keep_screen_on_time with the option's title.
     */
    private fun updateScreenOnTimeSetting(time: String) {
        AppLog.debug("BrowserStatisticsManager", "[updateScreenOnTimeSetting] time:$time")
        val hashMap = HashMap<String, String>()
        hashMap["keep_screen_on_time"] = time
        sendData(AppContextHolder.context, "10003", hashMap)
    }

    /**
     * Wraps the event id and map in a StatsUploadTask and hands it to ExecutorHolder.executor
     * rather than uploading inline.
     */
    private fun sendData(context: Context, eventId: String, hashMap: HashMap<String, String>) {
        AppLog.debug("BrowserStatisticsManager", "[sendData] eventId:$eventId")
        try {
            // Statistics are only uploaded when an app id is configured
            if (!TextUtils.isEmpty("YOUR_STATS_APP_ID")) {
                ExecutorHolder.executor.execute(StatsUploadTask(context, eventId, hashMap))
            }
        } catch (e: Exception) {
            // Upload failures are ignored
        }
    }
}
