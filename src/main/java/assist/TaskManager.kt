package assist

import android.util.SparseArray
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps each running task's progress for DownloadTaskListener (what OkDownload's Listener1Assist
 * keeps for DownloadListener1): one task in [Registry.single], more in [Registry.models].
 */
class TaskManager {
    /** The listener the progress is reported to. */
    var taskListener: TaskListener? = null

    val registry = Registry()

    /** Marks the listener that TaskManager reports to. */
    interface TaskListener

    class Registry {
        @Volatile
        var single: TaskAggregate? = null
        val models = SparseArray<TaskAggregate>()

        /** The progress kept for the task, or null when the task was not started here. */
        fun get(task: DownloadTask): TaskAggregate? = synchronized(this) {
            val one = single
            if (one != null && one.id == task.id) one else models.get(task.id)
        }
    }

    /**
     * One task's progress: bytes so far and in all, and where the download stands (a retry, a
     * resume from a breakpoint, the first connection after one).
     */
    class TaskAggregate(val id: Int) {
        val downloaded = AtomicLong()
        @Volatile
        var totalBytes = 0L
        @Volatile
        var isInRetryProcess = false
        @Volatile
        var isInFetchProcess = false
        @Volatile
        var isInResumeProcess = false

        /** Takes the sizes from the breakpoint the engine has for the task. */
        fun updateConnection(info: BreakpointInfo) {
            totalBytes = info.totalLength
            downloaded.set(info.totalOffset)
        }
    }
}
