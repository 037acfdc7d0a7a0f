// Stand-in for the WeChat open SDK (not served): QR-code sign-in on another device.
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature, OAuthListener listener);

    void removeAllListeners();

    boolean detach();
}
