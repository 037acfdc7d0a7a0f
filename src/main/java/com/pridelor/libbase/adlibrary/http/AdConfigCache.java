/*
 * Stores the last successful AdConfig as a Gson JSON string in a named MMKV store opened in
 * multi-process mode, so other processes and later launches can read it back.
 */
package com.pridelor.libbase.adlibrary.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pridelor.libbase.adlibrary.http.entity.AdConfig;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class AdConfigCache {

    private static final String KEY_AD_CONFIG = "ad_config";

    private AdConfigCache() {
    }

    private static class SingletonHolder {
        private static final AdConfigCache INSTANCE = new AdConfigCache();
    }

    public static AdConfigCache getInstance() {
        return AdConfigCache.SingletonHolder.INSTANCE;
    }

    /**
     * Must run before saveConfig or getConfig, because both open the MMKV store.
     */
    public void init(Context context) {
        MMKV.initialize(context);
    }

    private MMKV getMmkv() {
        return MMKV.mmkvWithID("DefaultAdConfigMMKV", MMKV.MULTI_PROCESS_MODE);
    }


    public void saveConfig(AdConfig adConfig) {
        // A null config is ignored, so the previously cached JSON stays in place.
        if (adConfig != null) {
            String json = new Gson().toJson(adConfig);
            getMmkv().encode(KEY_AD_CONFIG, json);
        }
    }

    public AdConfig getConfig() {
        String json = getMmkv().decodeString(KEY_AD_CONFIG);
        // When nothing is cached, returns a fresh AdConfig with an empty slot map, so callers can
        // look up slots without a null check.
        if (TextUtils.isEmpty(json)) {
            AdConfig adConfig = new AdConfig();
            adConfig.setAdSlotInfoHashMap(new HashMap<>());
            return adConfig;
        } else {
            return new Gson().fromJson(json, AdConfig.class);
        }
    }

}
