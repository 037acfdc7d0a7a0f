// Stand-in for the Aliyun one-key sign-in SDK (not served): hears the token answer.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
