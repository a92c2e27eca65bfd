/*
 * Handles bookmark (label) commands that arrive as protobuf messages from the phone side, and
 * sends each outcome back through PhoneMessenger as an ActionRsp tagged with a command id. Label
 * edits and sort requests are applied through LabelRepository inside suspend functions. A Success
 * result then looks up the stored label so the reply can carry its database id. The outcome is
 * also posted to the main thread as a ResultDispatchTask. Local edits go the other way through
 * sendLocalChangedLabelData, and replyIsSupportBrowserTag reports whether bookmarks are supported.
 */
package app.browser.oaf

import android.os.BmManager
import androidx.lifecycle.MutableLiveData
import app.browser.core.BrowserSettings.INSTANCE as BrowserSettings
import app.browser.core.MainHandler
import app.browser.feature.BrowserTagSupport
import app.browser.feature.BrowserWebViewLauncher
import app.browser.repository.LabelRepository
import config.AppConfig
import app.common.message.PhoneMessenger
import app.common.pool.DataResult
import app.common.pool.Resource
import app.log.AppLog
import com.lorberia.browser.data.db.entity.BrowserLabel
import com.lorberia.browser.data.proto.Proto
import com.lorberia.browser.data.proto.Proto.ActionRsp
import com.lorberia.browser.data.proto.Proto.EditLabel
import com.lorberia.browser.data.proto.Proto.Label
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.jvm.internal.Ref

object BrowserOAFManager {
    private const val TAG = "BrowserOAFManager"

    /**
     * IO dispatcher with a SupervisorJob, so a failing child coroutine does not cancel its
     * siblings in this scope.
     */
    val scope by lazy {
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }
    val repository: LabelRepository by lazy { LabelRepository() }
    /**
     * Exposed as a plain static field so Java callers reach it without a getter.
     */
    @JvmField
    val resultLiveData = MutableLiveData<DataResult<Boolean>>()

    /**
     * Reading both lazy properties here forces them to be created when the object first loads, not
     * on first use.
     */
    init {
        scope
        repository
    }

    fun handleOpenUrlResult(result: Ref.BooleanRef) {
        AppLog.debug(TAG, "[handleOpenUrlInBrowserData] result:${result.element} , ${BrowserSettings.startWebViewActivitySuccess}")
        // Success needs both the caller's flag and the settings flag; if either is false, nothing
        // is launched and the unsupported-device message is sent.
        result.element = result.element && BrowserSettings.startWebViewActivitySuccess
        var needSendMsg = false
        if (result.element) {
            BrowserWebViewLauncher.startWebView()
            BmManager.switchToAndroidIfNeeded(false, true, "start_web")
            needSendMsg = true
        }
        // Replies on command 6 with code 1 on success and 0 otherwise; -1 means the reply carries
        // no id.
        replyActionRsp(if (needSendMsg) "" else "当前设备不支持该功能", 6, if (needSendMsg) 1 else 0, -1)
    }

    suspend fun handleChangedLabelData(editLabel: EditLabel, label: Label) {
        // Action 1 inserts or updates, 2 updates by id, 3 deletes, and any other action becomes
        // Failure(false) without touching the repository.
        val response = when (editLabel.action) {
            1 -> {
                // An empty name or url sends a parameter-empty reply on command 3 and returns
                // early, so handleLabelResult and the main-thread post are skipped.
                if (label.name.isNullOrEmpty()) {
                    replyActionRsp("参数为空", 3, 0, -1)
                    return
                } else if (label.url.isNullOrEmpty()) {
                    replyActionRsp("参数为空", 3, 0, -1)
                    return
                }
                // When the message has no icon, one is derived from the url through AppConfig.
                repository.insertOrUpdateLabel(BrowserLabel(iconUrl = label.icon ?: AppConfig.iconUrlOf(label.url), labelTitle = label.name.orEmpty(), labelUrl = label.url.orEmpty(), timestamp = System.currentTimeMillis()))
            }
            2 -> {
                if (label.name.isNullOrEmpty()) {
                    replyActionRsp("参数为空", 3, 0, -1)
                    return
                } else if (label.url.isNullOrEmpty()) {
                    replyActionRsp("参数为空", 3, 0, -1)
                    return
                }
                // An update reuses the incoming id and always stores status 1.
                repository.updateLabel(BrowserLabel(id = label.id.toLong(), iconUrl = label.icon ?: AppConfig.iconUrlOf(label.url), labelTitle = label.name.orEmpty(), labelUrl = label.url.orEmpty(), timestamp = System.currentTimeMillis(), status = 1))
            }
            3 -> {
                // Deleting needs only the id and the default flag.
                repository.deleteLabel(BrowserLabel(id = label.id.toLong(), isDefaultLabel = label.default))
            }
            else -> DataResult.Failure(false)
        }
        AppLog.debug(TAG, "[handleChangedLabelData] result:$response")
        handleLabelResult(response, label)
        MainHandler.mainHandler.post(ResultDispatchTask(response, 0))
    }

