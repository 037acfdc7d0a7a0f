// Stand-in for the Aliyun one-key sign-in SDK (not served): there is no carrier network here, so
// every token request fails with the SDK's "no mobile network" answer and no sign-in page opens.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Every getLoginToken or getVerifyToken call posts one fixed failure, code 600008, to the latest
 * listener on the main thread. The UI settings are only stored, and the page and checkEnvAvailable
 * calls do nothing, so no sign-in page ever opens.
 */
public class PhoneNumberAuthHelper {
    public static final String CODE_NO_MOBILE_NETWORK = "600008";
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener clickListener;
    private final Map<String, AuthRegisterViewConfig> registered = new HashMap<>();
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registered.put(name, config);
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void userControlAuthPageCancel() {
    }

    public void checkEnvAvailable(int type) {
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void getVerifyToken(int timeout) {
        fail();
    }

    public String getCurrentCarrierName() {
        return "";
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void fail() {
        TokenResultListener l = listener;
        if (l == null) {
            return;
        }
        String answer = "{\"code\":\"" + CODE_NO_MOBILE_NETWORK + "\",\"msg\":\"no mobile network\"}";
        new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(answer));
    }
}
