package androidx.activity.result;

/**
 * Small text helpers: concat joins two texts, pageStatusName names a web page status.
 */
public final class TextHelpers {
    private TextHelpers() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The name of a web page status for the log: 1 a normal page, 3 a page that shows no gesture
     * guide.
     */
    public static String pageStatusName(int status) {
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
