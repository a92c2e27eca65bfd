/*
 * Holds the suspended state of the edit-label reply coroutine so
 * BrowserOAFManager.handleLabelResult can resume from it.
 */
package app.browser.oaf;

import app.common.pool.DataResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.lorberia.browser.data.oaf.BrowserOAFManager", f = "BrowserOAFManager.kt", l = {182}, m = "replyEditLabelResultRsp")
public final class ReplyEditLabelContinuation extends ContinuationImpl {
    // These values are kept across the suspension and read back when handleLabelResult re-enters
    // with this continuation.
    public DataResult editLabel;
    public int cmdId;
    public int retryCount;
    public Object result;
    public int label;
    public final BrowserOAFManager this$0;

    public ReplyEditLabelContinuation(BrowserOAFManager browserOAFManager, Continuation<? super ReplyEditLabelContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = browserOAFManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Holds the value or failure produced by the awaited call.
        this.result = obj;
        // The high bit marks that the suspended call is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the suspending method with null arguments; this continuation carries the
        // result and the saved fields.
        return this.this$0.handleLabelResult(null, null, this);
    }
}
