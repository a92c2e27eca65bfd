package a7;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * The decompiled code's short name for kotlinx.coroutines.CoroutineScope. of(s) gives the scope
 * under this name, with s's context.
 */
public interface y_2 extends CoroutineScope {
    static y_2 of(Object scope) {
        if (scope == null || scope instanceof y_2) {
            return (y_2) scope;
        }
        CoroutineScope real = (CoroutineScope) scope;
        return new y_2() {
            @Override
            public CoroutineContext getCoroutineContext() {
                return real.getCoroutineContext();
            }
        };
    }
}
