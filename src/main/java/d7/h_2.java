package d7;

import android.content.Context;

import java.util.List;

import app.util.AppContextHolder;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

/**
 * Short names for helpers used across the app: J throws a failed coroutine result (kotlin's
 * throwOnFailure), j wraps a throwable as a failed result, y is a map capacity for a number of
 * entries, w a list of the given items, n the app context.
 */
public final class h_2 {
    private h_2() {
    }

    public static void J(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object j(Throwable throwable) {
        return ResultKt.createFailure(throwable);
    }

    public static int y(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static <T> List<T> w(T[] items) {
        return ArraysKt.asList(items);
    }

    public static Context n() {
        return AppContextHolder.getContext();
    }
}
