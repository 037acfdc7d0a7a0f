/*
 * Stores when the user last accepted the privacy agreement, as epoch milliseconds in the default
 * MMKV store. hasAgreed treats that time as valid only while DateUtils2 still accepts it.
 */
package com.pridelor.libbase.cache;

import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utilcode.util.DateUtils2;
import com.tencent.mmkv.MMKV;

/**
 * 隐私数据缓存
 */
public class PrivacyAgreeCache {

    private final static String LOG_TAG = "PrivacyAgreeCacheTAG";
    /**
     * 点击同意和继续的时间
     */
    private final static String KEY_AGREED_TIME = "privacy_agreed_time";

    /**
     * 实例化
     *
     * @return PrivacyAgreeCache
     */
    public static PrivacyAgreeCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 记录用户同意协议的时间
     */
    public void recordAgreement() {
        // Each call overwrites the previous time with the current one.
        MMKV.defaultMMKV().encode(KEY_AGREED_TIME, System.currentTimeMillis());
    }

    /**
     * 获取用户同意协议的时间
     *
     * @return long
     */
    public long getAgreedTime() {
        return MMKV.defaultMMKV().decodeLong(KEY_AGREED_TIME, 0L);
    }

    /**
     * 查询用户最后一次同意时间是否在有效期内
     *
     * @return true 已经同意
     */
    public boolean hasAgreed() {
        long time = getAgreedTime();
        QLog.debug(LOG_TAG, "agreedTime : " + time);
        // Zero is the default when nothing has been stored, so it means the agreement was never
        // recorded.
        if (time == 0) {
            return false;
        }
        // Whether a stored time is still in force is decided entirely by
        // DateUtils2.isWithinValidPeriod.
        return DateUtils2.isWithinValidPeriod(time);
    }

    private static class SingletonHolder {
        private final static PrivacyAgreeCache INSTANCE = new PrivacyAgreeCache();
    }

}
