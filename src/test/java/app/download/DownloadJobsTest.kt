/*
 * Runs the download engine end to end against a loopback file server: page or listener starts,
 * progress, completion, install, pause, resume, cancel and error pauses. Each test resets the
 * shared engine, registry and tables, then starts its own server on a fresh port. Tests that need
 * a pause set the server's stall gate, so a request holds at half the file until the test opens
 * it. Results are polled through await, which keeps the main looper running, and read from the
 * task row, posted notifications, started services and activities, and the Range headers the
 * server recorded.
 */
package app.download

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.browser.core.BrowserSettings
import app.browser.core.ExecutorManager
import app.rentevik.ToastRunner
import com.lorberia.browser.R
import com.lorberia.browser.common.service.DownloadTaskService
import com.lorberia.browser.data.db.BrowserDatabase
import com.lorberia.browser.data.db.entity.DownloadTask
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity
import download.loader.LoaderHelper
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import storage.TaskRegistry as Registry
import w4.DownloadStatus
import w4.TaskReason

/** Downloads from a page to the installer, against a file served from 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: FileServer
    private lateinit var url: String
    /**
     * Looks the shadow up on each access, so it always reflects the current notification state.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        // Must run before the server starts, so no task or row from an earlier test matches this
        // test's URL.
        resetDownloads(app)
        // Each test gets a new port, so url differs between tests. Stopping the server also opens
        // any stall gate that is still closed.
        server = FileServer()
        url = server.url
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Returns null once the task's row has been deleted.
     */
    private fun row(): DownloadTask? = BrowserDatabase.getInstance().downloadTaskDao().getTaskByUrl(url)

    @Test
    fun aPageDownloadCompletesToTheInstaller() {
        // Read before the download so the test can show the completed download leaves this count
        // unchanged.
        val count = BrowserSettings.INSTANCE.downLoadCount
        val page = Robolectric.buildActivity(BrowserWebViewActivity::class.java, Intent().putExtra("url", "http://127.0.0.1/")).setup().get()
        // Walks the view tree one level at a time, replacing each level with the children of its
        // groups. The walk ends when a level is empty, and the first WebView found is used.
        val webView = generateSequence(listOf<View>(page.window.decorView)) { views -> views.filterIsInstance<ViewGroup>().flatMap { group -> (0 until group.childCount).map(group::getChildAt) }.ifEmpty { null } }
            .flatten().filterIsInstance<WebView>().first()
        // Calls the page's listener as the WebView would, with the APK MIME type and the file's
        // exact size.
        shadowOf(webView).downloadListener.onDownloadStart(url, "ua", null, "application/vnd.android.package-archive", server.apk.size.toLong())
        assertEquals(DownloadTaskService::class.java.name, await("service") { shadowOf(app).nextStartedService }.component!!.className)
        val install = await("installer") { shadowOf(app).nextStartedActivity }
        // The file is saved under the URL's last path segment in ok_download_cache.
        val file = File(app.filesDir, "ok_download_cache/app.apk")
        assertArrayEquals(server.apk, file.readBytes())
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.lorberia.browser.fileProvider", install.data!!.authority)
        assertEquals(count, BrowserSettings.INSTANCE.downLoadCount)
        val done = await("completed row") { row()?.takeIf { it.downloadStatus == DownloadStatus.DOWNLOAD_COMPLETE } }
        assertEquals("app.apk", done.appName)
        // Index 6 of delegatedProperties is the property passed for the last-install file path.
        // Unit.takeIf turns the condition into the non-null value await needs.
        await("installed file remembered") { Unit.takeIf { BrowserSettings.lastInstallPackageFilePref.getValue(BrowserSettings.delegatedProperties[6]) == file.path } }
    }

    /**
     * Calls the listener directly, without opening the page.
     */
    private fun start() = WebDownloadListener().onDownloadStart(url, "ua", null, "application/vnd.android.package-archive", server.apk.size.toLong())

    /**
     * Waits for a row in progress that has reached at least 25 percent.
     */
    private fun running() = await("progress") { row()?.takeIf { it.downloadStatus == DownloadStatus.DOWNLOAD_PROGRESS && it.percent >= 25f } }

    /** The first half has come and the server holds the rest: no progress report is on its way. */
    private fun stalledAtHalf(): DownloadTask {
        val task = running()
        assertTrue(server.halfSent.await(15, TimeUnit.SECONDS))
        // Gives the engine time to write the progress it has already received.
        Thread.sleep(500)
        // A single await round idles the looper for 50 ms, which runs any report already posted.
        await("reports") { Unit }
        return task
    }

    @Test
    fun inTheBackgroundTheInstallNotificationInstalls() {
        // Marks this process as cached so the app counts as in the background. The installer is
        // then not opened directly, and the notification offers it instead.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo()
            .apply { pid = Process.myPid(); importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        start()
        val done = await("completed row") { row()?.takeIf { it.downloadStatus == DownloadStatus.DOWNLOAD_COMPLETE } }
        val install = app.getString(R.string.bs_web_download_notify_install)
        // The notification id is the task id as an int. Its only action must be titled Install.
        val notification = await("install notification") { notifications.getNotification(done.id.toInt())?.takeIf { it.actions?.singleOrNull()?.title == install } }
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("app.apk", notification.extras.getString("android.title"))
        // Sending the action's pending intent is what opens the installer.
        notification.actions.single().actionIntent.send()
        assertEquals(Intent.ACTION_VIEW, await("installer") { shadowOf(app).nextStartedActivity }.action)
    }

    @Test
    fun withoutNetworkADownloadOnlyShowsTheNetworkToast() {
        // No active network, so the engine should refuse before it registers a task.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        LoaderHelper.startDownload(DownloadTask(appName = "app.apk", downloadUrl = url, mimetype = "", downloadStatus = DownloadStatus.DOWNLOAD_READY))
        assertEquals(app.getString(R.string.bs_web_download_network_error), await("toast") { ShadowToast.getTextOfLatestToast() })
        assertTrue(Registry.getAllTasks().isEmpty())
        // An empty ranges list means no request ever reached the server.
        assertTrue(server.ranges.isEmpty())
    }

    @Test
    fun aPausedDownloadResumesFromItsBreakpointFromTheNotification() {
        // Holds the second half of the response until the test has paused the download.
        val gate = CountDownLatch(1)
        server.stall = gate
        start()
        stalledAtHalf()
        LoaderHelper.pauseAll(TaskReason.PAUSE_OTHER)
        val paused = await("paused row") { row()?.takeIf { it.downloadStatus == DownloadStatus.DOWNLOAD_PAUSE } }
        // Opened only after the pause, so the held request finishes and no later bytes land in the
        // file.
        gate.countDown()
        // 256 KiB split in half is 131072 bytes, sent in 16 steps of 8192 bytes.
        val half = server.apk.size / 2L
        // A single breakpoint block whose offset equals the bytes received before the pause.
        val block = await("breakpoint") { (BrowserDatabase.getInstance().getBlockDao().getAll().single() as entity.BreakPointBlock).takeIf { it.contentOffset == half } }
        val notification = await("paused notification") { notifications.getNotification(paused.id.toInt())?.takeIf { it.actions != null } }
        // The paused notification's only action resumes the download.
        notification.actions.single().actionIntent.send()
        await("completed row") { row()?.takeIf { it.downloadStatus == DownloadStatus.DOWNLOAD_COMPLETE } }
        // The resume request must start at the breakpoint, for example bytes=131072-. Any end
        // value after the dash is ignored.
        assertEquals("bytes=${block.contentOffset}-", server.ranges.last().substringBefore('-') + "-")
        assertArrayEquals(server.apk, File(app.filesDir, "ok_download_cache/app.apk").readBytes())
    }

    @Test
    fun cancelFromTheNotificationDeletesTheTaskItsRowAndFile() {
        val gate = CountDownLatch(1)
        server.stall = gate
        start()
        val id = stalledAtHalf().id.toInt()
        // Tapping the progress notification's content intent cancels the task.
        await("progress notification") { notifications.getNotification(id)?.contentIntent }.send()
        // Waits until both the row and the registry entry are gone.
        await("deleted") { Unit.takeIf { row() == null && Registry.getAllTasks().isEmpty() } }
        // Releases the held server thread only after the delete.
        gate.countDown()
        assertFalse(File(app.filesDir, "ok_download_cache/app.apk").exists())
        assertNull(notifications.getNotification(id))
    }

    @Test
    fun errorsPauseTheDownloadWithTheirReason() {
        // One block with none free or available, so the first write check fails with
        // PAUSE_NO_STORAGE.
        ShadowStatFs.registerStats(app.filesDir, 1, 0, 0)
        // Snapshot of the engine's request count, compared after the engine's own start and
        // pause-all.
        val calls = LoaderHelper.requestCounter.get()
        start()
        assertEquals(TaskReason.PAUSE_NO_STORAGE, await("no storage") { row()?.takeIf { it.downloadStatus == DownloadStatus.DOWNLOAD_PAUSE }?.taskReason })

        // the engine pauses all downloads after this error (start, then pause): let that run first
        await("pause all") { Unit.takeIf { LoaderHelper.requestCounter.get() >= calls + 2 } }
        // Posts a marker task to the executor named LoaderHelper and blocks until it runs, so work
        // queued there earlier goes first.
        val drained = CountDownLatch(1)
        ExecutorManager.getExecutor("LoaderHelper").execute { drained.countDown() }
        drained.await()
        // Gives back 65536 free blocks so storage no longer blocks the retry.
        ShadowStatFs.registerStats(app.filesDir, 1 shl 16, 1 shl 16, 1 shl 16)
        val gate = CountDownLatch(1)
        server.stall = gate
        // The retry's request waits at the gate and then gets a 500.
        server.failing = true
        val requests = server.ranges.size
        LoaderHelper.startDownload(Registry.findByUrl(url))
        // Cuts the network only after the request has reached the server.
        await("request") { Unit.takeIf { server.ranges.size > requests } }
        // the watch loses its network while the server answers
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The 500 arrives with no network, and the engine pauses with PAUSE_NO_NETWORK.
        gate.countDown()
        val paused = await("no network") { row()?.takeIf { it.taskReason == TaskReason.PAUSE_NO_NETWORK } }
        assertEquals(DownloadStatus.DOWNLOAD_PAUSE, paused.downloadStatus)
        // the row is written before the notification is posted: wait for the notification to say so
        val title = app.getString(R.string.bs_web_download_notify_no_network_title)
        await("no network notification") { notifications.getNotification(paused.id.toInt())?.takeIf { it.extras.getString("android.title") == title } }
    }

    @Test
    fun theServiceHoldsAWakeLockInTheForegroundUntilStopped() {
        // create() alone must start the foreground state and take the wake lock.
        val controller = Robolectric.buildService(DownloadTaskService::class.java).create()
        val service = controller.get()
        assertTrue(DownloadTaskService.running.get())
        // In the download channel, with an icon, as startForeground requires.
        val foreground = shadowOf(service).lastForegroundNotification
        assertEquals("heyBrowser" to true, foreground.channelId to (foreground.smallIcon != null))
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        // A start command with keyStop set to true makes the service stop itself.
        controller.withIntent(Intent().putExtra("keyStop", true)).startCommand(0, 1)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // Destroying the service releases the wake lock and clears the running flag.
        controller.destroy()
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertFalse(DownloadTaskService.running.get())
    }

    @Test
    fun toastsOfTheDownloadFlow() {
        // Code 0 shows a plain text toast. Code 1 shows a custom view whose text sits in
        // bs_tv_toast.
        ToastRunner(0).run()
        assertEquals(app.getString(R.string.bs_web_download_file_deleted), ShadowToast.getTextOfLatestToast())
        ToastRunner(1).run()
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.bs_tv_toast)
        assertEquals(app.getString(R.string.bs_web_connect_wifi_toast_message), text.text.toString())
    }
}
