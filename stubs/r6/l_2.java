package r6;

import kotlin.jvm.functions.Function1;

/**
 * The decompiled code's short name for kotlin.jvm.functions.Function1 (kotlin-stdlib), whose
 * invoke the code writes as d.
 */
public interface l_2 extends Function1<Object, Object> {
    Object d(Object value);

    @Override
    default Object invoke(Object value) {
        return d(value);
    }
}
