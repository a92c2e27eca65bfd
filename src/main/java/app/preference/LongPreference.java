/*
 * Reads the long stored under key, or defaultValue if none; write puts it on the editor that
 * Preference.setValue then applies.
 */
package app.preference;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * A long value stored under its key.
 */
public final class LongPreference extends Preference<Long> {
    public LongPreference(SharedPreferences preferences, String key, long defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public Object getValue(KProperty<?> property) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, Long value) {
        editor.putLong(key, value);
    }
}
