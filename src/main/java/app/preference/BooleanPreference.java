/*
 * Reads a boolean from SharedPreferences under key, falling back to defaultValue when the key is
 * absent; the editor methods store it.
 */
package app.preference;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * A boolean value stored under its key.
 */
public final class BooleanPreference extends Preference<Boolean> {
    public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public Object getValue(KProperty<?> property) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, Boolean value) {
        // Only stages the value; Preference.setValue calls apply afterwards to store it.
        editor.putBoolean(key, value);
    }
}
