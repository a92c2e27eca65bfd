package app.browser.repository

import app.common.pool.DataResult
import app.common.pool.Resource
import com.lorberia.browser.data.db.entity.BrowserLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The label repository: the built-in default labels, and
 * the label reads and writes, each run on Dispatchers.IO through the coroutine bodies of this
 * package. isFromLocal true means the change was made on the watch and is sent on to the phone;
 * changes that come from the phone leave it false.
 */
class LabelRepository {
    /**
     * The built-in default labels, seeded by InitDefaultLabelsContinuation. labelId tells them
     * apart when reseeding; icons are drawables (names starting with bs_ic); the fixed timestamps
     * keep their order and put labels the user adds (timestamp = now) before them.
     */
    @JvmField
    val labels: ArrayList<BrowserLabel> = arrayListOf(
        // Baidu, Bing, Sina, NetEase
        BrowserLabel(labelId = 1, iconUrl = "bs_ic_label_baidu", labelTitle = "百度", labelUrl = "https://m.baidu.com", isDefaultLabel = true, timestamp = 4),
        BrowserLabel(labelId = 2, iconUrl = "bs_ic_label_bing", labelTitle = "必应", labelUrl = "https://cn.bing.com", isDefaultLabel = true, timestamp = 3),
        BrowserLabel(labelId = 3, iconUrl = "bs_ic_label_sina", labelTitle = "新浪", labelUrl = "https://sina.cn", isDefaultLabel = true, timestamp = 2),
        BrowserLabel(labelId = 4, iconUrl = "bs_ic_label_netease", labelTitle = "网易", labelUrl = "https://m.163.com", isDefaultLabel = true, timestamp = 1),
    )

    /** Id 0 inserts (code 2: same title and url saved, code 3: 100 labels saved); else updates. */
    suspend fun insertOrUpdateLabel(label: BrowserLabel, isFromLocal: Boolean = false): DataResult<Boolean> =
        onIo(InsertOrUpdateLabelContinuation(label, null, isFromLocal))

    /** Saves a label that has an id: an Update result. */
    suspend fun updateLabel(label: BrowserLabel, isFromLocal: Boolean = false): DataResult<Boolean> =
        onIo(InsertOrUpdateLabelContinuation(label, null, isFromLocal))

    /** Deletes a label; a default label is kept with status 2 so reseeding skips it. */
    suspend fun deleteLabel(label: BrowserLabel, isFromLocal: Boolean = false): DataResult<Boolean> =
        onIo(DeleteLabelContinuation(label, null, isFromLocal))

    /** The labels the home grid shows, newest first. */
    suspend fun getBrowserMainLabelData(): Resource<List<BrowserLabel>> =
        onIo(GetBrowserMainLabelDataContinuation(null))

    /** The stored labels of ids, in the order of ids. */
    suspend fun getBrowserLabelsByIds(ids: List<Long>): Resource<List<BrowserLabel>> =
        onIo(GetBrowserLabelsByIdsContinuation(ids, null))

    /** Writes a list of labels in one transaction: an Update result. */
    suspend fun insertOrUpdateLabels(labels: List<BrowserLabel>): DataResult<Boolean> =
        onIo(InsertOrUpdateLabelsContinuation(labels, this, null))

    suspend fun getBrowserLabelByUrl(url: String): Resource<BrowserLabel> =
        onIo(GetBrowserLabelByUrlContinuation(url, null))

    /** Runs one of the Java coroutine bodies (Function2 suspend lambdas) on Dispatchers.IO. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> onIo(body: Any): T =
        withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> T)
}
