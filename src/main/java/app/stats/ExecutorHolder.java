/*
 * Holds one shared single-thread executor, created once when the class loads, so any tasks
 * submitted to it run one at a time, in order.
 */
package app.stats;

import app.concurrent.ThreadPoolConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class ExecutorHolder {
    public static ExecutorService executor;

    static {
        Pattern.compile("^[a-zA-Z0-9\\_\\-]{1,64}$");
        new ThreadPoolConfig(9);
        executor = Executors.newSingleThreadExecutor();
    }
}
