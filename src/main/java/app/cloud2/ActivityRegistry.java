package app.cloud2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The dumpers the home screen forwards its dump arguments to; held weakly.
 */
public final class ActivityRegistry {
    public static final ArrayList<WeakReference<Dumper>> dumpers = new ArrayList<>();

    private ActivityRegistry() {
    }
}
