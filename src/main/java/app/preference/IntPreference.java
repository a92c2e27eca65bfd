/*
 * Reads and writes an int under key with a default that is always 0, since the constructor passes
 * no other; a missing key reads as 0.
 */
package app.preference;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * An int value stored under its key.
 */
public final class IntPreference extends Preference<Integer> {
    public IntPreference(SharedPreferences preferences, String key) {
        super(preferences, key, 0);
    }

    @Override
    public Object getValue(KProperty<?> property) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, Integer value) {
        editor.putInt(key, value);
    }
}
