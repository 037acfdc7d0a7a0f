/*
 * Process-wide store for payment data shared across screens. It keeps string extras, the pay
 * config, banner data and go-pay data, each in its own ConcurrentHashMap. The last three use one
 * fixed key, so each of those maps holds at most one entry. Only the config's open flag is also
 * written to default MMKV storage, so isPayOpen reads a persisted value that survives clearAll and
 * restarts. isMustPay, isVip and getVipTypes read the in-memory objects and fall back to true,
 * false and null when those are absent.
 */
package com.pridelor.libbase.paylibrary;

import android.text.TextUtils;

import com.pridelor.libbase.paylibrary.net.data.BannerData;
import com.pridelor.libbase.paylibrary.net.data.GoPayData;
import com.pridelor.libbase.paylibrary.net.data.PayConfigData;
import com.pridelor.libbase.paylibrary.net.data.PayUserStatus;
import com.pridelor.libbase.paylibrary.net.data.VipTypeInfo;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PayDataStore {

    /**
     * The JVM initializes this holder class on the first getInstance call, which gives one lazily
     * created instance without explicit locking.
     */
    private static class SingletonHolder {
        private static final PayDataStore INSTANCE = new PayDataStore();
    }

    private PayDataStore() {
    }

    public static PayDataStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * ---------------ext 数据缓存---------------
     **/
    private final ConcurrentHashMap<String, String> extras = new ConcurrentHashMap<>();

    /**
     * Null or empty keys and values are dropped, so putting "" cannot clear an earlier value
     * stored under that key.
     */
    public void putExtra(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            extras.put(key, value);
        }
    }

    /**
     * A key that is missing, or mapped to an empty value, reads as "" rather than null.
     */
    public String getExtra(String key) {
        String value = extras.get(key);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * ---------------支付配置 数据缓存---------------
     **/
    private final ConcurrentHashMap<String, PayConfigData> configCache = new ConcurrentHashMap<>();
    public static final String PAY_CONFIG_KEY = "key_pay_config";
    public static final String BANNER_DATA_KEY = "key_banner_data";
    public static final String ALI_PRICE_KEY = "ALI_PRICE";
    public static final String GO_PAY_DATA_KEY = "key_go_pay_data";
    public static final String WX_PRICE_KEY = "WX_PRICE";
    public static final String BUY_INFO_KEY = "BUY_INFO ";
    public static final String ORDER_NUM_KEY = "ORDER_NUM";
    public static final String HAS_PAY_KEY = "HAS_PAY";
    public static final String IS_OPEN_KEY = "KEY_IS_OPEN";
    public static final String PAY_NAME_KEY = "KEY_PAY_NAME";

    /**
     * Caches the config and copies its open flag to MMKV, which is the value isPayOpen reads
     * later.
     */
    public void setPayConfig(PayConfigData config) {
        configCache.put(PAY_CONFIG_KEY, config);

        if (config != null) {
            MMKV.defaultMMKV().encode(IS_OPEN_KEY, config.isOpen());
        }
    }

    public PayConfigData getPayConfig() {
        return configCache.get(PAY_CONFIG_KEY);
    }


    /**
     * ---------------Banner 数据缓存---------------
     **/
    private final ConcurrentHashMap<String, BannerData> bannerCache = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null values with NullPointerException, so this cannot unset the
     * banner; a new object simply replaces the old one under BANNER_DATA_KEY.
     */
    public void setBannerData(BannerData config) {
        bannerCache.put(BANNER_DATA_KEY, config);
    }

    public BannerData getBannerData() {
        return bannerCache.get(BANNER_DATA_KEY);
    }


    /**
     * ---------------GoPay 数据缓存---------------
     **/
    private final ConcurrentHashMap<String, GoPayData> goPayCache = new ConcurrentHashMap<>();

    /**
     * Each call replaces the single go-pay entry; getVipTypes and isVip derive their results from
     * whatever object is stored last.
     */
    public void setGoPayData(GoPayData config) {
        goPayCache.put(GO_PAY_DATA_KEY, config);
    }

    public GoPayData getGoPayData() {
        return goPayCache.get(GO_PAY_DATA_KEY);
    }

    public List<VipTypeInfo> getVipTypes() {
        GoPayData goPayData = getGoPayData();
        if (goPayData != null) {
            return goPayData.getVipTypes();
        }
        return null;
    }

    public boolean isVip() {
        GoPayData goPayData = getGoPayData();
        if (goPayData != null) {
            PayUserStatus userStatus = goPayData.getUserStatus();
            if (userStatus != null) {
                return userStatus.isVip();
            }
        }
        return false;
    }

    /**
     * 获取是否开启支付
     **/
    public boolean isPayOpen() {
        // Reads false until a config has been stored at least once in this MMKV storage.
        return MMKV.defaultMMKV().decodeBool(IS_OPEN_KEY, false);
    }

    public boolean isMustPay() {
        PayConfigData data = getPayConfig();
        if (data != null) {
            return data.isMustPay();
        }
        // With no config cached, payment is treated as mandatory.
        return true;
    }

    public static final String ENABLED_VALUE = "1";


    /**
     * Leaves bannerCache and the MMKV open flag in place, so afterwards isPayOpen keeps its last
     * stored value while isMustPay reports true.
     */
    public void clearAll() {
        extras.clear();
        configCache.clear();
        goPayCache.clear();
    }
}
