package app.concurrent;

/**
 * The size of a statistics thread pool.
 */
public final class ThreadPoolConfig {
    public final int poolSize;

    public ThreadPoolConfig(int poolSize) {
        this.poolSize = poolSize;
    }
}
