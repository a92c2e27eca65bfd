package com.lorberia.browser.module.web.ui

import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import app.browser.MenuClickListener
import app.browser.oaf.BrowserOAFManager
import app.common.pool.DataResult
import com.heytap.wearable.support.widget.CustomToast
import com.lorberia.browser.R
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.BrowserLabel
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserMenuActivityTest {
    private val url = "https://docs.example/page"

    /** Opens the menu from the page's menu button, taps an entry and hands the result back. */
    private fun chooseFromMenu(activity: BrowserWebViewActivity, entry: Int, expectedText: Int? = null): String? {
        activity.view(R.id.bsMenuLayout).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val menu = Robolectric.buildActivity(BrowserMenuActivity::class.java, started.intent).setup().get()
        expectedText?.let { assertEquals(menu.getString(it), menu.findViewById<TextView>(R.id.btBsAddLabel).text.toString()) }
        menu.findViewById<TextView>(entry).performClick()
        assertTrue(menu.isFinishing)
        assertEquals(103, shadowOf(menu).resultCode)
        shadowOf(activity).receiveResult(started.intent, 103, shadowOf(menu).resultIntent)
        return shadowOf(menu).resultIntent.getStringExtra("menu_tag")
    }

    private fun openPage(): BrowserWebViewActivity {
        val activity = startWeb(url).get()
        activity.client.onPageStarted(activity.web, url, null)
        waitFor { activity.viewModel.requestResult.value != null }
        return activity
    }

    @Test
    fun menuAddsAndRemovesThePageAsBookmark() {
        val dao = BrowserDatabase.getInstance().browserLabelDao()
        dao.getByUrl(url)?.let { dao.deleteById(it.id) }
        val activity = openPage()
        assertFalse(activity.isInsertSuccess)

        assertEquals(MenuClickListener.TAG_ADD_LABEL, chooseFromMenu(activity, R.id.btBsAddLabel, R.string.str_bs_label_add))
        waitFor { dao.getByUrl(url) != null && activity.isInsertSuccess }
        assertEquals(url, dao.getByUrl(url)!!.labelUrl)

        // Stored once only: a second add of the same page is refused with its toast.
        val added = activity.viewModel.executeResult.value
        activity.isInsertSuccess = false
        chooseFromMenu(activity, R.id.btBsAddLabel, R.string.str_bs_label_add)
        waitFor { activity.viewModel.executeResult.value !== added }
        val toast = CustomToast.currentToast.view!!.findViewById<TextView>(R.id.hey_tv_toast)
        assertEquals("\u8be5\u4e66\u7b7e\u5df2\u6536\u85cf", toast.text.toString())

        activity.isInsertSuccess = true
        assertEquals(MenuClickListener.TAG_REMOVE_LABEL, chooseFromMenu(activity, R.id.btBsAddLabel, R.string.str_bs_label_remove))
        waitFor { dao.getByUrl(url) == null && !activity.isInsertSuccess }

        // Leaving tells home to refresh its grid.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(102, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("isNeedRefresh", false))
    }

    @Test
    fun menuReloadsOpensRecordsAndClosesThePage() {
        val activity = openPage()
        chooseFromMenu(activity, R.id.btBsWebReload)
        assertEquals(1, shadowOf(activity.web).reloadInvocations)
        chooseFromMenu(activity, R.id.btBsWebRecord)
        assertEquals(BrowserSettingRecordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.isFinishing)
        chooseFromMenu(activity, R.id.btBsWebClose)
        assertTrue(activity.isFinishing)
        assertEquals(102, shadowOf(activity).resultCode)
    }

    @Test
    fun openMenuFollowsBookmarksTheWatchGetsFromThePhone() {
        val dao = BrowserDatabase.getInstance().browserLabelDao()
        dao.getByUrl(url)?.let { dao.deleteById(it.id) }
        val intent = Intent().putExtra("is_collect_label", false).putExtra("url", url)
        val menu = Robolectric.buildActivity(BrowserMenuActivity::class.java, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), BrowserMenuActivity::class.java)).setup().get()
        val button = menu.findViewById<TextView>(R.id.btBsAddLabel)
        assertEquals(menu.getString(R.string.str_bs_label_add), button.text.toString())
        dao.insert(BrowserLabel(labelTitle = "Docs", labelUrl = url))
        BrowserOAFManager.resultLiveData.value = DataResult.DataResultSuccess(0, true)
        waitFor { menu.isCollectLabel }
        assertEquals(menu.getString(R.string.str_bs_label_remove), button.text.toString())
    }
}
