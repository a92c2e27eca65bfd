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
        // position must index into the adapter's beans; if the adapter or its list is null, both
        // branches are skipped but the navigation at the end still runs.
        val baseBean: IBean? = activity.adapter?.beans?.get(position)
        AppLog.debug("BrowserSettingSingleActivity", "[onItemClick] pos:" + position + ", bean:" + baseBean)
        if (baseBean != null) {
            // Type 7 rows are search-engine choices; any other clicked row must be a
            // SettingScreenOffTimeBean or the cast throws.
            if (baseBean.itemType == 7) {
                updateSearchEngineSetting((baseBean as SettingSearchEnginesBean).name)
                val adapter = activity.adapter
                if (adapter != null) {
                    val beans = adapter.beans
                    if (beans != null) {
                        // The rebuilt list keeps only type 2 and type 7 rows, in their original
                        // order; rows of any other type drop off the screen.
                        val beanList = ArrayList<IBean>()
                        val arrayList = ArrayList<SearchEngine>()
                        var i2 = 0
                        val size = beans.size
                        while (i2 < size) {
                            if (beans[i2].itemType == 2) {
                                beanList.add(beans[i2])
                            }
                            if (beans[i2].itemType == 7) {
                                val `bean` = beans[i2] as SettingSearchEnginesBean
                                // Exactly one engine, the clicked one, ends up flagged default;
                                // clicking position 3 clears the flag on every other engine.
                                `bean`.isDefault = i2 == position
                                beanList.add(`bean`)
                                arrayList.add(
                                    SearchEngine(`bean`.id, `bean`.name, `bean`.iconUrl, `bean`.searchEngine, `bean`.isDefault)
                                )
                            }
                            if (i2 == position) {
                                BrowserSettings.httpDefaultSearchEngineName = (beans[i2] as SettingSearchEnginesBean).name
                                BrowserSettings.httpDefaultSearchEngineUrl = (beans[i2] as SettingSearchEnginesBean).searchEngine
                            }
                            i2++
                        }
                        val viewModel = activity.viewModel
                        // arrayList carries every engine with its new flag, so the repository
                        // receives the full set, not just the changed row.
                        viewModel.viewModelScope.launch {
                            viewModel.repository.updateSearchEngines(arrayList)
                        }
                        // This refresh runs as soon as launch returns, without waiting for the
                        // repository write.
                        activity.refreshData(beanList)
                    }
                }
            } else {
                updateScreenOnTimeSetting((baseBean as SettingScreenOffTimeBean).title)
                val adapter2 = activity.adapter
                if (adapter2 != null) {
                    val beans2 = adapter2.beans
                    if (beans2 != null) {
                        val beanList2 = ArrayList<IBean>()
                        var i4 = 0
                        val size2 = beans2.size
                        while (i4 < size2) {
                            if (beans2[i4].itemType == 2) {
                                beanList2.add(beans2[i4])
                            }
                            // Same single-selection rule as the engines: only the clicked type 8
                            // row stays checked.
                            if (beans2[i4].itemType == 8) {
                                (beans2[i4] as SettingScreenOffTimeBean).checked = i4 == position
                                beanList2.add(beans2[i4])
                            }
                            if (i4 == position) {
                                // The stored value is the bean's id, while the statistics event
                                // above sent its title.
                                BrowserSettings.screenOffTime = (beans2[i4] as SettingScreenOffTimeBean).id
                            }
                            i4++
                        }
                        activity.refreshData(beanList2)
                    }
                }
            }
        }
        ToastUtil.finishWithResult(
            activity,
            BrowserSettingActivity::class.java,
            100,
            null as Bundle?
        )
    }

    private fun updateSearchEngineSetting(searchEngineType: String) {
        AppLog.debug("BrowserStatisticsManager", "[updateSearchEngineSetting] searchEngineType:$searchEngineType")
        val hashMap = HashMap<String, String>()
        hashMap["search_engin_type"] = searchEngineType
        sendData(AppContextHolder.context, "10004", hashMap)
    }

    private fun updateScreenOnTimeSetting(time: String) {
        AppLog.debug("BrowserStatisticsManager", "[updateScreenOnTimeSetting] time:$time")
        val hashMap = HashMap<String, String>()
        hashMap["keep_screen_on_time"] = time
        sendData(AppContextHolder.context, "10003", hashMap)
    }

    private fun sendData(context: Context, str: String, hashMap: HashMap<String, String>) {
        AppLog.debug("BrowserStatisticsManager", "[sendData] eventId:$str")
        try {
            // Statistics are only uploaded when an app id is configured
            if (!TextUtils.isEmpty("YOUR_STATS_APP_ID")) {
                // The upload runs on the shared executor so the click handler does not wait for
                // it; a rejected task is swallowed by the catch below.
                ExecutorHolder.executor.execute(StatsUploadTask(context, str, hashMap))
            }
        } catch (e: Exception) {
            // Upload failures are ignored
        }
    }
}
