package g6;

import kotlin.collections.ArraysKt;

/**
 * The decompiled code's short name for kotlin.collections.ArraysKt (kotlin-stdlib): U is
 * joinToString with the given separator (the mask marks the other arguments as defaulted).
 */
public final class g_2 {
    private g_2() {
    }

    public static String U(Object[] array, CharSequence separator, int mask) {
        return ArraysKt.joinToString(array, separator, "", "", -1, "...", null);
    }
}
