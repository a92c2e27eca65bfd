package app.identity;

import android.content.Context;

import java.util.UUID;

/**
 * The statistics session id: one random id for the life of the process.
 */
public final class StatIdProvider {
    private final String statId = UUID.randomUUID().toString();

    public String getStatId(Context context) {
        return statId;
    }

    public static final class Holder {
        public static final StatIdProvider instance = new StatIdProvider();
    }
}
