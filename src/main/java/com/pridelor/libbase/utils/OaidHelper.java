package com.pridelor.libbase.utils;

import android.content.Context;

/**
 * Reads the phone's OAID (the advertising id of the Chinese phone makers' identifier service). No
 * identifier SDK is part of this build, so every phone answers that it has none.
 */
public final class OaidHelper {
    private OaidHelper() {
    }

    public interface OaidListener {
        void onSuccess(String oaid);

        void onError(Throwable throwable);
    }

    public static void getOaid(Context context, OaidListener listener) {
        new Thread(() -> listener.onError(new UnsupportedOperationException("no OAID service on this phone")), "OaidHelper").start();
    }
}
