/*
 * Hands out one lazily created single-thread executor per tag, cached in a shared map. Every
 * caller using a given tag gets the same executor, and its tasks run one after another in
 * submission order.
 */
package app.browser.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ExecutorManager {
    public static final ConcurrentHashMap<String, Executor> executors = new ConcurrentHashMap<>();

    // Returns the single-thread executor for the tag, creating it on first use
    public static Executor getExecutor(String tag) {
        Executor executor = executors.get(tag);
        if (executor != null) {
            return executor;
        }
        ConcurrentHashMap<String, Executor> executorsMap = executors;
        // The second lookup under the lock stops two threads that both missed the unlocked read
        // from creating two executors for one tag.
        synchronized (executorsMap) {
            executor = executorsMap.get(tag);
            if (executor == null) {
                AtomicLong counter = new AtomicLong(1);
                NamedThreadFactory namedThreadFactory = new NamedThreadFactory(tag, counter);
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue(), namedThreadFactory);
                executor = threadPoolExecutor;
                // With core timeout on, the single thread exits after 15 idle seconds. The factory
                // then starts a new one, with the next number, for later work.
                threadPoolExecutor.allowCoreThreadTimeOut(true);
                executorsMap.put(tag, executor);
            }
        }
        return executor;
    }
}
