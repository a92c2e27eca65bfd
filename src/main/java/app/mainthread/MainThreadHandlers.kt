/*
 * Holds a coroutine dispatcher backed by an asynchronous Handler on the main looper, built once
 * when the object is first used. createHandler picks the platform's async factory on API 28 and
 * above and otherwise a reflected constructor, falling back to a plain Handler.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * 创建并持有进程级异步主线程协程调度器。
 */
internal object MainThreadHandlers {
    /**
     * runCatching turns any failure during handler creation into null, so callers must handle a
     * missing dispatcher.
     */
    val dispatcher: HandlerDispatcher? =
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }
            .getOrNull()

    @Volatile private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper): Handler {
        // From API 28 the static Handler.createAsync exists; it is reached by reflection, and any
        // failure here propagates to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        // 旧系统上通过隐藏构造函数创建异步 Handler,不存在时退回普通 Handler
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // The null callback and true flag follow the parameter order of the constructor looked up
        // above.
        return constructor.newInstance(looper, null, true)
    }
}
