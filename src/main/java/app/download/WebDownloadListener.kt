package app.download

import android.webkit.URLUtil
import app.browser.core.BrowserSettings.INSTANCE as BrowserSettings
import app.browser.core.MainHandler
import app.browser.core.NetworkManager
import app.log.AppLog
import app.rentevik.ToastRunner
import com.lorberia.browser.data.db.entity.DownloadTask
import download.loader.LoaderHelper
import w4.DownloadStatus

/**
 * The web page's download link (WebView.setDownloadListener): records a new task for the file
 * and hands it to LoaderHelper, which queues it behind a running download. Offline, only the
 * network-error toast shows.
 */
class WebDownloadListener : android.webkit.DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (!NetworkManager.getCurrentNetworkType().isConnected) {
            AppLog.warn("DownloadManager", "[onDownloadStart] network error")
            MainHandler.mainHandler.post(ToastRunner(2))
            return
        }
        val task = DownloadTask(
            appName = URLUtil.guessFileName(url, contentDisposition, mimetype),
            downloadUrl = url,
            mimetype = mimetype ?: "",
            length = contentLength,
            downloadStatus = DownloadStatus.DOWNLOAD_READY
        )
        AppLog.debug("DownloadManager", "[onDownloadStart] ${task.appName}, length:$contentLength")
        BrowserSettings.setDownLoadCount(BrowserSettings.getDownLoadCount() + 1)
        LoaderHelper.startDownload(task)
    }
}
