package s6;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/**
 * The decompiled code's short name for kotlin.jvm.internal.MutablePropertyReference1Impl
 * (kotlin-stdlib): the property reference a delegated property hands to its delegate.
 */
public class l_2 extends MutablePropertyReference1Impl implements x6.f_2 {
    public l_2(Class<?> owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
