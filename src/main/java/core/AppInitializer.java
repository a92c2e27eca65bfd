package core;

import app.util.AppContextHolder;
import app.util.AppUtils;

/**
 * Prepares what the screens read before they lay out: the round-screen flag, from the app
 * context's configuration (also where the application class did not set it).
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init() {
        AppUtils.isScreenRound = AppContextHolder.getContext().getResources().getConfiguration().isScreenRound();
    }
}
