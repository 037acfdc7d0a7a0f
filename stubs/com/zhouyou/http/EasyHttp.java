// Stand-in for RxEasyHttp's EasyHttp: its requests are carried by OkHttp.
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static Application context;
    private static volatile EasyHttp instance;
    private static OkHttpClient lastBuilt;

    private final OkHttpClient.Builder okHttpClientBuilder;
    private OkHttpClient okHttpClient;
    private String baseUrl;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private ExceptionListener exceptionListener;
    private boolean debug;
    private String debugTag = "EasyHttp";

    private EasyHttp() {
        this(null);
    }

    /** A client without an earlier one's interceptors; from a built one it keeps its TLS setup. */
    private EasyHttp(OkHttpClient earlier) {
        okHttpClientBuilder = earlier == null ? new OkHttpClient.Builder() : earlier.newBuilder();
        okHttpClientBuilder.interceptors().clear();
        okHttpClientBuilder.networkInterceptors().clear();
        okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
    }

    public static void init(Application app) {
        // a new Application is a new process: its client starts without an earlier one's setup
        if (context != app && instance != null) {
            instance = new EasyHttp(lastBuilt);
        }
        context = app;
    }

    public static Context getContext() {
        if (context == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 EasyHttp.init() 初始化！");
        }
        return context;
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) {
                    instance = new EasyHttp();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * Only stores the tag and flag, which BaseRequest reads to log each answer; RxEasyHttp's debug
     * also adds a logging interceptor to the client.
     */
    public EasyHttp debug(String tag, boolean isPrintException) {
        this.debugTag = tag;
        this.debug = isPrintException;
        return this;
    }

    public static boolean isDebug() {
        return getInstance().debug;
    }

    public static String getDebugTag() {
        return getInstance().debugTag;
    }

    public synchronized EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        okHttpClientBuilder.addInterceptor(interceptor);
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp addNetworkInterceptor(Interceptor interceptor) {
        okHttpClientBuilder.addNetworkInterceptor(interceptor);
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long readTimeOut) {
        okHttpClientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long connectTimeout) {
        okHttpClientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public static HttpHeaders getCommonHeaders() {
        return getInstance().commonHeaders;
    }

    public synchronized EasyHttp addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public static HttpParams getCommonParams() {
        return getInstance().commonParams;
    }

    public EasyHttp setOnGlobalExceptionListener(ExceptionListener listener) {
        this.exceptionListener = listener;
        return this;
    }

    public static ExceptionListener getExceptionListener() {
        return getInstance().exceptionListener;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        EasyHttp http = getInstance();
        if (http.okHttpClient == null) {
            http.okHttpClient = http.okHttpClientBuilder.build();
            lastBuilt = http.okHttpClient;
        }
        return http.okHttpClient;
    }

    public interface ExceptionListener {
        void exception(ApiException apiException);
    }
}
