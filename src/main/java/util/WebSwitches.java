package util;

/**
 * Switches the web screen reads.
 */
public final class WebSwitches {
    /**
     * Whether the web cache's requests keep their connection open; false asks for "Connection:
     * close". The web screen's dump command "keep_alive" flips it.
     */
    public static boolean keepAlive = true;

    private WebSwitches() {
    }
}
