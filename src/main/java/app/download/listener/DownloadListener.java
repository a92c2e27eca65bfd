package app.download.listener;

import app.download.model.DownloadItem;

/**
 * What the download records screen hears from the engine while it is open.
 */
public interface DownloadListener {
    void onDownloadUpdated(DownloadItem downloadItem);

    void onDownloadPaused(DownloadItem downloadItem);

    void onDownloadResumed(DownloadItem downloadItem);
}
