/*
 * Finds Throwable.addSuppressed(Throwable) once by reflection, inside a lazily initialized holder,
 * and invokes it when it exists. When the method is absent, suppression silently does nothing. Any
 * failure, including the null-argument checks and reflective errors, is rethrown unchanged through
 * an unchecked generic cast. The class also hands out a fresh FallbackThreadLocalRandom as a
 * Random strategy.
 */
package app.util.error;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

/**
 * SuppressionHelper 类负责处理异常的抑制操作。
 * 该类通过反射使用 Throwable 类的 addSuppressed 方法（如果可用）。
 */
public class SuppressionHelper {
    /**
     * 默认的构造函数，用于初始化{@link SuppressionHelper}对象。
     */
    public SuppressionHelper() {
    }

    /**
     * 创建一个默认的{@link Random}实例。
     *
     * @return 返回一个新的{@link FallbackThreadLocalRandom}实例。
     */
    public Random createStrategy() {
        // Each call creates a new instance; none is cached.
        return new FallbackThreadLocalRandom();
    }

    /**
     * 将一个抛出的异常添加到另一个异常的抑制列表中，如果抑制方法可用。
     * 这样可以确保即使在JVM中不支持异常抑制的情况下，代码也能安全运行。
     *
     * @param cause 原始异常，将异常添加到这个异常上。
     * @param exception 要添加到原始异常的抑制异常。
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        // The null checks sit inside the try, so their exceptions also pass through rethrow
        // unchanged.
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // 尝试使用addSuppressed方法来添加异常，如果方法存在。
            Method method = AddSuppressedMethodHolder.addSuppressedMethod;
            if (method != null) {
                // Errors thrown by addSuppressed itself, such as the IllegalArgumentException
                // raised when cause and exception are the same object, reach the catch wrapped in
                // InvocationTargetException and are rethrown still wrapped.
                method.invoke(cause, exception);
            }
        } catch (Throwable th2) {
            // 原样重新抛出捕获的异常，不进行包装。
            throw rethrow(th2);
        }
    }

    /**
     * 原样重新抛出一个异常，无需在方法签名中声明受检异常。
     *
     * @param exception 要重新抛出的异常。
     * @return 从不正常返回。
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        // Because of erasure the cast is never checked at runtime, so a checked exception escapes
        // without being declared. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) exception;
    }

    /**
     * 延迟加载的内部类，用于获取Throwable类的addSuppressed方法；不存在时为 null。
     */
    public static final class AddSuppressedMethodHolder {
        /**
         * Null when no match is found. The JVM runs the static block once, thread-safely, when
         * addSuppressed first reads this field.
         */
        public static final Method addSuppressedMethod;

        static {
            Method found;
            // 通过反射获取所有与Throwable类相关联的方法。
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            int length = methods.length;
            int i10 = 0;
            // found is reset to null on every pass, so running past the end leaves it null; the
            // first matching method wins.
            while (true) {
                found = null;
                if (i10 >= length) {
                    break;
                }
                // 检查每个方法，查找名为addSuppressed的方法。
                Method method = methods[i10];
                boolean z = Intrinsics.areEqual(method.getName(), "addSuppressed");
                if (z) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Only single-parameter overloads qualify; a method with two parameters yields
                    // null here, which never equals Throwable.class.
                    Class<?> parameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    z = Intrinsics.areEqual(parameterType, Throwable.class);
                } else {
                    z = false;
                }
                if (z) {
                    found = method;
                    break;
                }
                i10++;
            }
            addSuppressedMethod = found;

            // 遍历Throwable类中的所有方法，尝试找到getSuppressed方法。
            int length2 = methods.length;
            int i11 = 0;
            while (true) {
                boolean hasSuppressedMethod;
                if (i11 >= length2) {
                    hasSuppressedMethod = false;
                    break;
                } else if (Intrinsics.areEqual(methods[i11].getName(), "getSuppressed")) {
                    hasSuppressedMethod = true;
                    break;
                }
                i11++;
            }
        }
    }
}
