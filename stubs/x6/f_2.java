package x6;

import kotlin.reflect.KProperty;

/**
 * The decompiled code's short name for kotlin.reflect.KProperty (kotlin-stdlib).
 */
@SuppressWarnings("rawtypes")
public interface f_2 extends KProperty {
}
