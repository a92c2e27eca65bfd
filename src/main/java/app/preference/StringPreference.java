/*
 * Reads the string stored under key, or defaultValue, which may be null, when the key is absent;
 * write stages it for Preference.setValue to apply.
 */
package app.preference;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * A String value stored under its key.
 */
public final class StringPreference extends Preference<String> {
    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public Object getValue(KProperty<?> property) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, String value) {
        editor.putString(key, value);
    }
}
