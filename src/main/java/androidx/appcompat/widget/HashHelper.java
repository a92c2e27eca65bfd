package androidx.appcompat.widget;

/**
 * A step of a bean's hash: addHash adds the text's hash to the running hash, then
 * multiplies by the factor.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int addHash(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }
}
