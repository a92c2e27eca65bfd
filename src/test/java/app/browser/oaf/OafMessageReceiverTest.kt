/*
 * Drives the phone link end to end: CompanionPhone connects to the message agent, sends numbered
 * commands with protobuf payloads and reads back the watch's reply frames. Meanwhile the tests
 * check the database and what BrowserOAFManager.resultLiveData tells the open screens. Each test
 * starts from a reset link, empty tables and an agreed statement, and tearDown returns the
 * LiveData to its unset state so no value leaks into the next test. The commands used are 1
 * (support), 2 (all labels), 3 (label edit: action 1 add, 2 update, 3 delete), 5 (reorder) and 6
 * (open a URL).
 */
package app.browser.oaf

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.browser.core.BrowserSettings
import app.browser.repository.LabelRepository
import app.common.pool.DataResult
import app.common.pool.Resource
import app.util.AppContextHolder
import com.google.protobuf.MessageLite
import com.lorberia.browser.R
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.BrowserLabel
import com.lorberia.browser.data.proto.Proto
import com.lorberia.browser.module.home.ui.BrowserMainActivity
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity
import com.oplus.wearable.support.oaf.PhoneLinkReset
import common.ConfigFlags
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The phone's commands through the real MessageAgent and OafMessageReceiver, played by the phone
 * stand-in, and the watch's own label changes pushed to it.
 */
@RunWith(RobolectricTestRunner::class)
class OafMessageReceiverTest {
    private val phone = CompanionPhone()
    private val repository = LabelRepository()
    /**
     * Everything posted to resultLiveData while a test runs, in order; nextHeard consumes it from
     * the front.
     */
    private val heard = mutableListOf<DataResult<Boolean>>()
    private val screen = Observer<DataResult<Boolean>> { heard.add(it) }

    @Before
    fun setUp() {
        PhoneLinkReset.reset()
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        // The database is a process-wide instance, so rows from earlier tests are cleared here.
        BrowserDatabase.getInstance().clearAllTables()
        // The statement is agreed before connecting, so commands are answered from the start; the
        // first test revokes it itself.
        agree(true)
        phone.connect(RuntimeEnvironment.getApplication(), CompanionPhone.MESSAGE_AGENT)
        // observeForever needs no lifecycle owner. The list is cleared afterwards so that anything
        // posted during setup is not counted.
        BrowserOAFManager.resultLiveData.observeForever(screen)
        heard.clear()
    }

    @After
    fun tearDown() {
        BrowserOAFManager.resultLiveData.removeObserver(screen)
        // The phone's live data is a process singleton: back to unset, as a new process has it.
        LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }
            .set(BrowserOAFManager.resultLiveData, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        // -1 is LiveData's starting version, so the next observer receives no pending value.
        LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(BrowserOAFManager.resultLiveData, -1)
        phone.leave()
    }

    /** What the open screens hear next from BrowserOAFManager.resultLiveData (posted to the main thread). */
    private fun nextHeard(): DataResult<Boolean>? {
        // Tries up to 200 times, 10 ms apart (about two seconds), idling the main looper each time
        // because the value is posted there.
        repeat(200) {
            shadowOf(getMainLooper()).idle()
            if (heard.isNotEmpty()) return heard.removeAt(0)
            Thread.sleep(10)
        }
        return null
    }

    private fun agree(agreed: Boolean) = BrowserSettings.agreeAppStatementPref.setValue(null, agreed)

    /** The phone sends a command and gets the watch's next frame. */
    private fun ask(cmd: Int, message: MessageLite?): CompanionPhone.Frame {
        phone.send(cmd, message)
        // A missing reply within 5000 ms fails the test at the !!.
        return phone.takeReply(5000)!!
    }

    private fun answer(cmd: Int, message: MessageLite?): Proto.ActionRsp {
        val frame = ask(cmd, message)
        // The watch answers a command with a frame carrying the same command number.
        assertEquals(cmd, frame.cmd)
        return frame.message() as Proto.ActionRsp
    }

    /**
     * An id of 0 stands for a label not yet stored.
     */
    private fun label(name: String, url: String, id: Long = 0) =
        Proto.Label.newBuilder().setId(id.toInt()).setName(name).setUrl(url).build()

    private fun edit(action: Int, label: Proto.Label) = Proto.EditLabel.newBuilder().setAction(action).setLabel(label).build()

    private fun stored() = runBlocking { (repository.getBrowserMainLabelData() as Resource.Success).data!! }

    /**
     * The first title gets the largest timestamp, so stored() returns the titles in the order
     * given, which the reorder test destructures.
     */
    private fun seed(vararg titles: String) = BrowserDatabase.getInstance().browserLabelDao().insertAll(
        titles.mapIndexed { i, t -> BrowserLabel(labelTitle = t, labelUrl = "https://$t.example", timestamp = (titles.size - i).toLong()) })

    @Test
    fun commandsWaitForTheStatementAndSupportIsToldOnAgreementAndAsked() {
        agree(false)
        phone.send(1, null)
        phone.send(2, null)
        // Before agreement, neither command gets a reply within 300 ms.
        assertNull(phone.takeReply(300))
        // The user agrees on home's statement dialog (past the fast-input guard of earlier tests).
        ConfigFlags::class.java.getDeclaredField("lastInputTime").apply { isAccessible = true }.setLong(null, 0)
        val home = Robolectric.buildActivity(BrowserMainActivity::class.java).setup().get()
        home.statementDialog.findViewById<View>(R.id.negative_id).performClick()
        // The first frame is the one sent when the user agrees, the second answers a new command
        // 1; both report support code 1.
        for (frame in listOf(phone.takeReply(5000)!!, ask(1, null))) {
            assertEquals(1 to 1, frame.cmd to (frame.message() as Proto.BrowserSupport).code)
        }
    }

