/*
 * Drives the in-page menu screen under Robolectric. Each test opens a web page activity and
 * presses its menu button, which starts the menu for a result. Because the shadow only records
 * that start, the test builds the menu activity from the recorded intent, taps an entry and feeds
 * the menu's result back to the page. The bookmark tests also check three other places: the label
 * table through the DAO, the label edits a connected phone receives, and the home grid after the
 * page returns. They share the label table and the static result live data, so they delete the
 * page's label first and remove every row they insert.
 */
package com.lorberia.browser.module.web.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.browser.MenuClickListener
import app.browser.core.BrowserSettings
import app.browser.oaf.BrowserOAFManager
import app.common.pool.DataResult
import com.heytap.wearable.support.widget.CustomToast
import com.lorberia.browser.R
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.BrowserLabel
import com.lorberia.browser.data.proto.Proto
import com.lorberia.browser.module.home.ui.BrowserMainActivity
import com.lorberia.browser.module.setting.ui.BrowserSettingRecordActivity
import com.oplus.wearable.support.oaf.PhoneLinkReset
import common.ConfigFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phone.CompanionPhone

@RunWith(RobolectricTestRunner::class)
class BrowserMenuActivityTest {
    /**
     * Both the page that is loaded and the key looked up in the label DAO, so the bookmark the
     * menu creates can be found by this value.
     */
    private val url = "https://docs.example/page"

    @Before
    fun resetPhoneLink() = PhoneLinkReset.reset()

    /** Opens the menu from the page's menu button, taps an entry and hands the result back. */
    private fun chooseFromMenu(activity: BrowserWebViewActivity, entry: Int, expectedText: Int? = null): String? {
        // The page starts the menu for a result, and the shadow records the intent without
        // launching anything, so the menu activity is built by hand from it.
        activity.view(R.id.bsMenuLayout).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val menu = Robolectric.buildActivity(BrowserMenuActivity::class.java, started.intent).setup().get()
        // When given, the add/remove button must show this string, which reveals whether the menu
        // sees the page as already bookmarked.
        expectedText?.let { assertEquals(menu.getString(it), menu.findViewById<TextView>(R.id.btBsAddLabel).text.toString()) }
        menu.findViewById<TextView>(entry).performClick()
        assertTrue(menu.isFinishing)
        // Every entry used here finishes the menu with 103. Handing that result and intent to the
        // page runs the page's handling of the choice.
        assertEquals(103, shadowOf(menu).resultCode)
        shadowOf(activity).receiveResult(started.intent, 103, shadowOf(menu).resultIntent)
        // The menu_tag extra names the chosen action, for example MenuClickListener.TAG_ADD_LABEL
        // when the bookmark entry is tapped on a page not yet saved.
        return shadowOf(menu).resultIntent.getStringExtra("menu_tag")
    }

    private fun openPage(): BrowserWebViewActivity {
        val activity = startWeb(url).get()
        // Reports the page as started, then waits until the view model has a request result, so
        // the menu is only used once that state exists.
        activity.client.onPageStarted(activity.web, url, null)
        waitFor { activity.viewModel.requestResult.value != null }
        return activity
    }

    /** Home's search box opens the page in the web screen, as the user does. */
    private fun openFromHome(home: BrowserMainActivity): Pair<Intent, BrowserWebViewActivity> {
        // the fast-input guard remembers an input of an earlier test's clock
        ConfigFlags::class.java.getDeclaredField("lastInputTime").apply { isAccessible = true }.setLong(null, 0L)
        // Typing the URL and pressing Go makes home start the web screen for a result. That intent
        // builds the page and is returned so the page's result can later go back to home.
        val search = home.findViewById<EditText>(R.id.etBrowserLabelSearch)
        search.setText(url)
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        val started = shadowOf(home).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(BrowserWebViewActivity::class.java, started).setup().get()
        activity.client.onPageStarted(activity.web, url, null)
        waitFor { activity.viewModel.requestResult.value != null }
        // The intent travels with the page so receiveResult can answer the request home made.
        return started to activity
    }

    @Test
    fun menuAddsAndRemovesThePageAsBookmarkAndHomeShowsIt() {
        val dao = BrowserDatabase.getInstance().browserLabelDao()
        // Any label for the URL left by an earlier run is removed, because the test expects the
        // page to start out not bookmarked.
        dao.getByUrl(url)?.let { dao.deleteById(it.id) }
        // Live data replays its last value to a new screen: one that changes nothing.
        BrowserOAFManager.resultLiveData.value = DataResult.DataResultSuccess(0, false)
        BrowserSettings.agreeAppStatementPref.setValue(BrowserSettings.properties[0], true)
        BrowserSettings.httpSwitchSearchPref.setValue(BrowserSettings.properties[14], true)
        val phone = CompanionPhone()
        // The phone is connected before any screen is built and left in finally, so a failed
        // assertion does not keep it connected for later tests.
        phone.connect(RuntimeEnvironment.getApplication(), CompanionPhone.MESSAGE_AGENT)
        try {
            addRemoveAndLimit(dao, phone)
        } finally {
            phone.leave()
        }
    }

