package androidx.appcompat.widget;

/**
 * Short name for a step of a bean's hash: b adds the text's hash to the running hash, then
 * multiplies by the factor.
 */
public final class m0_2 {
    private m0_2() {
    }

    public static int b(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }
}
