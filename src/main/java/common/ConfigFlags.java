package common;

import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Flags and small helpers shared by the screens.
 */
public final class ConfigFlags {
    /** Statistics flags; none is set. */
    public static int flags;

    /** When the last input got through isFastInput, in elapsed-realtime milliseconds. */
    private static long lastInputTime;

    private ConfigFlags() {
    }

    /**
     * True when this input follows the last accepted one within 500 ms, so a double tap or a fast
     * run of rotary events acts once; an accepted input restarts the interval.
     */
    public static synchronized boolean isFastInput() {
        long now = SystemClock.elapsedRealtime();
        if (lastInputTime != 0 && now - lastInputTime < 500) {
            return true;
        }
        lastInputTime = now;
        return false;
    }

    /**
     * Starts the block in the scope (a null context adds nothing); the mask names the defaulted
     * arguments, as Kotlin's launch with its defaults.
     */
    @SuppressWarnings("unchecked")
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
