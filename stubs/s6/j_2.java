package s6;

import kotlin.jvm.internal.Lambda;

/**
 * The decompiled code's short name for kotlin.jvm.internal.Lambda (kotlin-stdlib).
 */
public abstract class j_2 extends Lambda<Object> {
    public j_2(int arity) {
        super(arity);
    }
}
