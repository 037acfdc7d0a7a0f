/*
 * Stores one persistent boolean in the default MMKV store that marks whether the first upload is
 * still pending. A singleton exposes a getter and a setter for it.
 */
package com.pridelor.libbase.cache;

import com.tencent.mmkv.MMKV;

/**
 * 首次上传状态数据
 */

public class FirstUploadCache {


    private static String firstUploadKey = "frist_upload";

    /**
     * 获取FirstUploadCache对象
     *
     * @return FirstUploadCache
     */
    public static FirstUploadCache getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 是否首次上传
     *
     * @return boolean
     */
    public boolean isFirstUpload() {
        // Defaults to true, so a fresh install counts as a first upload until
        // setFirstUpload(false) is stored.
        return MMKV.defaultMMKV().decodeBool(firstUploadKey, true);
    }
    /**
     * 设置是否首次上传
     *
     * @param isFirstInit 是否首次上传
     */
    public void setFirstUpload(boolean isFirstInit) {
         MMKV.defaultMMKV().encode(firstUploadKey, isFirstInit);
    }

    private static class SingletonHolder {
        private final static FirstUploadCache INSTANCE = new FirstUploadCache();
    }

}
