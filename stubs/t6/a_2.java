package t6;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * The decompiled code's short name for kotlin.properties.NotNullVar (kotlin-stdlib), the delegate
 * of Delegates.notNull(): a reads the value (throws while unset), b sets it.
 */
public final class a_2<T> {
    private final ReadWriteProperty<Object, T> delegate = Delegates.INSTANCE.notNull();

    public T a(KProperty<?> property) {
        return delegate.getValue(null, property);
    }

    public void b(KProperty<?> property, T value) {
        delegate.setValue(null, property, value);
    }
}
