package s6;

import kotlin.jvm.internal.Intrinsics;

/**
 * The decompiled code's short name for kotlin.jvm.internal.Intrinsics (kotlin-stdlib); each member
 * hands on to the real one.
 */
public final class i_2 {
    private i_2() {
    }

    /** checkNotNullParameter */
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNull */
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** throwUninitializedPropertyAccessException */
    public static void i(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
