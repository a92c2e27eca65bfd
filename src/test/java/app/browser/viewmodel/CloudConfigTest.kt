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
import com.google.gson.JsonObject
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
 * The cloud configuration as home fetches it after the statement is agreed, from the stand-in
 * server on 127.0.0.1 answering with its data file, and what it changes on home and in the tables.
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

    /** Serves the shipped data file with these changes to its body (its config under "config"). */
    private fun serve(edit: JsonObject.() -> Unit) {
        val json = JsonParser.parseString(CloudConfigServer.DATA_FILE.readText()).asJsonObject
        json.getAsJsonObject("body").edit()
        data.writeText(json.toString())
    }

    private fun JsonObject.config(): JsonObject = getAsJsonObject("config").getAsJsonObject("config")

    /** Starts home and runs its work until the cloud answer has been applied. */
    private fun home(): BrowserMainActivity {
        val home = Robolectric.buildActivity(BrowserMainActivity::class.java).setup().get()
        until { home.getViewModel().configResult.value != null }
        return home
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

    @Suppress("UNCHECKED_CAST")
    private fun engines() = BrowserDatabase.getInstance().browserHistoryDao().getAll() as List<SearchEngine>

    @Test
    fun newerConfigStoresTheSearchSwitchAndHomeShowsIt() {
        serve { config().addProperty("search", false); getAsJsonObject("config").addProperty("version", 2) }
        assertEquals(View.GONE, searchBox(home()))
        assertEquals(listOf("{\"switchType\":\"96\"}"), server.requests())
        assertEquals(2, BrowserSettings.httpConfigVersionPref.get(null))

        // Not newer, refused (errorCode), switched off, failed: nothing changes.
        serve { config().addProperty("search", true); getAsJsonObject("config").addProperty("version", 2) }
        assertEquals(View.GONE, searchBox(home()))
        serve { config().addProperty("search", true); getAsJsonObject("config").addProperty("version", 3); addProperty("switchStatus", 0) }
        assertEquals(View.GONE, searchBox(home()))
        data.writeText(data.readText().replace("\"errorCode\":0", "\"errorCode\":1").replace("\"switchStatus\":0", "\"switchStatus\":1"))
        assertEquals(View.GONE, searchBox(home()))
        server.stop()
        val failed = home()
        assertEquals(View.GONE to 2, searchBox(failed) to BrowserSettings.httpConfigVersionPref.get(null))
        assertTrue(failed.getViewModel().configResult.value is Resource.Empty<*>)
    }

    @Test
    fun cloudSearchEnginesReplaceTheLocalOnes() {
        serve { config().remove("searchEngineConfig") }
        home()
        until { engines().isNotEmpty() }
        assertEquals(listOf("百度", "必应", "搜狗"), engines().map { it.name })

        serve { }
        home()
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
        serve { config().remove("bookmarksConfig") }
        val local = home()
        until { local.adapter?.count == 4 }

        serve { }
        val cloud = home()
        until { cloud.adapter?.getItem(0)?.labelTitle == "必应" }
        assertEquals(listOf("必应", "维基百科", "知乎"), (0 until cloud.adapter!!.count).map { cloud.adapter!!.getItem(it)!!.labelTitle })
        assertEquals(1, BrowserSettings.httpBookmarksVersionPref.get(null))
    }
}
