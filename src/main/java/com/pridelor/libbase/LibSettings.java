package com.pridelor.libbase;

import com.tencent.mmkv.MMKV;

/**
 * 广告设置: when the last full-screen ad closed and how long until the next may show.
 */
public class LibSettings {
    private static final String KEY_AD_CLOSE_TIME = "ad_close_time";
    private static final String KEY_AD_LIMIT_INTERVAL = "ad_limit_interval";
    private static final String KEY_AD_DISABLED = "ad_disabled";
    /** Seconds between two full-screen ads unless the server sets another interval. */
    private static final int DEFAULT_AD_LIMIT_INTERVAL = 60;

    private LibSettings() {
    }

    public static LibSettings getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setAdCloseTime(long time) {
        MMKV.defaultMMKV().encode(KEY_AD_CLOSE_TIME, time);
    }

    public long getLastAdTime() {
        return MMKV.defaultMMKV().decodeLong(KEY_AD_CLOSE_TIME, 0L);
    }

    /** Seconds. */
    public int getAdLimitInterval() {
        return MMKV.defaultMMKV().decodeInt(KEY_AD_LIMIT_INTERVAL, DEFAULT_AD_LIMIT_INTERVAL);
    }

    /** Whether the interval since the last ad has passed. */
    public boolean isAdThreshold() {
        return (System.currentTimeMillis() - getLastAdTime()) / 1000 >= getAdLimitInterval();
    }

    public boolean isAdDisabled() {
        return MMKV.defaultMMKV().decodeBool(KEY_AD_DISABLED, false);
    }

    private static class SingletonHolder {
        private static final LibSettings INSTANCE = new LibSettings();
    }
}
