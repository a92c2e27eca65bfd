package app.download.model;

import w4.DownloadStatus;

/**
 * One row of the download records screen, and the event the engine sends to it.
 */
public final class DownloadItem {
    public final long id;
    public final String fileName;
    public final DownloadStatus status;
    public final int progress;
    public final String downloadUrl;
    public final long fileLength;

    public DownloadItem(long id, String fileName, DownloadStatus status, int progress, String downloadUrl, long fileLength) {
        this.id = id;
        this.fileName = fileName;
        this.status = status;
        this.progress = progress;
        this.downloadUrl = downloadUrl;
        this.fileLength = fileLength;
    }
}