    @Test
    fun openUrlOpensTheWebScreenAndTellsWhetherItCameUp() {
        val url = Proto.OpenUrl.newBuilder().setUrl("https://example.com/").build()
        phone.send(6, url)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserWebViewActivity::class.java.name to "https://example.com/", started.component!!.className to started.getStringExtra("url"))
        // The web screen is started as a new, cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
        val web = Robolectric.buildActivity(BrowserWebViewActivity::class.java, started).setup().get()
        assertEquals("https://example.com/", shadowOf(web.webView).lastLoadedUrl)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300))
        // After 300 ms of main-looper time, the screen that came up is reported with code 1.
        assertEquals(1, (phone.takeReply(5000)!!.message() as Proto.ActionRsp).code)

        // The web screen does not come up this time.
        phone.send(6, url)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300))
        val refused = phone.takeReply(5000)!!.message() as Proto.ActionRsp
        // A second open gets code 0 with the refusal text.
        assertEquals(0 to "当前设备不支持该功能", refused.code to refused.msg)
    }

    @Test
    fun allLabelsGoToThePhone() {
        seed("a")
        // A default label keeps its icon name as stored.
        BrowserDatabase.getInstance().browserLabelDao().insertAll(listOf(BrowserLabel(iconUrl = "bs_ic_label_bing", labelTitle = "b", labelUrl = "https://b.example", isDefaultLabel = true, timestamp = 0)))
        val frame = ask(2, null)
        assertEquals(2, frame.cmd)
        val labels = (frame.message() as Proto.AllLabels).labelsList
        assertEquals(stored().map { it.id.toInt() }, labels.map { it.id })
        assertEquals(listOf("a", "b"), labels.map { it.name })
        // The user label's icon is its URL plus /favicon.ico, while the default label's stored
        // icon name is sent unchanged.
        assertEquals(listOf("https://a.example/favicon.ico", "bs_ic_label_bing"), labels.map { it.icon })
        assertEquals(listOf(false, true), labels.map { it.default })
    }

    @Test
    fun phoneAddsEditsAndDeletesLabelsWithoutEchoAndScreensHearOfIt() {
        val added = answer(3, edit(1, label("docs", "https://docs.example")))
        val docs = stored().single()
        // An add answers code 1 with the new row's id.
        assertEquals(1 to docs.id.toInt(), added.code to added.id)
        assertTrue(nextHeard() is DataResult.Success)

        assertEquals(1, answer(3, edit(2, label("manual", "https://docs.example/m", docs.id))).code)
        // An edit from the phone sets status 1 on the label.
        assertEquals("manual" to 1, stored().single().let { it.labelTitle to it.status })
        assertTrue(nextHeard() is DataResult.Update)
        val again = answer(3, edit(1, label("manual", "https://docs.example/m")))
        // Adding a title and URL already stored is refused with code 0 and the existing label's
        // id, and the screens hear false.
        assertEquals(Triple(0, "该书签已收藏", docs.id.toInt()), Triple(again.code, again.msg, again.id))
        assertEquals(false, nextHeard()!!.value)
        val empty = answer(3, edit(1, label("", "https://x.example")))
        // An empty name is refused with code 0.
        assertEquals(0 to "参数为空", empty.code to empty.msg)

        // A delete needs only the id; name and URL are empty.
        assertEquals(1, answer(3, edit(3, label("", "", docs.id))).code)
        assertTrue(stored().isEmpty())
        assertTrue(nextHeard() is DataResult.Delete)
        // Nothing the phone changed came back to it as a watch-side change (command 4).
        assertNull(phone.takeReply(300))
    }

    @Test
    fun phoneReordersLabelsAndAnEmptyOrderIsRefused() {
        seed("a", "b", "c".repeat(20))
        val (a, b, c) = stored()
        // Ids travel as ints in the phone's message.
        assertEquals(1, answer(5, Proto.SortLabel.newBuilder().addAllIds(listOf(c.id, a.id, b.id).map { it.toInt() }).build()).code)
        // Saved again in the new order, with titles cut to 14 characters.
        assertEquals(listOf("c".repeat(14), "a", "b"), stored().map { it.labelTitle })
        // Every reordered label is saved with status 1.
        assertEquals(listOf(1, 1, 1), stored().map { it.status })
        // An order with no ids is refused with code 0.
        val refused = answer(5, Proto.SortLabel.getDefaultInstance())
        assertEquals(0 to "参数为空", refused.code to refused.msg)
    }

    @Test
    fun watchSideChangesArePushedToThePhone() = runBlocking {
        repository.insertOrUpdateLabel(BrowserLabel(labelTitle = "mine", labelUrl = "https://mine.example"), true)
        val mine = stored().single()
        val add = phone.takeReply(5000)!!.message() as Proto.EditLabel
        // A watch-side add is pushed as an edit with action 1, carrying the stored id, name and
        // URL.
        assertEquals(listOf(1, mine.id.toInt(), "mine", "https://mine.example"), listOf(add.action, add.label.id, add.label.name, add.label.url))
        repository.updateLabel(mine.copy(labelTitle = "ours"), true)
        val update = phone.takeReply(5000)!!.message() as Proto.EditLabel
        assertEquals(2 to "ours", update.action to update.label.name)
        repository.deleteLabel(mine, true)
        val delete = phone.takeReply(5000)!!.message() as Proto.EditLabel
        // A pushed delete carries action 3 and the id, with an empty name.
        assertEquals(listOf(3, mine.id.toInt(), ""), listOf(delete.action, delete.label.id, delete.label.name))
    }
}
