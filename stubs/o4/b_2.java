package o4;

/**
 * Stand-in for a library type whose nested mode enum AppUtils.mode holds; only DISABLE is named by
 * the app, and nothing reads the field.
 */
public final class b_2 {
    public enum a_2 {
        DISABLE
    }
}
