package w4;

/**
 * Why a download task was deleted, paused or could not be installed. The constant names (spelling
 * "NOT_FOUNT" included) are stored as text in DownloadTask.task_reason.
 */
public enum TaskReason {
    DELETE_BY_USER,
    DELETE_TASK_NOT_FOUNT,
    DELETE_RES_NOT_FOUNT,
    DELETE_SERVER_ERROR,
    DELETE_INSTALL_SUCCESS,
    DELETE_INSTALL_FAIL,
    DELETE_INSTALL_CONFLICT,
    DELETE_INSTALL_INVALID,
    DELETE_INSTALL_INCOMPATIBLE,
    DELETE_INSTALL_DOWNGRADE,
    PAUSE_NO_NETWORK,
    PAUSE_NO_STORAGE,
    PAUSE_CALLBACK_NOT_FOUNT,
    PAUSE_SCHOOL_MODE,
    PAUSE_OTHER,
    INSTALL_NOT_STORAGE,
    INSTALL_SERVICE_UNAVAILABLE,
    UNKNOWN
}
