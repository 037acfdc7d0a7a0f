/*
 * Keeps app flags and counters in MMKV: order paid, VIP page count and time, ad timing and limits,
 * and registration. The store is opened on every access through getPrefs. One lazily created
 * instance serves all callers through the holder class. isRegistered reads the registration flag
 * from SPUtils or from MMKV, depending on a boolean stored under LibBaseConfig.spCacheName, so
 * resetRegister writes it to both.
 */
package com.pridelor.libbase.appbase;

import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.SPUtils;
import com.tencent.mmkv.MMKV;

public class AppSettings {

    private final static String TAG = "O000000o";
    private static final String KEY_VIP_PAGE_COUNT = "show_vip_page_count";
    private static final String KEY_AD_LIMIT_SPLASH = "show_ad_limit_splash";
    private static final String KEY_VIP_PAGE_TIME = "show_vip_page_time";
    private static final String KEY_AD_LAST_TIME = "show_ad_last_time";
    private static final String KEY_AD_LIMIT_INTERVALS = "show_ad_limit_intervals";
    private static final String KEY_ORDER_PAY = "IS_ORDER_PAY";
    private static final String KEY_IS_REGISTER = "is_register"; //是否可注册  默认可以注册

    private AppSettings() {

    }

    /**
     * SingletonHolder loads only on the first call here, and class initialization makes the single
     * construction run once even under concurrent calls.
     */
    public static AppSettings getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AppSettings INSTANCE = new AppSettings();
    }

    public void markOrderPaid() {
        QLog.debug(TAG, "setOrderPayTrue");
        getPrefs().encode(KEY_ORDER_PAY, true);
    }

    public void clearOrderPaid() {
        QLog.debug(TAG, "setOrderPayFalse");
        getPrefs().encode(KEY_ORDER_PAY, false);
    }

    public boolean isOrderPaid() {
        QLog.debug(TAG, "getOrderPay");
        // An unset key reads as false, so nothing counts as paid until markOrderPaid runs.
        return getPrefs().decodeBool(KEY_ORDER_PAY, false);
    }

    /**
     * 设置会员页面显示的次数
     */
    public void setVipPageCount(int count) {
        getPrefs().encode(KEY_VIP_PAGE_COUNT, count);
    }

    /**
     * 获取会员页面显示的次数
     */
    public int getVipPageCount(){
        // Returns 0 before any count has been stored.
        return getPrefs().decodeInt(KEY_VIP_PAGE_COUNT, 0);
    }

    /**
     * 设置会员页面显示的时间戳
     */
    public void setVipPageTime(long time) {
        getPrefs().encode(KEY_VIP_PAGE_TIME, time);
    }

    /**
     * 获取会员页面显示的时间戳
     */
    public long getVipPageTime(){
        return getPrefs().decodeLong(KEY_VIP_PAGE_TIME, 0);
    }

    //设置上次显示广告的毫秒值
    public void setAdLastTime(long count) {
        getPrefs().encode(KEY_AD_LAST_TIME, count);
    }

    public int getAdLimitSplash() {
        return getPrefs().decodeInt(KEY_AD_LIMIT_SPLASH, 15);
    }

    //获取上次显示广告的毫秒值
    public long getAdLastTime() {
        return getPrefs().decodeLong(KEY_AD_LAST_TIME, 15);
    }


    public int getAdLimitIntervals() {
        return getPrefs().decodeInt(KEY_AD_LIMIT_INTERVALS, 0);
    }

    /**
     * 重置是否可以注册
     */
    public void resetRegister() {
        getPrefs().encode(KEY_IS_REGISTER, false);
        // Both stores are cleared because isRegistered may consult either one.
        SPUtils.getInstance().putBoolean(KEY_IS_REGISTER,false);
    }

    public boolean isRegistered() {
    // The boolean under spCacheName picks the store. In both branches an unset key reads as true,
    // so registration is allowed by default.
    if(SPUtils.getInstance().getBoolean(LibBaseConfig.spCacheName,false)){

            return  SPUtils.getInstance().getBoolean(KEY_IS_REGISTER,true);
        }else {
            return getPrefs().decodeBool(KEY_IS_REGISTER, true);

        }
    }



    private MMKV getPrefs() {
        // Every call opens the default single-process store with this same key string, so all
        // accessors read and write one store.
        String preName ="YOUR_MMKV_CRYPT_KEY";
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, preName);
    }


}
