package statlog;

/**
 * Log level of the statistics calls (android.util.Log levels; 0 logs nothing).
 */
public final class StatLogConfig {
    public static int logLevel;

    private StatLogConfig() {
    }
}
