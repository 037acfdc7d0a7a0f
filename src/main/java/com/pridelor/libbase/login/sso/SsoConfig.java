/*
 * Login result callbacks; QQHandler posts onError, onCancel and onSuccess to the main thread.
 */
package com.pridelor.libbase.login.sso;

import com.pridelor.libbase.login.sso.bean.SsoPlatform;

import java.util.Map;

public interface SsoConfig {
    void onStart(SsoPlatform platform);
    void onError(SsoPlatform platform, Throwable t);
    void onSuccess(SsoPlatform platform, Map<String, String> userInfo);
    void onCancel(SsoPlatform platform);
}
