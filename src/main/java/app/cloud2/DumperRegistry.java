package app.cloud2;

import java.util.ArrayList;

/**
 * The dumpers the home screen forwards its dump arguments to; held weakly (raw list of
 * WeakReference&lt;Dumper&gt;, as the home screen reads it).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DumperRegistry {
    public static final ArrayList dumpers = new ArrayList();

    private DumperRegistry() {
    }
}
