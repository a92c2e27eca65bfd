package f6;

import kotlin.Unit;

/**
 * The decompiled code's short name for kotlin.Unit (kotlin-stdlib): a is Unit.INSTANCE.
 */
public final class h_2 {
    public static final Unit a = Unit.INSTANCE;

    private h_2() {
    }
}
