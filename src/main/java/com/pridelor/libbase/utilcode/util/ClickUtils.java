package com.pridelor.libbase.utilcode.util;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 防重复点击: a click is allowed when the same key (or view) was not clicked within the interval.
 */
public final class ClickUtils {
    private static final long DEFAULT_INTERVAL_MS = 500L;
    private static final Map<String, Long> LAST_CLICKS = new HashMap<>();

    private ClickUtils() {
    }

    public static synchronized boolean isClickAllowed(String key, long intervalMs) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICKS.get(key);
        if (last != null && now - last < intervalMs) {
            return false;
        }
        LAST_CLICKS.put(key, now);
        return true;
    }

    public static boolean isClickAllowed(View view) {
        return isClickAllowed("view@" + System.identityHashCode(view), DEFAULT_INTERVAL_MS);
    }
}
