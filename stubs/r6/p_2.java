package r6;

import kotlin.jvm.functions.Function2;

/**
 * The decompiled code's short name for kotlin.jvm.functions.Function2 (kotlin-stdlib) as its suspend
 * lambdas implement it: invoke is written b, and takes the scope and the continuation under their
 * short names (a7.y_2, j6.d_2).
 */
public interface p_2 extends Function2<Object, Object, Object> {
    Object b(Object scope, Object continuation);

    @Override
    default Object invoke(Object scope, Object continuation) {
        return b(a7.y_2.of(scope), j6.d_2.of(continuation));
    }
}
