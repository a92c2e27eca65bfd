package l6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The decompiled code's short name for kotlin.coroutines.jvm.internal.DebugMetadata (kotlin-stdlib,
 * internal there): c class name, f file, l line numbers, m method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface e_2 {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
