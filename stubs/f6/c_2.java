package f6;

import kotlin.Result;

/**
 * The short name the code uses for kotlin.Result (kotlin-stdlib): a is exceptionOrNull of a
 * result value.
 */
public final class c_2 {
    private c_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
