/*
 * Holds the current region code and the wallet entry list that goes with it. setRegion replaces
 * both, and the region checks read the code afterwards. Before any call the region is empty and
 * the list holds the cn entry, and an empty region counts as the China region.
 */
package com.alipay.sdk.m.util;

import android.text.TextUtils;

import com.alipay.sdk.m.config.AppConfig;

import java.util.Collections;
import java.util.List;

/**
 * 根据地区配置钱包环境
 */
public class RegionConfig {

    /**
     * An empty region means none has been set, and isChinaRegion treats it as China.
     */
    public static String region = "";
    public static final AppConfig.AppEntry cnConfig = new AppConfig.AppEntry("com.eg.android.AlipayGphone",
            73, "b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649");
    /**
     * Selected only by setRegion("hk").
     */
    public static final AppConfig.AppEntry hkConfig = new AppConfig.AppEntry("hk.alipay.wallet",
            40, "e6b1bdcb890370f2f2419fe06d0fdf7628ad0083d52da1ecfe991164711bbf9297e75353de96f1740695d07610567b1240549af9cbd87d06919ac31c859ad37ab6907c311b4756e1e208775989a4f691bff4bbbc58174d2a96b1d0d970a05114d7ee57dfc33b1bafaf6e0d820e838427018b6435f903df04ba7fd34d73f843df9434b164e0220baabb10c8978c3f4c6b7da79d8220a968356d15090dea07df9606f665cbec14d218dd3d691cce2866a58840971b6a57b76af88b1a65fdffd2c080281a6ab20be5879e0330eb7ff70871ce684e7174ada5dc3159c461375a0796b17ce7beca83cf34f65976d237aee993db48d34a4e344f4d8b7e99119168bdd7");
    /**
     * The list is replaced, never changed in place. Each setRegion call assigns a new
     * single-element list from Collections.singletonList, which cannot be modified.
     */
    public static List<AppConfig.AppEntry> activeConfigs = Collections.singletonList(cnConfig);

    public static void setRegion(String regionCode) {
        region = regionCode;
        // A switch on a String throws NullPointerException for null, so regionCode must not be
        // null. Any code other than "hk" selects the cn entry, but region keeps that code. For
        // example, after setRegion("us") the list holds cnConfig, yet isChinaRegion returns false.
        switch (region) {
            case "hk":
                activeConfigs = Collections.singletonList(hkConfig);
                break;
            case "cn":
            default:
                activeConfigs = Collections.singletonList(cnConfig);
                break;
        }
    }

    public static boolean isChinaRegion() {
        return TextUtils.isEmpty(region) || TextUtils.equals("cn", region);
    }

    public static boolean isHongKongRegion() {
        return TextUtils.equals("hk", region);
    }

    public static String getRegion() {
        return region;
    }

}
