package app.cloud;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;

/**
 * The OkHttp client of the cloud requests, made on first use and shared.
 */
public final class HttpClientHolder {
    public static final Lazy<OkHttpClient> httpClient = LazyKt.lazy(OkHttpClient::new);

    private HttpClientHolder() {
    }
}
