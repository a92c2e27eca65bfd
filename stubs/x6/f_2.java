package x6;

import kotlin.reflect.KProperty;

/**
 * The decompiled code's short name for kotlin.reflect.KProperty (kotlin-stdlib).
 */
public interface f_2<V> extends KProperty<V> {
}
