// Stand-in for the WeChat open SDK (not served): no QR code can be had here, so every QR sign-in
// ends at once with a network error, told on the main thread as the SDK tells its listeners.
package com.tencent.mm.opensdk.diffdev;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class DiffDevOAuthFactory {
    private DiffDevOAuthFactory() {
    }

    public static IDiffDevOAuth getDiffDevOAuth() {
        return new IDiffDevOAuth() {
            private final List<OAuthListener> listeners = new ArrayList<>();

            @Override
            public boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature,
                                OAuthListener listener) {
                listeners.add(listener);
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (OAuthListener l : new ArrayList<>(listeners)) {
                        l.onAuthFinish(OAuthErrCode.WechatAuth_Err_NetworkErr, null);
                    }
                });
                return false;
            }

            @Override
            public void removeAllListeners() {
                listeners.clear();
            }

            @Override
            public boolean detach() {
                listeners.clear();
                return true;
            }
        };
    }
}
