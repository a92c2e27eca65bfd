/*
 * Tests the download records screen and a record's detail screen against downloads laid out as the
 * download code leaves them. Each test starts from resetDownloads and a new local FileServer,
 * which tearDown stops. record writes a 1536-byte file, inserts a DownloadTask row and registers
 * the task under its URL, so the folder, the table and the registry agree. The list test then
 * checks each status's row and button; the other tests cover the empty list and the detail
 * screen's install and delete.
 */
package com.lorberia.browser.module.setting.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.download.FileServer
import app.download.await
import app.download.resetDownloads
import com.lorberia.browser.R
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.DownloadTask
import com.oplus.wearable.support.widget.DownloadButton
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.TaskRegistry as Registry
import w4.DownloadStatus
import java.io.File

/** The download records screen and a record's detail screen, over the DownloadTask table. */
@RunWith(RobolectricTestRunner::class)
class DownloadRecordsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This getter recreates the folder on every access, so it exists whenever a record file is
     * written or checked.
     */
    private val folder get() = File(app.filesDir, "ok_download_cache").apply { mkdirs() }
    private lateinit var server: FileServer

    @Before
    fun setUp() {
        resetDownloads(app)
        server = FileServer()
    }

    @After
    fun tearDown() = server.stop()

    /** A download as the engine leaves it: in the registry, with its row and its file. */
    private fun record(name: String, url: String, status: DownloadStatus, percent: Float = 0f): DownloadTask {
        File(folder, name).writeText("x".repeat(1536))
        val task = DownloadTask(appName = name, downloadUrl = url, mimetype = "", percent = percent, length = 1536, downloadStatus = status)
        // The id returned by insert is copied into the task, so the registry entry carries the
        // same id as its table row.
        return task.copy(id = BrowserDatabase.getInstance().downloadTaskDao().insert(task)).also { Registry.downloadMap[url] = it }
    }

    /**
     * The block returns null until a shown row has that name and a status text starting with the
     * given one, which is the condition await polls for.
     */
    private fun rowOf(activity: BrowserSettingRecordActivity, name: String, status: String): View = await("row $name: $status") {
        val list = activity.getBinding().recyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            it.findViewById<TextView>(R.id.bs_record_item_text).text == name &&
                it.findViewById<TextView>(R.id.bs_record_item_status).text.startsWith(status)
        }
    }

    private fun View.button() = findViewById<DownloadButton>(R.id.bs_record_item_button)

    @Test
    fun theListFollowsTheTableAndEachButtonActsOnItsDownload() {
        // Only the paused record points at the test server, because it is the one download the
        // test resumes. The others use a fixed port-1 address.
        record("done.apk", "http://127.0.0.1:1/done.apk", DownloadStatus.DOWNLOAD_COMPLETE)
        record("running.apk", "http://127.0.0.1:1/running.apk", DownloadStatus.DOWNLOAD_PROGRESS, 30f)
        record("app.apk", server.url, DownloadStatus.DOWNLOAD_PAUSE, 50f)
        val activity = Robolectric.buildActivity(BrowserSettingRecordActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.getBinding().linerEmpty.visibility)

        val running = rowOf(activity, "running.apk", app.getString(R.string.bs_record_download_progress) + " 30%")
        assertEquals(app.getString(R.string.bs_record_button_cancel), running.button().defaultText)
        // The button's rippleTarget follows the row's 30 percent.
        assertEquals(30f, running.button().rippleTarget)
        running.button().performClick()
        // Cancelling drops the running row, leaving two, and deletes its file. Unit.takeIf turns
        // the condition into the non-null value await waits for.
        await("cancelled") { Unit.takeIf { activity.adapter.itemCount == 2 && !File(folder, "running.apk").exists() } }

        val done = rowOf(activity, "done.apk", app.getString(R.string.bs_record_download_completed))
        done.button().performClick()
        // The installer is started through the application, so it is read from the app's shadow.
        // The detail start below is read from the activity's shadow.
        val installer = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertTrue(installer.data.toString().endsWith("/done.apk"))
        done.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserRecordDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("http://127.0.0.1:1/done.apk", detail.getStringExtra("record_download_url"))

        val paused = rowOf(activity, "app.apk", app.getString(R.string.bs_record_download_paused))
        assertEquals(app.getString(R.string.bs_record_button_resume), paused.button().defaultText)
        paused.button().performClick()
        // Resuming fetches the file from the test server until the row reads completed. The stored
        // file must then equal the served bytes exactly.
        rowOf(activity, "app.apk", app.getString(R.string.bs_record_download_completed))
        assertArrayEquals(server.apk, File(folder, "app.apk").readBytes())
    }

    @Test
    fun withoutRecordsTheEmptyViewShows() {
        val activity = Robolectric.buildActivity(BrowserSettingRecordActivity::class.java).setup().get()
        await("empty view") { activity.getBinding().linerEmpty.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, activity.getBinding().recyclerView.visibility)
    }

    @Test
    fun theDetailShowsTheRecordAndInstallsOrDeletesIt() {
        record("done.apk", "http://127.0.0.1:1/done.apk", DownloadStatus.DOWNLOAD_COMPLETE)
        // The detail screen reads its record from these extras, so the keys must be spelled
        // exactly as here.
        val intent = Intent(app, BrowserRecordDetailActivity::class.java)
            .putExtra("record_file_name", "done.apk")
            .putExtra("record_file_status", app.getString(R.string.bs_record_download_completed))
            .putExtra("record_download_url", "http://127.0.0.1:1/done.apk")
            .putExtra("record_file_Length", 1536L)
        val detail = Robolectric.buildActivity(BrowserRecordDetailActivity::class.java, intent).setup().get()
        assertEquals("done.apk", detail.getBinding().text.text.toString())
        assertEquals(app.getString(R.string.bs_record_download_completed), detail.getBinding().status.text.toString())
        // The 1536 bytes from record are 1.5 × 1024, shown as 1.50KB, and a completed record fills
        // the progress bar to 100.
        assertEquals("1.50KB", detail.getBinding().size!!.text.toString())
        assertEquals(100, detail.getBinding().progress!!.progress)
        detail.getBinding().installButton.performClick()
        assertTrue(shadowOf(app).nextStartedActivity.data.toString().endsWith("/done.apk"))
        assertTrue(detail.isFinishing)

        // The first detail finished after install, so a second one is opened to test delete.
        val again = Robolectric.buildActivity(BrowserRecordDetailActivity::class.java, intent).setup().get()
        again.getBinding().deleteButton.performClick()
        assertTrue(again.isFinishing)
        // Deleting removes the file, the registry entry and the table row. The three are polled
        // together because the screen has already finished when the check starts.
        await("deleted") {
            Unit.takeIf { !File(folder, "done.apk").exists() && Registry.getAllTasks().isEmpty() && BrowserDatabase.getInstance().downloadTaskDao().getAllTasks().isEmpty() }
        }
        assertFalse(File(folder, "done.apk").exists())
    }
}
