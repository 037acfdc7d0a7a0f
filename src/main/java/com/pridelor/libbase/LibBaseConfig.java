package com.pridelor.libbase;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.cache.PrivacyAgreeCache;
import com.pridelor.libbase.utils.SPUtils;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;

/**
 * 基础库配置: the stores (MMKV, or SharedPreferences when MMKV can't start), the consent state,
 * the personalised-ad switch and the runtime-permission request records.
 */
public class LibBaseConfig {
    /** SharedPreferences flag: MMKV failed to start, the SP cache is used instead. */
    public static final String spCacheName = "open_sp_cache";
    /** The personalised-ad switch as it changes. */
    public static final MutableLiveData<Boolean> privacyLiveData = new MutableLiveData<>();

    private static final String KEY_INDIVIDUALITY_AD = "individuality_ad_switch";
    private static final String KEY_PERMISSION_TIME = "permission_request_time";
    private static final String KEY_PERMISSION_COUNT = "permission_count_";
    /** A declined phone-state request is asked again after two days. */
    private static final long PERMISSION_EXPIRE_MILLIS = 48L * 60 * 60 * 1000;

    private final LinkedHashMap<String, String> logRecords = new LinkedHashMap<>();

    private LibBaseConfig() {
    }

    public static LibBaseConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        SPUtils.init(context);
        try {
            MMKV.initialize(context);
            SPUtils.getInstance().putBoolean(spCacheName, false);
        } catch (Throwable e) {
            SPUtils.getInstance().putBoolean(spCacheName, true);
            logRecords.put("LibBaseConfig", "MMKV init failed: " + e);
        }
    }

    /** Lines recorded during init, logged once the SDKs are up. */
    public LinkedHashMap<String, String> getLogRecords() {
        return logRecords;
    }

    /** Whether the privacy consent must be asked: never given, or no longer valid. */
    public boolean isShowPrivacy() {
        return !PrivacyAgreeCache.getInstance().hasAgreed();
    }

    public long getAdLastTime() {
        return LibSettings.getInstance().getLastAdTime();
    }

    public boolean isIndividualityAdSwitch() {
        return MMKV.defaultMMKV().decodeBool(KEY_INDIVIDUALITY_AD, true);
    }

    public void setIndividualityAdSwitch(boolean on) {
        MMKV.defaultMMKV().encode(KEY_INDIVIDUALITY_AD, on);
    }

    public boolean isPermissionRequested(String permission) {
        return MMKV.defaultMMKV().decodeInt(KEY_PERMISSION_COUNT + permission, 0) > 0;
    }

    public void incrementPermissionCount(String permission) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(KEY_PERMISSION_COUNT + permission, kv.decodeInt(KEY_PERMISSION_COUNT + permission, 0) + 1);
    }

    public void recordPermissionTime() {
        MMKV.defaultMMKV().encode(KEY_PERMISSION_TIME, System.currentTimeMillis());
    }

    /** Whether the last recorded request is older than the expiry window (or none was made). */
    public boolean isPermissionExpired() {
        long time = MMKV.defaultMMKV().decodeLong(KEY_PERMISSION_TIME, 0L);
        return System.currentTimeMillis() - time >= PERMISSION_EXPIRE_MILLIS;
    }

    private static class SingletonHolder {
        private static final LibBaseConfig INSTANCE = new LibBaseConfig();
    }
}
