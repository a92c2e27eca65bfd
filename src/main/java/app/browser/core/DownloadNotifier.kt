/*
 * Builds and posts download-status notifications on one channel, which is created the first time
 * the object is used. updateTask and showInstallNotification choose a title and text for a task,
 * then call showDownloadNotification. That method fills an empty title or text with defaults, adds
 * one action button for completed or paused tasks, and posts under the task's id. statusIntent
 * gives each task one broadcast PendingIntent carrying its id, URL and a status code. taskLabels
 * holds a label per task id until removeTaskRecord clears it and cancels that task's notification.
 */
package app.browser.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle

import androidx.core.app.NotificationCompat

import w4.DownloadStatus
import app.log.AppLog
import app.util.AppContextHolder

import com.lorberia.browser.R
import com.lorberia.browser.common.receiver.DownloadNotificationReceiver
import com.lorberia.browser.data.db.entity.DownloadTask

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import w4.TaskReason

object  DownloadNotifier {
     /**
      * Read once when the object initializes; it serves as the channel name and as the fallback
      * title and text.
      */
     val appName: String = AppContextHolder.getContext().getString(R.string.str_bs_app_name)
    @JvmField
    val notificationId: Int = AtomicInteger(0).incrementAndGet()

    init {
        val name = appName
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("heyBrowser", name, importance)

        (AppContextHolder.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)
    }

    fun showDownloadNotification(
        id: Int,
        title: String,
        content: String,
        contentIntent: PendingIntent?,
        task : DownloadTask,
        ongoing: Boolean
    ) {
        val notificationManager: NotificationManager =
            AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val extras = Bundle()
        var actionTitle: String? = null
        // A completed task gets the install label, a paused task gets the detail label, and any
        // other status keeps null, so it gets no action button.
        if (task.downloadStatus == DownloadStatus.DOWNLOAD_COMPLETE) {
            actionTitle = AppContextHolder.getContext().getString(R.string.bs_web_download_notify_install)
        } else {
            if (shouldShowDetailAction(task)) {
                actionTitle = AppContextHolder.getContext().getString(R.string.bs_notify_check_detail)
            }

        }
        // Derived from the task's status, not from the ongoing parameter.
        val isOnGoing = task.downloadStatus == DownloadStatus.DOWNLOAD_PROGRESS

        val status = task.downloadStatus
        var contentTitle = title
        var contentText = content
        AppLog.debug(
           "NotificationManager",
            "contentTitle = $contentTitle   contentText = $contentText  $status"
        )
        val builder = NotificationCompat.Builder(AppContextHolder.getContext(), "heyBrowser")

        // An empty title falls back by status. A paused task gets the no-network title; updateTask
        // sends "" only for a no-network pause, so other pauses keep the app name.
        if (contentTitle.isEmpty()) {
            contentTitle = if (task.downloadStatus == DownloadStatus.DOWNLOAD_PAUSE) {
                AppContextHolder.getContext().getString(R.string.bs_web_download_notify_no_network_title)
            } else {
                appName
            }
        }
        builder.setContentTitle(contentTitle)

        // An empty text gets the progress string for a paused task and the app name otherwise.
        if (contentText.isEmpty()) {
            contentText = if (task.downloadStatus == DownloadStatus.DOWNLOAD_PAUSE) {
                AppContextHolder.getContext().getString(R.string.bs_web_download_notify_progress_content)
            } else {
                appName
            }
        }
        builder.setContentText(contentText)

        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.drawable.bs_ic_app_icon)
        builder.setLargeIcon(BitmapFactory.decodeResource(AppContextHolder.getContext().resources, R.drawable.bs_ic_app_icon))


