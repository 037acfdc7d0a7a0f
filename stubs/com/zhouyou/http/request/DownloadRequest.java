// Stand-in for RxEasyHttp's DownloadRequest: fetches the url with OkHttp into savePath/saveName and
// reports the progress and the saved path on the main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected Request.Builder newRequest(HttpUrl fullUrl, HttpParams allParams) {
        HttpUrl.Builder builder = fullUrl.newBuilder();
        for (Map.Entry<String, String> e : allParams.urlParamsMap.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(builder.build()).get();
    }

    public <T> void execute(DownloadProgressCallBack<T> callBack) {
        callBack.onStart();
        Request request;
        try {
            HttpParams all = new HttpParams();
            all.put(params);
            request = newRequest(fullUrl(), all).build();
        } catch (RuntimeException e) {
            fail(callBack, ApiException.handleException(e));
            return;
        }
        File target = new File(savePath, saveName);
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, ApiException.handleException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(callBack, new ApiException(ApiException.ERROR.HTTP_ERROR, "HTTP " + response.code()));
                        return;
                    }
                    long total = body.contentLength();
                    long read = 0;
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("can't make " + dir);
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                        }
                    }
                    long done = read;
                    // Progress is reported once, after the whole file is written, with done true;
                    // RxEasyHttp's download calls update repeatedly as bytes arrive.
                    MAIN.post(() -> {
                        callBack.update(done, total, true);
                        callBack.onComplete(target.getAbsolutePath());
                        callBack.onCompleted();
                    });
                } catch (IOException | RuntimeException e) {
                    fail(callBack, ApiException.handleException(e));
                }
            }
        });
    }

    private static void fail(DownloadProgressCallBack<?> callBack, ApiException e) {
        MAIN.post(() -> {
            callBack.onError(e);
            callBack.onCompleted();
        });
    }
}
