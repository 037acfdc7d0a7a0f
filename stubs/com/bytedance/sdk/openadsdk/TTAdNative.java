// Stand-in for the Pangle ad SDK (not served): loads ads; here every load reports no fill.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    int CODE_NO_FILL = 20001;

    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
