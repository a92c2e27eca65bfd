package x3;

import android.widget.ScrollView;

import java.lang.reflect.Method;

/**
 * The watch system's ScrollView.setEnableOverScroll(boolean), looked up once; null where the
 * system has no such method.
 */
public final class ReflectionHelper {
    public static final Method method = find();

    private ReflectionHelper() {
    }

    private static Method find() {
        try {
            return ScrollView.class.getMethod("setEnableOverScroll", boolean.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
