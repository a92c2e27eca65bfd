package app.browser.viewmodel

import app.browser.core.BrowserSettings
import app.browser.repository.InitDefaultLabelsContinuation
import com.lorberia.browser.cloud.data.BrowserBookmarksConfig
import com.lorberia.browser.data.db.entity.BrowserLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateBookmarksConfig(
    private val config: BrowserBookmarksConfig,
    private val viewModel: MainViewModel,
) {
    suspend fun run() {
        // The version is stored before saving, so it is recorded even if the save fails.
        BrowserSettings.setHttpBookmarksVersion(config.version)
        // One label per bookmark, in order; an empty bookmark list yields an empty label list.
        val labels = buildList(config.bookmarks.size) {
            for (it in config.bookmarks) {
                add(
                    BrowserLabel(
                        id = 0,
                        iconId = it.id,
                        iconUrl = it.iconUrl,
                        fixedTitle = it.title,
                        originUrl = it.labelUrl,
                        true,
                        timestamp = it.timestamp,
                        0,
                    )
                )
            }
        }
        val repository = viewModel.labelRepository
        // Unlike InitDefaultLabels, the local default label version is not bumped here.
        val result = withContext(
            Dispatchers.IO,
            InitDefaultLabelsContinuation(labels, repository, null)
        )
        viewModel.executeResult.value = result
    }
}
