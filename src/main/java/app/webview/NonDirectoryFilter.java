/*
 * Predicate for the cache-clearing walk: it answers true for any File that is not a directory, so
 * only those entries are deleted.
 */
package app.webview;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NonDirectoryFilter extends Lambda<Boolean> implements Function1<File, Boolean> {
    public static final NonDirectoryFilter INSTANCE = new NonDirectoryFilter();

    public NonDirectoryFilter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(File file) {
        File it = file;
        return Boolean.valueOf(!it.isDirectory());
    }
}
