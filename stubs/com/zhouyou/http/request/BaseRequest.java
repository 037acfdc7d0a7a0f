// Stand-in for RxEasyHttp's BaseRequest: builds the OkHttp call, reads the answer with Gson and
// reports it on the main thread (or, for a sync request, on the calling thread).
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    protected final String url;
    protected String baseUrl;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected long readTimeOut;
    protected long writeTimeOut;
    protected long connectTimeout;
    /**
     * Starts at 0, so a request is not retried unless retryCount is set; RxEasyHttp's requests
     * take the global retry count, 3 by default.
     */
    protected int retryCount;
    protected boolean syncRequest;

    public BaseRequest(String url) {
        this.url = url;
    }

    public R baseUrl(String baseUrl) { this.baseUrl = baseUrl; return (R) this; }
    public R headers(String key, String value) { headers.put(key, value); return (R) this; }
    public R headers(HttpHeaders httpHeaders) { headers.put(httpHeaders); return (R) this; }
    public R params(String key, String value) { params.put(key, value); return (R) this; }
    public R params(HttpParams httpParams) { params.put(httpParams); return (R) this; }
    public R readTimeOut(long readTimeOut) { this.readTimeOut = readTimeOut; return (R) this; }
    public R writeTimeOut(long writeTimeOut) { this.writeTimeOut = writeTimeOut; return (R) this; }
    public R connectTimeout(long connectTimeout) { this.connectTimeout = connectTimeout; return (R) this; }
    public R retryCount(int retryCount) { this.retryCount = retryCount; return (R) this; }
    /** Runs the call on the calling thread and reports there. */
    public R syncRequest(boolean syncRequest) { this.syncRequest = syncRequest; return (R) this; }

    /** The request method and body for the full url. */
    protected abstract Request.Builder newRequest(HttpUrl fullUrl, HttpParams allParams);

    protected HttpUrl fullUrl() {
        String base = baseUrl != null ? baseUrl : EasyHttp.getBaseUrl();
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null) return parsed;
        HttpUrl root = base == null ? null : HttpUrl.parse(base);
        if (root == null) throw new IllegalArgumentException("no base url for " + url);
        return root.resolve(url.startsWith("/") ? url.substring(1) : url);
    }

    /** Reads the answer into T (an ApiResult of the callback's type) and reports it. */
    public <T> void execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        // Nothing is returned, so a started call can't be cancelled; RxEasyHttp's execute hands
        // back a Disposable for that.
        run(proxy.getType(), proxy.getCallBack());
    }

    /** Reads the answer into an ApiResult of the callback's type and reports it. */
    public <T> void execute(CallBack<T> callBack) {
        run(TypeToken.getParameterized(ApiResult.class, callBack.getType()).getType(), callBack);
    }

    private <T> void run(Type envelope, CallBack<T> callBack) {
        callBack.onStart();
        Request request;
        try {
            HttpParams all = new HttpParams();
            all.put(EasyHttp.getCommonParams());
            all.put(params);
            Request.Builder builder = newRequest(fullUrl(), all);
            for (Map.Entry<String, String> e : EasyHttp.getCommonHeaders().headersMap.entrySet()) {
                if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
                if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            fail(callBack, ApiException.handleException(e), syncRequest);
            return;
        }
        OkHttpClient.Builder client = EasyHttp.getOkHttpClient().newBuilder();
        if (readTimeOut > 0) client.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) client.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        if (connectTimeout > 0) client.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        if (syncRequest) {
            execute(client.build(), request, envelope, callBack);
        } else {
            enqueue(client.build(), request, envelope, callBack, retryCount);
        }
    }

    private <T> void execute(OkHttpClient client, Request request, Type envelope, CallBack<T> callBack) {
        for (int retriesLeft = retryCount; ; retriesLeft--) {
            Response response;
            try {
                response = client.newCall(request).execute();
            } catch (IOException e) {
                if (retriesLeft > 0) continue;
                fail(callBack, ApiException.handleException(e), true);
                return;
            }
            deliver(request, response, envelope, callBack, true);
            return;
        }
    }

    private <T> void enqueue(OkHttpClient client, Request request, Type envelope, CallBack<T> callBack, int retriesLeft) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0) {
                    enqueue(client, request, envelope, callBack, retriesLeft - 1);
                } else {
                    fail(callBack, ApiException.handleException(e), false);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliver(request, response, envelope, callBack, false);
            }
        });
    }

    private <T> void deliver(Request request, Response response, Type envelope, CallBack<T> callBack, boolean sync) {
        T data;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                fail(callBack, new ApiException(ApiException.ERROR.HTTP_ERROR, "HTTP " + response.code()), sync);
                return;
            }
            String json = body == null ? "" : body.string();
            if (EasyHttp.isDebug()) Log.d(EasyHttp.getDebugTag(), request.url() + " -> " + json);
            // a String callback takes the data as it stands, an object's data as the whole answer
            Type readAs = callBack.getType() == String.class ? TypeToken.get(envelope).getRawType() : envelope;
            ApiResult<T> result = GSON.fromJson(json, readAs);
            if (result == null) throw new JsonParseException("empty answer");
            if (!result.isOk()) {
                fail(callBack, new ApiException(result.getCode(), result.getMsg()), sync);
                return;
            }
            data = callBack.getType() == String.class && !(result.getData() instanceof String)
                    ? (T) json : result.getData();
        } catch (IOException | RuntimeException e) {
            fail(callBack, ApiException.handleException(e), sync);
            return;
        }
        report(sync, () -> {
            callBack.onSuccess(data);
            callBack.onCompleted();
        });
    }

    private static void report(boolean sync, Runnable r) {
        if (sync) r.run(); else MAIN.post(r);
    }

    private static void fail(CallBack<?> callBack, ApiException e, boolean sync) {
        report(sync, () -> {
            EasyHttp.ExceptionListener listener = EasyHttp.getExceptionListener();
            if (listener != null) listener.exception(e);
            callBack.onError(e);
            callBack.onCompleted();
        });
    }
}
