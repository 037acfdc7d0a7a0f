/*
 * Callbacks of a login attempt, each given the LoginType and, except onStart, an action code;
 * onFinish has an empty default, so implementers may skip it.
 */
package com.pridelor.libbase.login.callback;

import com.pridelor.libbase.login.config.LoginType;

import java.util.Map;

/**
 * 第三方登录(微信/QQ)的结果回调
 */
public interface LoginCallback {
    void onStart(LoginType loginType);

    void onComplete(LoginType loginType, int action, Map<String, String> map);

    void onError(LoginType loginType, int action, Throwable throwable);

    void onCancel(LoginType loginType, int action);

    default void onFinish() {
    }
}
