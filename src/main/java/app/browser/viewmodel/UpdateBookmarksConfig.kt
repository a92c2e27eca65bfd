/*
 * Applies a cloud bookmarks config: it stores the config version, maps each remote bookmark to a
 * BrowserLabel and writes the list through the same label-seeding routine InitDefaultLabels uses.
 * The routine's DataResult is then published to the main view model's executeResult.
 */
package app.browser.viewmodel

import app.browser.core.BrowserSettings.INSTANCE as BrowserSettings
import app.browser.repository.InitDefaultLabelsContinuation
import app.common.pool.DataResult
import com.lorberia.browser.cloud.data.BrowserBookmarksConfig
import com.lorberia.browser.data.db.entity.BrowserLabel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateBookmarksConfig(
    private val config: BrowserBookmarksConfig,
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    constructor(config: BrowserBookmarksConfig, viewModel: MainViewModel, completion: Continuation<*>?) : this(config, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The version is stored before the write and whatever its outcome, so a failed write still
        // leaves the new version recorded.
        BrowserSettings.setHttpBookmarksVersion(config.version)
        // The capacity is the bookmark count; an empty config yields an empty list that is still
        // passed to the write.
        val labels = buildList(config.bookmarks.size) {
            for (it in config.bookmarks) {
                add(
                    BrowserLabel(
                        id = 0,
                        labelId = it.id,
                        iconUrl = it.iconUrl,
                        labelTitle = it.title,
                        labelUrl = it.labelUrl,
                        true,
                        timestamp = it.timestamp,
                        0,
                    )
                )
            }
        }
        val repository = viewModel.labelRepository
        // Unlike InitDefaultLabels, this path does not change the local default-label version.
        val result = withContext(
            Dispatchers.IO,
            InitDefaultLabelsContinuation(labels, repository, null) as suspend CoroutineScope.() -> DataResult<Boolean>
        )
        viewModel.executeResult.value = result
    }
}
