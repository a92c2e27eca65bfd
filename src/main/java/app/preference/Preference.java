package app.preference;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * One stored value under its key, read and written as a delegated property (the property reference
 * is the one the delegate is handed; the key alone decides where the value lives).
 */
public abstract class Preference<T> {
    public final SharedPreferences preferences;
    public final String key;
    public final T defaultValue;

    protected Preference(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract Object getValue(KProperty<?> property);

    public abstract void write(SharedPreferences.Editor editor, T value);

    @SuppressWarnings("unchecked")
    public final void setValue(KProperty<?> property, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        write(editor, (T) value);
        editor.apply();
    }

    public final Object get(KProperty<?> property) {
        return getValue(property);
    }
}
