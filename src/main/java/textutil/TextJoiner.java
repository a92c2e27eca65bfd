package textutil;

/**
 * Text helpers of the settings list's beans: concat joins three texts.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
