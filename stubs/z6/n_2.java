package z6;

import kotlin.text.StringsKt;

/**
 * The decompiled code's short name for kotlin.text.StringsKt (kotlin-stdlib) members: G0 is
 * take(text, n), with the arguments in the code's order.
 */
public final class n_2 {
    private n_2() {
    }

    public static String G0(int n, String text) {
        return StringsKt.take(text, n);
    }
}
