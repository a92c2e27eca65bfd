package app.browser.viewmodel

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import app.browser.core.BrowserSettings
import app.cloud.CloudConfig
import app.common.pool.Resource
import app.util.AppContextHolder
import cloud.CloudConfigServer
import com.google.gson.JsonParser
import com.lorberia.browser.R
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.SearchEngine
import com.lorberia.browser.module.home.ui.BrowserMainActivity
import com.lorberia.browser.module.setting.ui.BrowserSettingSingleActivity
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The cloud configuration as home fetches it once the statement is agreed (at start and on a new
 * intent), from the stand-in server on 127.0.0.1 answering with its data file, and what it changes
 * on home, in settings, in the web screen's searches and in the tables.
 */
@RunWith(RobolectricTestRunner::class)
class CloudConfigTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var data: File
    private lateinit var server: CloudConfigServer
    private val settings = BrowserSettings.INSTANCE

    @Before
    fun setUp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        settings.preferences.edit().clear().commit()
        BrowserSettings.agreeAppStatementPref.setValue(null, true)
        BrowserDatabase.getInstance().clearAllTables()
        data = folder.newFile("cloud.json")
        server = CloudConfigServer(data)
        CloudConfig.switchStatusUrl = server.start(0)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Serves the shipped data file with this config version and search switch; the engine and
     * bookmark parts get these versions (0: not newer than nothing stored) or are left out (null).
     */
    private fun serve(version: Int, search: Boolean = true, engines: Int? = 0, bookmarks: Int? = 0) {
        val json = JsonParser.parseString(CloudConfigServer.DATA_FILE.readText()).asJsonObject
        val outer = json.getAsJsonObject("body").getAsJsonObject("config")
        outer.addProperty("version", version)
        val config = outer.getAsJsonObject("config")
        config.addProperty("search", search)
        for ((part, partVersion) in listOf("searchEngineConfig" to engines, "bookmarksConfig" to bookmarks)) {
            if (partVersion == null) config.remove(part) else config.getAsJsonObject(part).addProperty("version", partVersion)
        }
        data.writeText(json.toString())
    }

    /** Home started while the server refuses (errorCode 1), with its local default labels shown. */
    private fun home(): BrowserMainActivity {
        data.writeText("{\"errorCode\":1,\"message\":\"refused\"}")
        val home = Robolectric.buildActivity(BrowserMainActivity::class.java).setup().get()
        until { home.adapter?.count == 4 && home.getViewModel().configResult.value != null }
        return home
    }

    /** Home fetches the configuration again, as on a new intent, and applies the answer. */
    private fun fetch(home: BrowserMainActivity) {
        val before = home.getViewModel().configResult.value
        home.onNewIntent(Intent())
        until { home.getViewModel().configResult.value !== before }
    }

    private fun until(done: () -> Boolean) {
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun searchBox(home: BrowserMainActivity) = home.findViewById<EditText>(R.id.etBrowserLabelSearch).visibility

    private fun configVersion() = BrowserSettings.httpConfigVersionPref.get(null)

    @Suppress("UNCHECKED_CAST")
    private fun engines() = BrowserDatabase.getInstance().searchEngineDao().getAll() as List<SearchEngine>

    private fun grid(home: BrowserMainActivity) = (0 until home.adapter!!.count).map { home.adapter!!.getItem(it)!!.labelTitle }

    @Test
    fun newerConfigStoresTheSearchSwitchAndHomeShowsIt() {
        val home = home()
        assertEquals(View.VISIBLE to 0, searchBox(home) to configVersion())
        serve(2, search = false)
        fetch(home)
        assertEquals(View.GONE to 2, searchBox(home) to configVersion())
        assertEquals("{\"switchType\":\"96\"}", server.requests().last())

        // Not newer, switched off, failed: nothing changes.
        serve(2)
        fetch(home)
        serve(3)
        data.writeText(data.readText().replace("\"switchStatus\":1", "\"switchStatus\":0"))
        fetch(home)
        server.stop()
        fetch(home)
        assertTrue(home.getViewModel().configResult.value is Resource.Empty<*>)
        assertEquals(View.GONE to 2, searchBox(home) to configVersion())
        assertEquals(View.GONE, searchBox(Robolectric.buildActivity(BrowserMainActivity::class.java).setup().get()))
    }

    @Test
    fun cloudSearchEnginesReplaceTheLocalOnesForSettingsAndSearches() {
        val home = home()
        serve(1, engines = null)
        fetch(home)
        until { engines().isNotEmpty() }
        assertEquals(listOf("百度", "必应", "搜狗"), engines().map { it.name })

        serve(1, engines = 1)
        fetch(home)
        until { engines().firstOrNull()?.name == "必应" }
        assertEquals(listOf("必应", "百度", "搜狗"), engines().map { it.name })
        assertEquals("必应" to "https://cn.bing.com/search?q=", settings.httpDefaultSearchEngineName to settings.httpDefaultSearchEngineUrl)
        // Settings lists them, the web screen searches with the default one.
        val list = Robolectric.buildActivity(BrowserSettingSingleActivity::class.java, Intent().putExtra("bs_key_settings_type", "bs_type_search_engines")).setup().get()
        until { list.viewModel.searchEngines.value != null }
        assertEquals(engines(), (list.viewModel.searchEngines.value as Resource.Success).data)
        val web = Robolectric.buildActivity(BrowserWebViewActivity::class.java, Intent().putExtra("url", "watch")).setup().get()
        assertEquals("https://cn.bing.com/search?q=watch", shadowOf(web.webView).lastLoadedUrl)
    }

    @Test
    fun cloudBookmarksReplaceTheDefaultLabelsAndTheGridReloads() {
        val home = home()
        val local = grid(home)
        val seeded = home.adapter!!.getItem(0)!!.id
        // With no bookmarks in the answer the local defaults are seeded (here after a reset).
        BrowserDatabase.getInstance().clearAllTables()
        settings.setLocalDefaultLabelVersion(0)
        serve(1, bookmarks = null)
        fetch(home)
        until { home.adapter!!.getItem(0)?.id != seeded }
        assertEquals(local, grid(home))

        serve(1, bookmarks = 1)
        fetch(home)
        until { grid(home).firstOrNull() == "必应" }
        assertEquals(listOf("必应", "维基百科", "知乎"), grid(home))
        assertEquals(1, BrowserSettings.httpBookmarksVersionPref.get(null))
    }
}
