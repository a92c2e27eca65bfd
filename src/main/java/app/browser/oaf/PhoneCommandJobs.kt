package app.browser.oaf

import com.lorberia.browser.data.proto.Proto
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The coroutine blocks OafMessageReceiver launches on BrowserOAFManager.scope for the phone's
// commands, one per command that reads or writes the labels.

/** Command 2: all labels to the phone. */
internal class LabelsReqJob() : suspend (CoroutineScope) -> Unit {
    constructor(completion: Continuation<*>?) : this()

    override suspend fun invoke(scope: CoroutineScope) = replyAllBrowserLabels()
}

/** Command 5: the labels re-ordered as the phone lists their ids. */
internal class SortLabelJob(private val ids: List<Long>) : suspend (CoroutineScope) -> Unit {
    constructor(ids: List<Long>, completion: Continuation<*>?) : this(ids)

    override suspend fun invoke(scope: CoroutineScope) = BrowserOAFManager.handleTheSortBrowserLabelData(ids)
}

/** Command 3: a label added, edited or deleted on the phone. */
internal class EditLabelJob(private val editLabel: Proto.EditLabel, private val label: Proto.Label) : suspend (CoroutineScope) -> Unit {
    constructor(editLabel: Proto.EditLabel, label: Proto.Label, completion: Continuation<*>?) : this(editLabel, label)

    override suspend fun invoke(scope: CoroutineScope) = BrowserOAFManager.handleChangedLabelData(editLabel, label)
}
