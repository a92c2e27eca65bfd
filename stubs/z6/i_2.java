package z6;

import kotlin.text.StringsKt;

/**
 * The decompiled code's short name for kotlin.text.StringsKt (kotlin-stdlib) members: i0 replace
 * (all occurrences, case-sensitive), f0 equals ignoring case.
 */
public final class i_2 {
    private i_2() {
    }

    public static String i0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean f0(String first, String second) {
        return StringsKt.equals(first, second, true);
    }
}
