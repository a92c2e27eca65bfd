/*
 * One download record: source URL, name, MIME type, total length, progress percent, status and
 * reason, a delete flag and creation time. Progress, status, reason, delete flag and creation time
 * can change after construction, while the rest stay fixed.
 */
package com.lorberia.browser.data.db.entity

import androidx.annotation.Keep
import w4.DownloadStatus
import w4.TaskReason

/**
 * Desc: 下载任务实体类
 */
@Keep
data class DownloadTask(
    val id: Long = 0,
    val appName: String,
    val downloadUrl: String,
    val mimetype: String,
    var percent: Float = 0f,
    val length: Long = 0,
    var downloadStatus: DownloadStatus = DownloadStatus.UNKNOWN,
    var taskReason: TaskReason = TaskReason.UNKNOWN,
    var idDelete: Boolean = false,
    // 添加下载任务时间戳
    var createTime: Long = System.currentTimeMillis()
) {
    override fun toString() =
        "DownloadTask(id=$id, appName=$appName, downloadUrl=$downloadUrl, mimetype=$mimetype, percent=$percent, length=$length, downloadStatus=$downloadStatus, taskReason=$taskReason, idDelete=$idDelete, createTime=$createTime)"
}
