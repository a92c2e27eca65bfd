package app.download

import android.app.Application
import android.os.Looper.getMainLooper
import androidx.core.content.FileProvider
import app.util.AppContextHolder
import com.lorberia.browser.data.db.BrowserDatabase
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import storage.TaskRegistry
import java.io.IOException
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** A download server on 127.0.0.1: one file, whole or by Range, with an ETag. */
class FileServer {
    val apk = ByteArray(256 * 1024) { (it % 251).toByte() }
    val ranges = CopyOnWriteArrayList<String>()
    /** The next whole-file fetch sends half the file in steps, then waits for this gate. */
    @Volatile
    var stall: CountDownLatch? = null
    /** Set: every request waits for the stall gate, then gets a server error. */
    @Volatile
    var failing = false
    /** Opens once the stalled fetch has sent its first half. */
    val halfSent = CountDownLatch(1)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { serve(it) }
        executor = Executors.newCachedThreadPool()
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/files/app.apk"

    fun stop() {
        stall?.countDown()
        server.stop(0)
    }

    private fun serve(exchange: HttpExchange) {
        val range = exchange.requestHeaders.getFirst("Range")
        ranges += range ?: "none"
        if (failing) {
            stall?.await(20, TimeUnit.SECONDS)
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
            return
        }
        val (from, to) = range?.removePrefix("bytes=")?.split("-")
            ?.let { it[0].toInt() to (it[1].toIntOrNull() ?: (apk.size - 1)) } ?: (0 to apk.size - 1)
        exchange.responseHeaders.add("ETag", "\"v1\"")
        exchange.responseHeaders.add("Accept-Ranges", "bytes")
        if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${apk.size}")
        exchange.sendResponseHeaders(if (range != null) 206 else 200, (to - from + 1).toLong())
        val gate = if (to > from) stall.also { stall = null } else null
        try {
            exchange.responseBody.use {
                if (gate != null) {
                    // in steps, so the progress is reported while the first half arrives
                    for (at in from until apk.size / 2 step 8192) {
                        it.write(apk, at, 8192)
                        it.flush()
                        Thread.sleep(30)
                    }
                    halfSent.countDown()
                    gate.await(20, TimeUnit.SECONDS)
                    it.write(apk, apk.size / 2, to - apk.size / 2 + 1)
                } else {
                    it.write(apk, from, to - from + 1)
                }
            }
        } catch (e: IOException) {
            // the download was stopped
        }
    }
}

/**
 * A fresh download area for a test: the engine, registry and database live as long as the test
 * process, so tasks, download and breakpoint rows and FileProvider's paths of earlier tests are
 * dropped; free space is registered for the download folder.
 */
fun resetDownloads(app: Application) {
    AppContextHolder.context = app
    ShadowStatFs.registerStats(app.filesDir, 1 shl 16, 1 shl 16, 1 shl 16)
    TaskRegistry.downloadMap.clear()
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    val db = BrowserDatabase.getInstance().openHelper.writableDatabase
    listOf("DownloadTask", "BreakPoint", "BreakPointBlock", "BreakPointFile", "BreakPointDirty").forEach { db.execSQL("DELETE FROM $it") }
}

/** Waits up to 15 s for a value, running the main looper; the engine times its reports by its clock. */
fun <T> await(what: String, get: () -> T?): T {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
        get()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}
