/*
 * Adds or rewrites common request parameters on OkHttp calls, and a subclass's processParams
 * decides what those parameters are. intercept branches on the method. For GET it records the
 * request URL without its query in params and rebuilds the query through encodeGetParams. For POST
 * it records the full URL and rebuilds a form or multipart body through encodePostParams. Any
 * other method passes through unchanged, and both rewriting paths hand processParams a TreeMap, so
 * keys arrive sorted by name.
 */
package com.pridelor.libbase.interceptor;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.zhouyou.http.utils.HttpLog;
import com.zhouyou.http.utils.HttpUtil;
import com.zhouyou.http.utils.Utils;

/**
 * <pre>
 *     desc  : 参数拦截器
 * </pre>
 */

public abstract class ParamsInterceptor<R extends ParamsInterceptor> implements Interceptor {
    /**
     * Holds the query-less URL for a GET or the full URL for a POST, and is overwritten on every
     * intercepted request; encodePostParams reads it for its log line, so intercept must set it
     * before that call.
     */
    private HttpUrl params;//请求的url
    /**
     * intercept does not read this flag or the two below; they are only exposed through their
     * getters.
     */
    private boolean encodeParams = false;//是否对参数urlEncoder
    private boolean signParams = false;//是否对参数sign
    private boolean logParams = false;//是否在log中打印参数

    public boolean getEncodeParams() {
        return encodeParams;
    }

    /**
     * 设置是否对参数encode
     *
     * @param encodeParams 是否encode
     */
    public R setEncodeParams(boolean encodeParams) {
        this.encodeParams = encodeParams;
        // The cast is unchecked and holds as long as R is the concrete subclass itself, which lets
        // the setters be chained.
        return (R) this;
    }

    public boolean getSignParams() {
        return signParams;
    }

    /**
     * 设置是否对参数签名
     *
     * @param signParams 是否签名
     */
    public R setSignParams(boolean signParams) {
        this.signParams = signParams;
        return (R) this;
    }

    /**
     * 设置参数是否打印到log中
     */
    public R setLogParams(boolean logParams) {
        this.logParams = logParams;
        return (R) this;
    }

    public boolean getLogParams() {
        return logParams;
    }

    @Override
    public Response intercept(Chain chain)
            throws IOException {
        Request request = chain.request();

        // Methods are compared as exact strings, so only GET and POST are rewritten; PUT, DELETE
        // and others reach chain.proceed untouched.
        if (request.method().equals("GET")) {//请求方式的处理
            //去除url上?之后的参数
            String urlParams = stripQuery(request.url().url().toString());
            // params keeps the URL up to its first '?', while the request itself still carries its
            // full query into encodeGetParams.
            params = HttpUrl.parse(urlParams);
            //添加公共参数
            request = encodeGetParams(request);
        } else if (request.method().equals("POST")) {
            params = request.url();
            //添加公共参数
            request = encodePostParams(request);
        }
        return chain.proceed(request);
    }

    /**
     * Returns the URL recorded by the most recent GET or POST, or null before the first one.
     */
    public HttpUrl getParams() {
        return params;
    }

    /**
     * get请求处理公共参数
     *
     * @param request 请求体
     * @return Request
     */
    private Request encodeGetParams(Request request)
            throws UnsupportedEncodingException {
        // This local shadows the field: the field keeps the query-less URL, while this one holds
        // the full request URL with its query.
        HttpUrl params = request.url();

        //添加参数
        HttpUrl.Builder newBuilder = params.newBuilder();
        Set<String> set = params.queryParameterNames();
        List<String> keyslist = new ArrayList<>();
        keyslist.addAll(set);
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        // Only the first value of a repeated name is kept, e.g. ?a=1&a=2 puts a=1 in the map; the
        // original names are remembered in keyslist.
        for (int i = 0; i < keyslist.size(); i++) {
            String value = params.queryParameterValues(keyslist.get(i)) != null && params.queryParameterValues(keyslist.get(i)).size() > 0 ? params.queryParameterValues(keyslist.get(i)).get(0) : "";
            treeMap.put(keyslist.get(i), value);
        }
        // processParams must return a non-null map; this path and the form path pass its result
        // through Utils.checkNotNull.
        TreeMap<String, String> newParams = processParams(treeMap);
        Utils.checkNotNull(newParams, "newParams==null");
        for (Map.Entry<String, String> entry : newParams.entrySet()) {
            //参数值进行encode
            String paramsValue = URLEncoder.encode(entry.getValue(), HttpUtil.UTF8.name());
            //url上已有的参数不再添加
            if (!keyslist.contains(entry.getKey())) {
                newBuilder.addEncodedQueryParameter(entry.getKey(), paramsValue);
            }
        }
        params = newBuilder.build();
        // Method, headers and body are kept; only the URL is replaced.
        return request.newBuilder().url(params).build();
    }

