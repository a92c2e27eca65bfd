package app.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Owns the SharedPreferences file that a settings object's preferences read and write: the app's
 * default preferences file, opened in the given mode.
 */
public class PreferenceHolder {
    private final SharedPreferences preferences;

    public PreferenceHolder(Context context, int mode) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", mode);
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }
}
