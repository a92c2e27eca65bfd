package l6;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The decompiled code's short name for kotlin.coroutines.jvm.internal.SuspendLambda (kotlin-stdlib)
 * of arity 2: create is written d and invokeSuspend i.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class g_2 extends SuspendLambda implements j6.d_2<Object> {
    public g_2(Continuation completion) {
        super(2, completion);
    }

    public abstract j6.d_2<f6.h_2> d(Object value, j6.d_2<?> completion);

    public abstract Object i(Object result);

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) d(value, j6.d_2.of(completion));
    }

    @Override
    public Object invokeSuspend(Object result) {
        return i(result);
    }
}
