package app.download

import com.lorberia.browser.data.db.entity.DownloadTask
import w4.DownloadStatus

/**
 * The tasks pauseAll stops: those downloading or waiting for their turn.
 */
object PausableTaskFilter : (DownloadTask) -> Boolean {
    override fun invoke(task: DownloadTask): Boolean =
        task.downloadStatus == DownloadStatus.DOWNLOAD_READY || task.downloadStatus == DownloadStatus.DOWNLOAD_PROGRESS
}
