/*
 * Decides which WebView sub-resources go through the disk cache and fetches them.
 * CacheWebViewClient calls getFileExtension on the URL, then isCacheableExtension on the result,
 * and only then getHttpResource. That call runs a blocking OkHttp request on the lazily built
 * shared client and wraps a 200 answer as a WebResourceResponse. Any other outcome yields null,
 * and the caller falls back to WebView's own loading.
 */
package app.webview;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import app.log.AppLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class WebViewCacheManager {
    public static final WebViewCacheManager INSTANCE = new WebViewCacheManager();

    /**
     * Matched against lower-cased, trimmed extensions, so entries must be lower case.
     */
    public static final List<String> CACHEABLE_EXTENSIONS = kotlin.collections.ArraysKt.asList(new String[]{"js", "ico", "css", "png", "jpg", "jpeg", "gif", "bmp", "ttf", "woff", "woff2", "otf", "eot", "svg", "swf", "conf", "webp"});

    /**
     * Built on the first getValue() by CacheClientHolder.invoke. Kotlin's default lazy is
     * synchronized, so concurrent first requests share one client.
     */
    public static final Lazy<OkHttpClient> httpClient = LazyKt.lazy(CacheClientHolder.INSTANCE);

    public static boolean isCacheableExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        // Example: " JS " becomes "js" after lower-casing and trimming, so it matches.
        String lowerCase = extension.toLowerCase(Locale.ROOT);
        return CACHEABLE_EXTENSIONS.contains(StringsKt.trim((CharSequence) lowerCase).toString());
    }

    public static String getFileExtension(String url) {
        Locale locale = Locale.getDefault();
        String lowerCase = url.toLowerCase(locale);
        if (!(lowerCase.length() > 0)) {
            return "";
        }
        // A '#' or '?' at index 0 is not stripped, because these checks need a positive index.
        int hashIndex = StringsKt.lastIndexOf(lowerCase, '#', StringsKt.getLastIndex(lowerCase), false);
        if (hashIndex > 0) {
            lowerCase = lowerCase.substring(0, hashIndex);
        }
        int queryIndex = StringsKt.lastIndexOf(lowerCase, '?', StringsKt.getLastIndex(lowerCase), false);
        if (queryIndex > 0) {
            lowerCase = lowerCase.substring(0, queryIndex);
        }
        int slashIndex = StringsKt.lastIndexOf(lowerCase, '/', StringsKt.getLastIndex(lowerCase), false);
        if (slashIndex >= 0) {
            url = lowerCase.substring(slashIndex + 1);
        }
        if (url.length() > 0) {
            int dotIndex = StringsKt.lastIndexOf(url, '.', StringsKt.getLastIndex(url), false);
            if (dotIndex >= 0) {
                return url.substring(dotIndex + 1);
            }
        }
        return "";
    }

    public static WebResourceResponse getHttpResource(String url, String method, Map headers) {
        try {
            Request.Builder builder = new Request.Builder().url(url);
            // Passes a null body, so only body-less methods such as GET can be built here.
            builder.method(method, null);
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                // addHeader keeps repeated names instead of replacing them.
                builder.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
            Response responseExecute = httpClient.getValue().newCall(builder.build()).execute();
            // cacheResponse is non-null when the disk cache took part, so the logged code is null
            // for a pure network answer.
            Response cacheResponse = responseExecute.cacheResponse();
            ResponseBody body = responseExecute.body();
            AppLog.debug("WebViewCacheManager", "getHttpResource " + url + " ,code " + (cacheResponse != null ? Integer.valueOf(cacheResponse.code()) : null));
            int code = responseExecute.code();
            if (body != null && code == 200) {
                MediaType contentType = body.contentType();
                // An explicit content-type header wins; otherwise the top-level type of the body's
                // media type is used.
                String type = responseExecute.header("content-type", (contentType != null ? contentType.type() : null));
                String encoding = responseExecute.header("content-encoding", "utf-8");
                // setResponseHeaders takes one value per name, so multi-valued headers are joined
                // first.
                LinkedHashMap responseHeaders = flattenHeaders((TreeMap) responseExecute.headers().toMultimap());
                String strMessage = responseExecute.message();
                if (StringsKt.isBlank(strMessage)) {
                    strMessage = "OK";
                }
                // The body stream is not closed here because WebView reads it through this
                // response.
                WebResourceResponse webResourceResponse = new WebResourceResponse(type, encoding, body.byteStream());
                webResourceResponse.setResponseHeaders(responseHeaders);
                webResourceResponse.setStatusCodeAndReasonPhrase(code, strMessage);
                return webResourceResponse;
            }
            // Any other answer is not handed on, so its body and connection are released here.
            responseExecute.close();
            return null;
        } catch (Throwable th) {
            // A bad URL, an I/O error or any other throwable turns into null, and the request
            // falls back to WebView.
            kotlin.ResultKt.createFailure(th);
            return null;
        }
    }

    /* Joins the values of each header with ';'. */
    public static LinkedHashMap flattenHeaders(TreeMap treeMap) {
        StringBuilder sb = new StringBuilder();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String name = (String) entry.getKey();
            List<String> list = (List) entry.getValue();
            // The builder is shared across entries, so it is emptied before each header.
            sb.setLength(0);
            if (list != null) {
                for (String value : list) {
                    sb.append(value);
                    sb.append(";");
                }
            }
            // Drops the trailing separator: values [a=1, b=2] become "a=1;b=2". A null or empty
            // list yields "".
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            String strSb = sb.toString();
            linkedHashMap.put(name, strSb);
        }
        return linkedHashMap;
    }
}
