/*
 * Coroutine body that asks a cloud switch endpoint for a configuration and returns it as a
 * Resource. It posts a small JSON body naming a switch type to CloudConfig.switchStatusUrl with
 * the shared OkHttpClient and reads the reply as text. It then unpacks the reply in three JSON
 * round trips: the response wrapper, its body as a switch, and the switch's config as an
 * HttpBaseConfig. A reply with error code 0 and switch status 1 is the only way to get a config.
 * Every other outcome, including thrown errors that are caught and logged, ends in Resource.Empty.
 */
package app.browser.repository;

import a7.AppHelpers;
import kotlin.io.CloseableKt;

import app.cloud.CloudConfig;
import app.cloud.HttpClientHolder;
import app.log.AppLog;
import app.common.pool.Resource;

import com.lorberia.browser.cloud.data.HttpBaseConfig;
import com.lorberia.browser.cloud.data.HttpBaseResponse;
import com.lorberia.browser.cloud.data.HttpBaseSwitch;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

import java.nio.charset.Charset;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorberia.browser.data.repository.BrowserLabelRepositoryImpl$getBrowserCloudConfig$2", f = "BrowserLabelRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetBrowserCloudConfigContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public GetBrowserCloudConfigContinuation(Continuation<? super GetBrowserCloudConfigContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        // invoke constructs a new instance straight from the completion rather than through
        // create. The cast scope is not used further.
        return new GetBrowserCloudConfigContinuation(completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetBrowserCloudConfigContinuation((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The request JSON is a one-entry map, and its value is put in as a string, not a number.
        HashMap map = new HashMap<>();
        map.put("switchType", "96");
        String requestJson = AppHelpers.toJson(map);
        // Throws NullPointerException when toJson returns null, which ends the coroutine before
        // any request is made.
        Intrinsics.checkNotNull(requestJson);
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        Charset defaultCharset = Charsets.UTF_8;
        // Stays null unless the reply passes every check below. A null here is what produces
        // Resource.Empty at the end.
        HttpBaseConfig config = null;
        // The fallback branch runs only for a media type without a charset parameter. The string
        // parsed above names utf-8, so a charset is found and the branch is skipped.
        Charset charset = mediaType.charset(null);
        if (charset == null) {
            String mediaTypeWithCharset = mediaType + "; charset=utf-8";
            mediaType = null;
            try {
                mediaType = MediaType.get(mediaTypeWithCharset);
            } catch (IllegalArgumentException e) {
                // the media type stays null when it cannot be parsed
            }
            charset = defaultCharset;
        }
        // Encoding happens before the body is built, so the count given to RequestBody.create is
        // the encoded byte length. For example, a 20-character ASCII string gives 20 bytes in
        // UTF-8.
        byte[] bytes = requestJson.getBytes(charset);
        int length = bytes.length;
        long size = bytes.length;
        // Checks that offset 0 and count length fit the array, which holds for these values. An
        // out-of-range pair would throw ArrayIndexOutOfBoundsException.
        Util.checkOffsetAndCount(size, 0, length);
        RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, length);
        Request.Builder builder = new Request.Builder();
        builder.url(CloudConfig.switchStatusUrl);
        builder.method("POST", requestBody);
        Request request = builder.build();
        // The labelled block lets the success path leave with break querySwitch, skipping the
        // failure logging once a config is found.
        querySwitch:
        {
            Object outcome;
            try {
                // execute is a blocking call. Network errors and timeouts throw and reach the
                // outer catch.
                OkHttpClient httpClient = HttpClientHolder.httpClient.getValue();
                ResponseBody responseBody = httpClient.newCall(request).execute().body();
                // A missing body is not treated as an error: outcome becomes null and config stays
                // null.
                if (responseBody == null) {
                    outcome = null;
                } else {
                    BufferedSource source = responseBody.source();
                    String response;
                    try {
                        MediaType contentType = responseBody.contentType();
                        Charset responseCharset;
                        if (contentType == null) {
                            responseCharset = null;
                        } else {
                            // The content type's own charset wins. When it names none, the UTF-8
                            // default passed here is used.
                            responseCharset = contentType.charset(defaultCharset);
                        }
                        // readBomAsCharset lets a byte-order mark at the start of the body
                        // override the charset chosen above.
                        response = source.readString(Util.readBomAsCharset(source, responseCharset != null ? responseCharset : defaultCharset));
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(source, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(source, null);
                    AppLog.debug("CloudConfigManager", "[querySwitchStatus] result:" + response);
                    HttpBaseResponse baseResponse = (HttpBaseResponse) AppHelpers.fromJson(response, HttpBaseResponse.class);
                    // A null wrapper, a non-zero error code, a null body, or a switch status other
                    // than 1 all fall through to outcome = Unit and an empty result.
                    if (baseResponse != null && baseResponse.getErrorCode() == 0) {
                        Object body = baseResponse.getBody();
                        if (body != null) {
                            // The body arrives as a generic object, so it is serialized back to
                            // JSON and parsed again to get a typed HttpBaseSwitch. The config gets
                            // the same round trip below.
                            String switchJson = AppHelpers.toJson(body);
                            HttpBaseSwitch baseSwitch;
                            if (switchJson != null) {
                                baseSwitch = (HttpBaseSwitch) AppHelpers.fromJson(switchJson, HttpBaseSwitch.class);
                            } else {
                                baseSwitch = null;
                            }
                            if (baseSwitch != null && baseSwitch.getSwitchStatus() == 1) {
                                Object switchConfig = baseSwitch.getConfig();
                                String configJson;
                                HttpBaseConfig httpBaseConfig;
                                // A switch that is on but carries no config still breaks out, with
                                // config null, so the result is Empty.
                                if (switchConfig != null && (configJson = AppHelpers.toJson(switchConfig)) != null) {
                                    httpBaseConfig = (HttpBaseConfig) AppHelpers.fromJson(configJson, HttpBaseConfig.class);
                                } else {
                                    httpBaseConfig = null;
                                }
                                AppLog.debug("CloudConfigManager", "[querySwitchStatus] httpBaseConfig:" + httpBaseConfig);
                                config = httpBaseConfig;
                                break querySwitch;
                            }
                        }
                    }
                    outcome = Unit.INSTANCE;
                }
            } catch (Throwable e) {
                // Any throwable from the request or parsing is wrapped as a Kotlin Result failure
                // instead of being rethrown.
                outcome = kotlin.ResultKt.createFailure(e);
            }
            Throwable failure = f6.c_2.a(outcome);
            if (failure != null) {
                AppLog.warn("CloudConfigManager", "[getCloudConfig_onFailure] error:" + failure);
            } else {
                Throwable error = f6.c_2.a(outcome);
                if (error != null) {
                    AppLog.warn("CloudConfigManager", "[getCloudConfig_getOrElse] error:" + error);
                }
            }
        }
        AppLog.debug("BrowserLabelRepositoryImpl", "[getBrowserCloudConfig] httpBaseConfig:" + config);
        return config != null ? new Resource.Success<>(config) : new Resource.Empty<>();
    }
}
