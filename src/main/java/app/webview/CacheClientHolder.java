/*
 * Builds the one OkHttpClient behind the WebView resource cache, which WebViewCacheManager creates
 * lazily: a 50 MB disk cache in the same cache subdirectory that ClearCacheCoroutine empties, no
 * redirect following, and a network interceptor that rewrites caching headers.
 */
package app.webview;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class CacheClientHolder extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final CacheClientHolder INSTANCE = new CacheClientHolder();

    /* Upper bound of the disk cache: 50 MB. */
    private static final long CACHE_MAX_SIZE = 50L * 1024 * 1024;

    public CacheClientHolder() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final OkHttpClient invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(new Cache(new File(app.util.AppContextHolder.getContext().getCacheDir(), "WebViewCacheManager"), CACHE_MAX_SIZE));
        // With redirects off, a 3xx answer comes back unchanged, so getHttpResource returns null
        // and WebView fetches that resource itself.
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        builder.addNetworkInterceptor(new CacheControlInterceptor());
        return builder.build();
    }
}
