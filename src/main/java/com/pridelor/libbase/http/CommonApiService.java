package com.pridelor.libbase.http;

import android.content.Context;

import qcom.zhouyou.http.O000000o_2;
import qcom.zhouyou.http.O00000o0.O00000Oo_2;
import qcom.zhouyou.http.O0000Oo0.O0000OOo;

/**
 * Issues the request for the "/app/config" path; the result is delivered only through the given
 * callback.
 */
public class CommonApiService {

    /**
     * 获取基本配置
     */
    public static void getAppConfig(Context context, O00000Oo_2 callBack) {
        ((O0000OOo) O000000o_2.O00000o0("/app/config").O000000o(1)
                .O000000o(500L)
                .O00000Oo(500L)
                .O00000o0(500L)).O000000o(callBack);
    }
}
