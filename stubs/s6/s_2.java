package s6;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * The decompiled code's short name for kotlin.jvm.internal.Reflection (kotlin-stdlib): a is its
 * reflection factory, touched so the class is loaded before property references are made.
 */
public final class s_2 {
    public static final ReflectionFactory a = new ReflectionFactory();

    private s_2() {
    }
}
