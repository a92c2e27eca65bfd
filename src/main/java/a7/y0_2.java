package a7;

import androidx.lifecycle.ViewModel;

import java.io.Closeable;

import common.ConfigFlags;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

/**
 * Short names for helpers used across the app: I launch, A viewModelScope, F the fast-input guard,
 * b a scope of a context, q closing with a pending failure.
 */
public final class y0_2 {
    private y0_2() {
    }

    public static Job I(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return ConfigFlags.launch(scope, context, block, mask);
    }

    public static CoroutineScope A(ViewModel viewModel) {
        return ConfigFlags.getViewModelScope(viewModel);
    }

    public static boolean F() {
        return ConfigFlags.isTouchLocked();
    }

    public static CoroutineScope b(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void q(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
