/*
 * Fetches the main browser label data on the IO dispatcher and turns each entry into a
 * Proto.Label. It then wraps them all in one Proto.AllLabels and sends that to the phone with
 * message number 2.
 */
package app.browser.oaf

import app.common.message.PhoneMessenger
import app.common.pool.Resource
import config.AppConfig
import app.log.AppLog
import com.lorberia.browser.data.proto.Proto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun replyAllBrowserLabels() {
  val repository = BrowserOAFManager.repository
  // The whole when below branches on this single result, so nothing is sent until the fetch
  // completes.
  val dataResult = withContext(Dispatchers.IO) { repository.getBrowserMainLabelData() }
  when (dataResult) {
    is Resource.Success -> {
      val newData = dataResult.data?.map { browserLabel ->
        Proto.Label.newBuilder()
          .setId(browserLabel.id.toInt())
          .setName(browserLabel.labelTitle)
          .setUrl(browserLabel.labelUrl)
          .setIcon(AppConfig.resolveIcon(browserLabel.iconUrl, browserLabel.labelUrl))
          .setDefault(browserLabel.isDefaultLabel)
          .build()
      }
      val allLabels = Proto.AllLabels.newBuilder().addAllLabels(newData).build()
      PhoneMessenger.sendMessage(2, allLabels)
    }

    else -> {
      // Any result other than Success only logs, and the phone gets no reply.
      AppLog.warn("BrowserOAFManager", "[replyAllBrowserLabels] get browser label data error")
    }
  }
}
