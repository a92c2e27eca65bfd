package w4;

/**
 * State of a download task. The constant names are stored as text in DownloadTask.download_status
 * and the ordinals are switched on, so names and order stay as they are.
 */
public enum DownloadStatus {
    UNKNOWN,
    UNAVAILABLE,
    UPDATE,
    OPEN,
    DOWNLOAD_READY,
    DOWNLOAD_PAUSE,
    DOWNLOAD_PROGRESS,
    DOWNLOAD_COMPLETE,
    INSTALL_PROGRESS,
    INSTALL_FAIL,
    INSTALL_SUCCESS
}
