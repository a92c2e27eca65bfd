package g6;

import kotlin.collections.CollectionsKt;

/**
 * The decompiled code's short name for kotlin.collections.CollectionsKt (kotlin-stdlib): O is
 * collectionSizeOrDefault(iterable, 10).
 */
public final class h_2 {
    private h_2() {
    }

    public static int O(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
