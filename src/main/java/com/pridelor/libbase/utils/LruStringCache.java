package com.pridelor.libbase.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The last strings kept for a crash report (at most 50, least recently used dropped).
 */
public final class LruStringCache {
    private static final int MAX = 50;
    private static final LinkedHashMap<String, String> CACHE = new LinkedHashMap<String, String>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > MAX;
        }
    };

    private LruStringCache() {
    }

    public static synchronized Map<String, String> getCache() {
        return new LinkedHashMap<>(CACHE);
    }
}
