/*
 * Finds a stored label by its URL and, if one exists, passes it to repository.deleteLabel on the
 * IO dispatcher. tellPhoneSend is forwarded unchanged, and deleteLabel's result is returned as is.
 */
package app.browser.repository

import app.common.pool.DataResult
import app.log.AppLog
import com.lorberia.browser.data.db.BrowserDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteLabelByUrl(
  labelUrl: String,
  repository: LabelRepository ,
  tellPhoneSend: Boolean
): DataResult<Boolean> {
  // This lookup runs on the caller's dispatcher, not inside the IO switch below.
  val localLabel = BrowserDatabase.getInstance().browserLabelDao().getByUrl(labelUrl)
  // An unknown URL returns a false Delete result and never calls deleteLabel.
  if (localLabel == null) {
    AppLog.warn("BrowserLabelRepositoryImpl", "[deleteLabelByUrl] not find label by url:$labelUrl")
    return DataResult.DataResultBoolean(false)
  }
  return withContext(Dispatchers.IO) {
    repository.deleteLabel(localLabel, tellPhoneSend)
  }
}
