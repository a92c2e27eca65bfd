/*
 * Runs CacheWebViewClient.shouldInterceptRequest against a local JDK HttpServer that counts its
 * hits. A script subresource is asked for twice and served both times, while the server sees only
 * one request even though it sent no-store. Main-frame pages and URLs without a cacheable
 * extension come back null without reaching the server. A 404 also comes back null. The shared
 * HTTP client's connection pool is then checked to hold no busy connection.
 */
package app.webview

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.util.AppContextHolder
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheWebViewClientTest {
    private fun request(url: String, mainFrame: Boolean = false) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): MutableMap<String, String> = mutableMapOf("Accept" to "*/*")
    }

    @Test
    fun cacheableSubResourcesComeFromTheThirtyDayCache() {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        val hits = AtomicInteger()
        // Port 0 lets the system pick a free port, read back later through server.address.port;
        // backlog 0 means the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            hits.incrementAndGet()
            if (exchange.requestURI.path == "/missing.png") {
                // 9 is the byte length of "not found"; passing 0 here would switch the exchange to
                // chunked encoding instead.
                exchange.sendResponseHeaders(404, 9)
                exchange.responseBody.use { it.write("not found".toByteArray()) }
                return@createContext
            }
            val body = "console.log(1)".toByteArray()
            // The server forbids caching; the client keeps the file for 30 days all the same.
            exchange.responseHeaders.add("Cache-Control", "no-store")
            exchange.responseHeaders.add("Content-Type", "application/javascript")
            // The declared length must equal the 14 bytes actually written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val client = CacheWebViewClient()
            val view = WebView(RuntimeEnvironment.getApplication())
            // Only the first pass may reach the server; the hit count checked after the loop
            // allows exactly one.
            repeat(2) {
                val response = client.shouldInterceptRequest(view, request("$base/app.js?v=1"))!!
                assertEquals(200, response.statusCode)
                assertEquals("console.log(1)", response.data.bufferedReader().readText())
            }
            assertEquals(1, hits.get())
            // Pages and files without a cacheable extension are left to the WebView.
            assertNull(client.shouldInterceptRequest(view, request("$base/page.html", mainFrame = true)))
            assertNull(client.shouldInterceptRequest(view, request("$base/data.json")))
            // Still one hit: neither of the two null answers contacted the server.
            assertEquals(1, hits.get())
            // Any other answer goes to the WebView as nothing, its connection back to the pool.
            assertNull(client.shouldInterceptRequest(view, request("$base/missing.png")))
            val pool = WebViewCacheManager.httpClient.value.connectionPool
            // Equal counts mean no connection is still in use after the 404. This also holds when
            // the pool is empty.
            assertEquals(pool.connectionCount(), pool.idleConnectionCount())
        } finally {
            // stop(0) shuts the server at once without waiting for exchanges; being in finally, it
            // runs even when an assertion fails, freeing the port.
            server.stop(0)
        }
    }
}
