package z6;

import kotlin.text.StringsKt;

/**
 * The decompiled code's short name for kotlin.text.StringsKt (kotlin-stdlib) members with their
 * defaults: r0 indexOf(text), t0 lastIndexOf(char), F0 trim, m0 contains(text). The trailing
 * arguments are the defaulted ones and the mask of defaults, which the real calls supply.
 */
public final class m_2 {
    private m_2() {
    }

    public static int r0(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, 0, false);
    }

    public static int t0(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.lastIndexOf(text, c, StringsKt.getLastIndex(text), false);
    }

    public static CharSequence F0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean m0(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
