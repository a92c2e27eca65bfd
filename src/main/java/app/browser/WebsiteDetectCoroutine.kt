package app.browser

import a7.AppHelpers
import app.cloud.CloudConfig
import app.cloud.HttpClientHolder
import app.log.AppLog
import com.google.gson.JsonObject
import com.lorberia.browser.module.web.ui.BrowserWebViewActivity
import common.ToastUtil
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * The website risk check: 0 no risk, -1 the check failed, any other code a risk. It asks the risk
 * service at CloudConfig.websiteRiskUrl with GET ?url=<the page's address> and returns the code of
 * its answer {"code":N}; -1 when the service can't be reached or its answer can't be read.
 */
class WebsiteDetectCoroutine(private val activity: BrowserWebViewActivity, private val url: String) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = try {
        val address = CloudConfig.websiteRiskUrl.toHttpUrl().newBuilder().addQueryParameter("url", url).build()
        HttpClientHolder.httpClient.value.newCall(Request.Builder().url(address).build()).execute().use {
            check(it.isSuccessful) { "HTTP " + it.code }
            (AppHelpers.fromJson(it.body!!.string(), JsonObject::class.java) as JsonObject).get("code").asInt
        }.also { AppLog.debug("BrowserWebViewActivity", "[detectWebsite] url:" + ToastUtil.mask(url) + ", code:" + it) }
    } catch (e: Exception) {
        AppLog.warn("BrowserWebViewActivity", "[detectWebsite] url:" + ToastUtil.mask(url) + ", error:" + e)
        -1
    }
}
