package androidx.activity.result;

/**
 * Short names for small text helpers: a joins two texts, d names a web page status.
 */
public final class c_2 {
    private c_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }

    /**
     * The name of a web page status for the log: 1 a normal page, 3 a page that shows no gesture
     * guide.
     */
    public static String d(int status) {
        switch (status) {
            case 1:
                return "NORMAL";
            case 3:
                return "NO_GUIDE";
            default:
                return "null";
        }
    }
}
