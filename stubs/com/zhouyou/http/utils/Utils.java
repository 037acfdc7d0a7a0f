// Stand-in for RxEasyHttp's Utils (com.zhouyou.http), not served by a registry: argument checks.
package com.zhouyou.http.utils;

public final class Utils {

    private Utils() {}

    public static <T> T checkNotNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }
}
