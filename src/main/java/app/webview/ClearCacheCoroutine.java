/*
 * Coroutine body that empties the WebView disk cache. It walks, top-down, the directory that
 * CacheClientHolder gives the OkHttp cache, deletes each entry that is not a directory, and leaves
 * the directory tree in place. All the work happens in one invokeSuspend call with no suspension
 * point. invoke builds a fresh instance through create and runs it at once.
 */
package app.webview;

import java.io.File;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorberia.browser.webview.WebViewCacheManager$clearCache$1", f = "WebViewCacheManager.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Set by create from its first argument.
    public Object scope;

    public ClearCacheCoroutine(Continuation<? super ClearCacheCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ClearCacheCoroutine clearCacheCoroutine = new ClearCacheCoroutine((Continuation) completion);
        clearCacheCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) clearCacheCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // create copies the scope into the new instance before invokeSuspend reads it.
        ClearCacheCoroutine clearCacheCoroutine = (ClearCacheCoroutine) (Object) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        clearCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            // Delete every file (but no directory) below the WebView cache directory
            File cacheDir = new File(app.util.AppContextHolder.getContext().getCacheDir(), "WebViewCacheManager");
            // The filter is lazy, so entries are deleted while the walk is still going.
            Iterator<File> iterator = SequencesKt.filter(FilesKt.walkTopDown(cacheDir), NonDirectoryFilter.INSTANCE).iterator();
            while (iterator.hasNext()) {
                // The result of delete is ignored, so a file that cannot be removed simply stays.
                iterator.next().delete();
            }
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
        // Completes with Unit even when the walk threw, because that exception was caught above.
        return Unit.INSTANCE;
    }
}
