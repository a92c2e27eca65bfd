package s6;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The decompiled code's short name for kotlin.jvm.internal.FunctionReferenceImpl (kotlin-stdlib)
 * with arity 1, as a reference to an activity's handler method; d is the bound receiver.
 */
public abstract class h_2 extends FunctionReferenceImpl {
    public final Object d;

    public h_2(Object receiver, Class<?> owner, String name, String signature) {
        super(1, receiver, owner, name, signature, 0);
        this.d = receiver;
    }
}
