package androidx.activity.result;

/**
 * Short names for small text helpers: a joins two texts.
 */
public final class c_2 {
    private c_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