    /**
     * 处理排序的浏览器书签；支持书签的排序处理；根据手表端指定位置的id进行排序
     */
    suspend fun handleTheSortBrowserLabelData(ids: List<Long>) {
        // data may be null; every index lookup then gives -1, so every requested id counts as
        // changed.
        val dbLabels = repository.getBrowserMainLabelData().data
        // ids whose position differs from the stored order, or that are not stored yet
        val diffIds = mutableListOf<Long>().apply {
            ids.forEach {
                val index = dbLabels?.indexOfFirst { a -> a.id == it } ?: -1
                // Example: ids [5,7] with stored order [7,5] puts both 5 and 7 into diffIds,
                // because neither sits at its stored index.
                if (index < 0 || ids.indexOf(it) != index) add(it)
            }
        }
        AppLog.debug(TAG, "[handleTheSortBrowserLabelData] diffIds:$diffIds")

        val result = repository.getBrowserLabelsByIds(ids)
        if (result is Resource.Success) {
            val labels = result.data
            if (labels == null){
                replyActionRsp("排序失败", 5, 0, -1)
                return
            }
            AppLog.debug(TAG, "[handleTheSortBrowserLabelData] labels:$labels")
            // The list is reversed before indexing, so for labels [A,B,C] the timestamps become
            // C=0, B=1, A=2 and the first label gets the largest. Labels whose position changed
            // also get status 1.
            val sortedLabels = labels.asReversed().mapIndexed { index, label ->
                label.copy(id = label.id, timestamp = index.toLong(), status = if (diffIds.contains(label.id)) 1 else label.status)
            }
            val insertResp = repository.insertOrUpdateLabels(sortedLabels)
            if (insertResp is DataResult.Failure) {
                MainHandler.mainHandler.post(ResultDispatchTask(insertResp, 1))
                replyActionRsp(messageFor(insertResp.code), 5, if (insertResp.value) 1 else 0, -1)
            } else {
                replyActionRsp("排序失败", 5, 0, -1)
            }
        } else {
            replyActionRsp("排序失败", 5, 0, -1)
        }
    }

    suspend fun handleLabelResult(result: DataResult<Boolean>, label: Label) {
        when (result) {
            is DataResult.Success -> {
                // On success the stored label is looked up by url so the reply can include its id.
                // If the lookup is not Success or finds nothing, no reply is sent.
                repository.getBrowserLabelByUrl(label.url)
            }
            is DataResult.Failure, is DataResult.Error -> {
                // Failure and Error reply at once without an id and yield null, so the let block
                // below does not run.
                replyActionRsp(messageFor(result.code), 3, if (result.value) 1 else 0, -1)
                null
            }
        }?.let {
            if (it is Resource.Success) {
                it.data?.let { bl ->
                    replyActionRsp(messageFor(result.code), 3, if (result.value) 1 else 0, bl.id.toInt())
                }
            }
        }
    }
    /**
     * Maps a result code to the reply text. Null stays null, while 0 and unknown codes give an
     * empty string. replyActionRsp leaves out both, so the reply then has no message.
     */
    private fun messageFor(code: Int?) = when (code) {
        null -> null
        0 -> ""
        1 -> "参数为空"
        2 -> "该书签已收藏"
        3 -> "书签数量已达上限"
        4 -> "排序失败"
        else -> ""
    }

    @JvmStatic
    fun replyActionRsp(msg: String?, cmdId: Int, code: Int, id: Int) {
        AppLog.debug(TAG, "[replyActionRsp] cmdId:$cmdId , code:$code , id:$id , msg:$msg")
        val rsp = ActionRsp.newBuilder()
            .setCode(code)
            .apply {
                // -1 is the no-id value; any other id is written into the response.
                if (id != -1) {
                    setId(id)
                }
            }
            .apply {
                if (!msg.isNullOrEmpty()) {
                    setMsg(msg)
                }
            }
            .build()
        PhoneMessenger.sendMessage(cmdId, rsp)
    }

    /**
     * 通知app本机是否支持浏览器标签功能
     */
    @JvmStatic
    fun replyIsSupportBrowserTag() {
        val isSupport = if (BrowserTagSupport.isSupported()) 1 else 0
        AppLog.debug(TAG, "[replyIsSupportBrowserTag] isSupport:$isSupport")
        val browserSupport = Proto.BrowserSupport.newBuilder().setCode(isSupport).build()
        PhoneMessenger.sendMessage(1, browserSupport)
    }

    /**
     * 发送主动变更的浏览器标签数据
     */
    @JvmStatic
    fun sendLocalChangedLabelData(editType: Int, label: BrowserLabel) {
        AppLog.debug(TAG, "[sendLocalChangedLabelData] editType:$editType , label:$label")
        // Actions 1 and 2 send the full label. Action 3 sends only the id and the default flag.
        // Any other value still sends an empty label with that action after logging a warning.
        val protoLabel = when (editType) {
            1, 2 -> Label.newBuilder()
                .setId(label.id.toInt())
                .setIcon(AppConfig.resolveIcon(label.iconUrl, label.labelUrl))
                .setName(label.labelTitle)
                .setUrl(label.labelUrl)
                .setDefault(label.isDefaultLabel).build()
            3 -> Label.newBuilder()
                .setId(label.id.toInt())
                .setDefault(label.isDefaultLabel).build()
            else -> {
                AppLog.warn(TAG, "[sendTheEditBrowserLabelData] error editType.")
                Label.newBuilder().build()
            }
        }
        val editLabel = EditLabel.newBuilder().setAction(editType).setLabel(protoLabel).build()
        // Local edits go out on command 4, and the support flag goes out on command 1.
        PhoneMessenger.sendMessage(4, editLabel)
    }
}
