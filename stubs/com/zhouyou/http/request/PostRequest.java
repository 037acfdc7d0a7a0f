// Stand-in for RxEasyHttp's PostRequest: a JSON or string body, else the parameters as a form.
package com.zhouyou.http.request;

import com.zhouyou.http.model.HttpParams;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private RequestBody body;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        return this;
    }

    public PostRequest upString(String string) {
        body = RequestBody.create(string, MediaType.parse("text/plain; charset=utf-8"));
        return this;
    }

    @Override
    protected Request.Builder newRequest(HttpUrl fullUrl, HttpParams allParams) {
        if (body != null) {
            HttpUrl.Builder url = fullUrl.newBuilder();
            for (Map.Entry<String, String> e : allParams.urlParamsMap.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            return new Request.Builder().url(url.build()).post(body);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : allParams.urlParamsMap.entrySet()) {
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(fullUrl).post(form.build());
    }
}
