package app.webview;

import java.util.regex.Pattern;

/**
 * The web tools' text patterns (log tag "OWebTools"): what the address box takes for a URL, a host
 * or a domain, and a cookie's name=value pair.
 */
public final class UrlPatterns {
    /** A whole URL with its scheme, e.g. "https://example.com/a?b=c". */
    public static final Pattern urlPattern = Pattern.compile("(?i)^(https?|ftp|file)://\\S+$");

    /** An IPv4 address or "localhost", with optional port and path, e.g. "192.168.1.2:8080/x". */
    public static final Pattern hostPattern = Pattern.compile("(?i)^((\\d{1,3}\\.){3}\\d{1,3}|localhost)(:\\d{1,5})?(/\\S*)?$");

    /** A domain name without scheme, with optional port and path, e.g. "m.example.com/news". */
    public static final Pattern domainPattern = Pattern.compile("(?i)^([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}(:\\d{1,5})?([/?#]\\S*)?$");

    /** One cookie "name=value" pair of a Cookie header. */
    public static final Pattern cookiePattern = Pattern.compile("([^=;\\s]+)=([^;]*)");

    private UrlPatterns() {
    }
}
