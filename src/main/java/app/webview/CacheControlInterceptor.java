package app.webview;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/* Rewrites the caching headers of every network response so that it is kept for 30 days. */
public final class CacheControlInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Response.Builder builder = response.newBuilder();
        builder.removeHeader("pragma");
        builder.removeHeader("Cache-Control");
        builder.header("Cache-Control", "max-age=2592000");
        return builder.build();
    }
}