    private fun addRemoveAndLimit(dao: app.browser.dao.BrowserLabelDao, phone: CompanionPhone) {
        // Each call takes the phone's next reply within 5000, casts it to EditLabel and gives its
        // action with the label URL. A missing reply fails on the non-null assertion.
        val told = { (phone.takeReply(5000)!!.message() as Proto.EditLabel).let { it.action to it.label.url } }
        val home = Robolectric.buildActivity(BrowserMainActivity::class.java).setup().get()
        // True when home's adapter lists a label with this URL; a null list counts as empty.
        val onHome = { home.adapter.labels.orEmpty().any { it.labelUrl == url } }
        // Declared with var because the second and third openings replace both the intent and the
        // page.
        var (started, activity) = openFromHome(home)
        assertFalse(activity.isInsertSuccess)

        assertEquals(MenuClickListener.TAG_ADD_LABEL, chooseFromMenu(activity, R.id.btBsAddLabel, R.string.str_bs_label_add))
        // The wait needs both the stored row and the page's own flag, so the menu's next state is
        // settled before the phone reply is read.
        waitFor { dao.getByUrl(url) != null && activity.isInsertSuccess }
        assertEquals(url, dao.getByUrl(url)!!.labelUrl)
        // The add reaches the phone as action 1 with the page URL.
        assertEquals(1 to url, told())

        // Leaving tells home to refresh its grid, which now shows the page.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(102, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("isNeedRefresh", false))
        // The result must be delivered with the intent home started, so home treats it as the
        // answer to its own request.
        shadowOf(home).receiveResult(started, 102, shadowOf(activity).resultIntent)
        waitFor(onHome)

        openFromHome(home).let { started = it.first; activity = it.second }
        // A fresh page for the same URL starts with the flag already true, so opening the page
        // finds the saved label.
        assertTrue(activity.isInsertSuccess)
        assertEquals(MenuClickListener.TAG_REMOVE_LABEL, chooseFromMenu(activity, R.id.btBsAddLabel, R.string.str_bs_label_remove))
        waitFor { dao.getByUrl(url) == null && !activity.isInsertSuccess }
        // Removal reaches the phone as action 3.
        assertEquals(3, told().first)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(home).receiveResult(started, 102, shadowOf(activity).resultIntent)
        waitFor { !onHome() }

        // With 100 labels stored no more are taken, and the toast says so.
        val filler = (dao.getAllLabels().size until 100).map { dao.insert(BrowserLabel(labelTitle = "L$it", labelUrl = "https://l$it.example")) }
        // The rows above top the table up to 100 from whatever is stored (97 stored gives 3
        // inserts), and their ids are kept for cleanup.
        activity = openFromHome(home).second
        chooseFromMenu(activity, R.id.btBsAddLabel, R.string.str_bs_label_add)
        // The execute result turns Success even though no row is added, so the wait ends on the
        // refusal rather than on a new row.
        waitFor { activity.viewModel.executeResult.value is DataResult.Success<*> }
        val toast = CustomToast.currentToast.view!!.findViewById<TextView>(R.id.hey_tv_toast)
        assertEquals("\u4e66\u7b7e\u6570\u91cf\u5df2\u8fbe\u4e0a\u9650", toast.text.toString())
        assertNull(dao.getByUrl(url))
        // The filler ids are deleted so later tests see the table without them.
        filler.forEach { dao.deleteById(it) }
    }

    @Test
    fun menuReloadsOpensRecordsAndClosesThePage() {
        val activity = openPage()
        chooseFromMenu(activity, R.id.btBsWebReload)
        assertEquals(1, shadowOf(activity.web).reloadInvocations)
        // The record entry starts the record settings screen straight from the page, and the page
        // stays open.
        chooseFromMenu(activity, R.id.btBsWebRecord)
        assertEquals(BrowserSettingRecordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.isFinishing)
        chooseFromMenu(activity, R.id.btBsWebClose)
        assertTrue(activity.isFinishing)
        // Close finishes the page with 102, the same code that leaving by back produces.
        assertEquals(102, shadowOf(activity).resultCode)
    }

    @Test
    fun openMenuFollowsBookmarksTheWatchGetsFromThePhone() {
        val dao = BrowserDatabase.getInstance().browserLabelDao()
        dao.getByUrl(url)?.let { dao.deleteById(it.id) }
        // is_collect_label false makes the menu start out offering add. setClass is needed because
        // a bare Intent names no component.
        val intent = Intent().putExtra("is_collect_label", false).putExtra("url", url)
        val menu = Robolectric.buildActivity(BrowserMenuActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), BrowserMenuActivity::class.java)).setup().get()
        val button = menu.findViewById<TextView>(R.id.btBsAddLabel)
        assertEquals(menu.getString(R.string.str_bs_label_add), button.text.toString())
        dao.insert(BrowserLabel(labelTitle = "Docs", labelUrl = url))
        // The row goes in before resultLiveData is posted, so the lookup that follows the post
        // finds the URL stored and the button flips to remove.
        BrowserOAFManager.resultLiveData.value = DataResult.DataResultSuccess(0, true)
        waitFor { menu.isCollectLabel }
        assertEquals(menu.getString(R.string.str_bs_label_remove), button.text.toString())
        // Deletes the row this test inserted.
        dao.deleteById(dao.getByUrl(url)!!.id)
    }
}
