/*
 * Base for foreground services that keep the CPU running while they work. onCreate posts a
 * notification through startForeground and takes a partial wake lock for at most 30 minutes. Each
 * start command posts the same notification again under the subclass's id. The lock is released
 * when the service is destroyed or the app's task is removed. The final onBind and onStartCommand
 * pass their arguments on to createBinder and handleStartCommand. A start intent whose "keyStop"
 * extra is true makes the service stop itself after it has been handled.
 */
package app.download3

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import app.log.AppLog
import app.util.AppContextHolder
import com.lorberia.browser.R

abstract class DownloadTaskService(val notificationId: Int) : Service() {

    private val TAG: String = "DownLoadTaskService"

    /**
     * Reference counting is off (see the apply block), so one release frees the lock however many
     * times acquire ran. onCreate relies on this to reset it.
     */
    private val wakeLock = (AppContextHolder.context.getSystemService(Context.POWER_SERVICE) as PowerManager)
        .newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK, "heyBrowser:DownLoadTaskService"
        ).apply {
            setReferenceCounted(false)
        }

    fun createBinder(intent: Intent?): IBinder? = null

    /**
     * This also runs Service.onCreate, so it is only meant to be called from onCreate. The
     * notification has just a small icon and is posted on a fixed channel.
     */
    fun startForegroundNotification() {
        super.onCreate()
        AppLog.debug(TAG, "onCreate")

        // notification
        val notification = NotificationCompat.Builder(AppContextHolder.context, "heyBrowser")
            .setSmallIcon(R.drawable.bs_ic_app_icon)
            .build()

        startForeground(notificationId, notification)
    }

    final override fun onBind(intent: Intent): IBinder? {
        return createBinder(intent)
    }

    fun releaseWakeLock() {
        if (wakeLock.isHeld) {
            AppLog.info(TAG, "releaseWakeLock")
            wakeLock.release()
        }
    }

    override fun onCreate() {
        startForegroundNotification()

        // 释放锁
        releaseWakeLock()

        // 申请锁
        AppLog.info(TAG, "acquireWakeLock")
        // 30 * 60 * 1000 = 1,800,000 ms. The system drops the lock after this time even if
        // releaseWakeLock is never reached.
        wakeLock.acquire(30 * 60 * 1000L /*30 minutes*/)
    }

    fun handleDestroy() {
        super.onDestroy()
        AppLog.debug(TAG, "onDestroy")
    }

    override fun onDestroy() {
        handleDestroy()
        releaseWakeLock()
    }

    fun handleStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.debug(TAG, "onStartCommand")

        val notification = NotificationCompat.Builder(AppContextHolder.context, "heyBrowser")
            .setSmallIcon(R.drawable.bs_ic_app_icon)
            .build()
        startForeground(notificationId, notification)

        // Returns the base Service start mode, which onStartCommand passes back unchanged.
        return super.onStartCommand(intent, flags, startId)
    }

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val res = handleStartCommand(intent, flags, startId)
        // A null intent counts as no stop request. The notification has already been posted again
        // before stopSelf is called.
        if (intent?.getBooleanExtra("keyStop", false) == true) {
            stopSelf()
            return res
        }
        return res
    }

    fun handleTaskRemoved(intent: Intent?) {
        super.onTaskRemoved(intent)
        AppLog.debug(TAG, "onTaskRemoved")
    }

    override fun onTaskRemoved(intent: Intent?) {
        handleTaskRemoved(intent)

        // Releasing here as well as in onDestroy is harmless, because releaseWakeLock checks
        // isHeld first.
        releaseWakeLock()
    }
}
