/*
 * Shows one settings list page, filled in one of two ways chosen by the "bs_key_settings_type"
 * extra. For "bs_type_search_engines" it observes the view model's searchEngines and asks it to
 * load them. For any other type it takes a ready list of IBean items from the
 * "bs_key_settings_data" extra and passes it to refreshData. The view model is obtained through
 * ViewModelLazy, using three small helper classes that return this activity's ViewModelStore,
 * default factory and default creation extras.
 */
package com.lorberia.browser.module.setting.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelLazy
import com.heytap.wearable.support.recycler.widget.LinearLayoutManager
import com.lorberia.browser.R
import com.lorberia.browser.base.IBean
import com.lorberia.browser.module.setting.data.MainTitleBean
import app.util.AppContextHolder
import app.util.AppUtils
import databinding.SettingBinding
import app.log.AppLog
import setting.SettingsAdapter
import app.stats2.PageStayActivity
import view.GridViewUtils
import viewmodel.AddLabelAction
import app.browser.setting.SearchEngineViewModel
import app.browser.setting.SettingItemClickHandler

class BrowserSettingSingleActivity : PageStayActivity() {

    companion object {
        private const val TAG = "BrowserSettingSingleActivity"
    }

    private val binding: SettingBinding by lazy(SettingActivityViewBinder(this))
    /**
     * Created on first access and kept in this activity's ViewModelStore, so it survives
     * configuration changes.
     */
    val viewModel by ViewModelLazy(SearchEngineViewModel::class, SettingActivityViewModelStore(this), SettingActivityViewModelFactory(this), SettingActivityBackDispatcher(this))
    val items = arrayListOf<IBean>()
    private val tempItems = arrayListOf<Any>()
    var adapter: SettingsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The adapter is created only when none is set yet, and the click handler is attached on
        // every onCreate.
        if (null == adapter) adapter = SettingsAdapter()
        adapter?.setOnItemClickListener(SettingItemClickHandler(this))
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // The top padding equals the title bar height, so the first row starts below the bar.
            GridViewUtils.setTopPadding(this, AppContextHolder.getContext().resources.getDimension(R.dimen.hey_title_bar_height))
            itemAnimator = null
            adapter = this@BrowserSettingSingleActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }
        val extras = intent.extras
        if (null != extras) {
            val type = extras.getString("bs_key_settings_type")
            if ("bs_type_search_engines" == type) {
                val title = getString(R.string.str_bs_setting_search_engines)
                items.add(MainTitleBean(title))
                // The observer is registered before loading starts, so search engine results that
                // arrive are handed to AddLabelAction.
                AppContextHolder.observe(this@BrowserSettingSingleActivity, viewModel.searchEngines, AddLabelAction(this@BrowserSettingSingleActivity))
                AppLog.debug(TAG, "[loadSearchEngines] ")
                viewModel.loadSearchEngines()
            } else {
                // A missing data extra gives null; refreshData then only logs and leaves the list
                // and title bar unchanged.
                refreshData(extras.getParcelableArrayList("bs_key_settings_data"))
            }
        }
    }

    fun refreshData(newData: ArrayList<IBean>?) {
        AppLog.debug(TAG, "[refreshData] newData:${newData?.size}")
        var title = ""
        // The first title item is moved from the list into the title bar
        if (!AppUtils.isScreenRound && newData != null) {
            for (idx in newData.indices) {
                if (newData[idx].itemType == 2) {
                    title = (newData[idx] as MainTitleBean).title
                    // Stopping right after the removal avoids reading indices that shifted, and
                    // only the first title item moves.
                    newData.removeAt(idx)
                    break
                }
            }
        }
        // The title bar is made visible only when a title was found and the layout includes the
        // bar.
        if (title.isNotEmpty()) {
            binding.titleBarBinding?.apply {
               root.visibility = View.VISIBLE
               titleBar.run {
                   setTitle(title)
                   setBackClickListener({ finish() }, this@BrowserSettingSingleActivity)
               }
            }
        }
        if (null != newData) {
            adapter?.run {
                setData(newData)
                this.fastScrollerConfig()
            }
        }
    }
}