        builder.setAutoCancel(true)
        // With a null intent, the notification has no tap target, no ongoing flag and no button.
        // With an intent, only an in-progress task is made ongoing and tappable; other statuses
        // reach the intent only through the button.
        if (contentIntent != null) {
            if (isOnGoing) {
                builder.setOngoing(true)
                builder.setContentIntent(contentIntent)
            }

            val data = Bundle()
            data.putBoolean("action_close_history_notification", true)
            if (actionTitle != null) {
                AppLog.debug("NotificationManager", "isOnGoing = $isOnGoing")
                val action =
                    if (ongoing) {

                        NotificationCompat.Action.Builder(0, actionTitle, contentIntent)
                            .addExtras(data)
                            .build()

                    } else {

                        NotificationCompat.Action.Builder(0, actionTitle, contentIntent)
                            .addExtras(data)
                            .build()
                    }
                builder.mActions.add(action)
            }

        }

        builder.setExtras(extras) // extras 添加到builder里面去
        // Posting again with the same id replaces the earlier notification, so each status change
        // updates one notification per task.
        notificationManager.notify(id, builder.build())

    }



    /** The installed app's label of each completed task, by task id: the install notification's title. */
    private val taskLabels = ConcurrentHashMap<Long, String>()

    fun setTaskAppLabel(task: DownloadTask, label: String) {
        // Keyed by task id; showInstallNotification reads the label from here and falls back to
        // task.appName when none is set.
        taskLabels[task.id] = label
    }

    /** Removes the task's notification. */
    @JvmStatic
    fun removeTaskRecord(id: Long) {
        // Both notify and cancel convert the id with toInt(), so they agree even when a large id
        // is truncated.
        taskLabels.remove(id)
        (AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(id.toInt())
    }

    /** A paused download offers an action that sends its status back (and so resumes it). */
    @JvmStatic
    fun shouldShowDetailAction(task: DownloadTask): Boolean = task.downloadStatus == DownloadStatus.DOWNLOAD_PAUSE

    /**
     * Shows the task's notification in its current state, with [content] as text. A pause for want
     * of a network gets the no-network title.
     */
    @JvmStatic
    fun updateTask(task: DownloadTask, content: String) {
        val noNetwork = task.downloadStatus == DownloadStatus.DOWNLOAD_PAUSE && task.taskReason == TaskReason.PAUSE_NO_NETWORK
        showDownloadNotification(task.id.toInt(), if (noNetwork) "" else task.appName, content, statusIntent(task), task, true)
    }

    /** The completed task's notification, titled with its app's label; its action installs the APK. */
    @JvmStatic
    fun showInstallNotification(id: Long) {
        // If the registry no longer holds a task with this id, nothing is posted.
        val task = storage.TaskRegistry.getAllTasks().firstOrNull { it.id == id } ?: return
        val content = AppContextHolder.getContext().getString(R.string.bs_record_download_completed)
        showDownloadNotification(id.toInt(), taskLabels[id] ?: task.appName, content, statusIntent(task), task, false)
    }

    /**
     * A broadcast to DownloadNotificationReceiver with the task's URL and status code: ready and
     * in progress cancel the download, paused resumes it, completed installs it.
     */
    private fun statusIntent(task: DownloadTask): PendingIntent {
        val context = AppContextHolder.getContext()
        // For example, a paused task sends 21; any status not listed sends 0.
        val code = when (task.downloadStatus) {
            DownloadStatus.DOWNLOAD_READY -> 20
            DownloadStatus.DOWNLOAD_PAUSE -> 21
            DownloadStatus.DOWNLOAD_PROGRESS -> 22
            DownloadStatus.DOWNLOAD_COMPLETE -> 23
            else -> 0
        }
        val intent = Intent("heytap.wearable.intent.action.browser.DOWNLOAD_STATUS_CHANGED")
            .setClass(context, DownloadNotificationReceiver::class.java)
            .putExtra("download_id", task.id)
            .putExtra("download_url", task.downloadUrl)
            .putExtra("download_status", code)
        // The task id as request code keeps one PendingIntent per task. FLAG_UPDATE_CURRENT
        // overwrites its extras, so an older notification's intent carries the latest status code.
        return PendingIntent.getBroadcast(context, task.id.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
