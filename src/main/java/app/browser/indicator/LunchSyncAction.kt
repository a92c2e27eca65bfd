package app.browser.indicator

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the audio-playing state to the watch's indicator, off the main thread's callers.
 */
internal class LunchSyncAction(private val isShow: Boolean) : suspend (CoroutineScope) -> Unit {
    constructor(isShow: Boolean, completion: Continuation<*>?) : this(isShow)

    override suspend fun invoke(scope: CoroutineScope) {
        BrowserIndicatorUtils.updateIndicator(isShow)
    }
}