    /**
     * post请求处理公共参数
     *
     * @param request 请求体
     * @return Request
     */

    private Request encodePostParams(Request request)
            throws UnsupportedEncodingException {
        // Only form and multipart bodies are rewritten; a POST with any other body type is
        // returned as is.
        if (request.body() instanceof FormBody) {
            FormBody.Builder formNewBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();

            TreeMap<String, String> treeMap = new TreeMap<>();
            // Names and values are read in their encoded form, and a repeated name keeps only its
            // last value because put overwrites.
            for (int i = 0; i < formBody.size(); i++) {
                treeMap.put(formBody.encodedName(i), formBody.encodedValue(i));
            }
            TreeMap<String, String> newParams = processParams(treeMap);
            Utils.checkNotNull(newParams, "newParams==null");
            // The new body holds exactly what processParams returned, so fields it drops disappear
            // from the request. addEncoded does not encode, so values must arrive already encoded.
            for (Map.Entry<String, String> entry : newParams.entrySet()) {
                String value = entry.getValue();
                formNewBuilder.addEncoded(entry.getKey(), value);
            }
            // Logs this.params combined with the final fields through
            // HttpUtil.createUrlFromParams.
            HttpLog.i(HttpUtil.createUrlFromParams(this.params.url().toString(), newParams));
            FormBody formBody2 = formNewBuilder.build();
            request = request.newBuilder().post(formBody2).build();
        } else if (request.body() instanceof MultipartBody) {
            MultipartBody multipartBody = (MultipartBody) request.body();
            // The rebuilt body is always multipart/form-data, whatever type the original had.
            MultipartBody.Builder multipartBodyNewBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            //添加原请求体
            List<MultipartBody.Part> parts = multipartBody.parts();
            List<MultipartBody.Part> listBodyPart = new ArrayList<>();
            listBodyPart.addAll(parts);

            //添加公共参数
            TreeMap<String, String> treeMap = new TreeMap<>();
            TreeMap<String, String> newParams = processParams(treeMap);
            for (Map.Entry<String, String> entry : newParams.entrySet()) {
                listBodyPart.add(MultipartBody.Part.createFormData(
                        entry.getKey(), entry.getValue()));
            }
            //重新设置requestBody
            for (MultipartBody.Part part : listBodyPart) {
                multipartBodyNewBuilder.addPart(part);
            }
            multipartBody = multipartBodyNewBuilder.build();
            // URL and headers are kept; only the body is swapped.
            request = request.newBuilder().post(multipartBody).build();
        }
        return request;
    }

    /**
     * 去除url ？之后的参数
     */
    private String stripQuery(String temp) {
        String url = "";
        // An empty input returns an empty string; otherwise everything from the first '?' on is
        // dropped, and a string without '?' comes back unchanged.
        if (!"".equals(temp)) {
            if (temp.contains("?")) {
                int strat = temp.indexOf('?');
                url = temp.substring(0, strat);
            } else {
                url = temp;
            }
        }
        return url;
    }

    /**
     * Receives the current parameters sorted by name and returns the full set to send; for a
     * multipart POST the input is always empty.
     */
    public abstract TreeMap<String, String> processParams(TreeMap<String, String> treeMap);
}
