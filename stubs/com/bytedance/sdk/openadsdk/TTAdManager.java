// Stand-in for the Pangle ad SDK (not served): makes ad loaders; each load reports no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    public String getSDKVersion() {
        return "0";
    }

    public TTAdNative createAdNative(Context context) {
        return (slot, listener) -> new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(TTAdNative.CODE_NO_FILL, "no fill"));
    }
}
