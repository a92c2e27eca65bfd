package util;

/**
 * A builder that starts with the given text.
 */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
