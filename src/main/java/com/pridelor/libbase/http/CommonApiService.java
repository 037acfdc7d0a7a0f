/*
 * Sends a GET to "/app/config" with one retry and 500 ms timeouts, and hands the response to the
 * given callback proxy.
 */
package com.pridelor.libbase.http;

import android.content.Context;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.request.GetRequest;

public class CommonApiService {

    /**
     * 获取基本配置
     */
    public static void getAppConfig(Context context, CallBackProxy callBack) {
        ((GetRequest) EasyHttp.get("/app/config").retryCount(1)
                .readTimeOut(500L)
                .writeTimeOut(500L)
                .connectTimeout(500L)).execute(callBack);
    }
}
