/*
 * Relative request paths that AdConfigManager passes to EasyHttp.get for the ad config, the
 * whitelist config and the device-type report.
 */
package com.pridelor.libbase.adlibrary.http;

public class AdApiPaths {

    /**
     * 拉取配置
     */
    public static final String GORMORE_CONFIG_PATH = "ad/gormore/config";

    /**
     * 白名单配置
     */
    public static final String WHITE_CONFIG_PATH = "ad/white/app/config";

    /**
     * 上报deviceType
     */
    public static final String DEVICE_PUSH_PATH = "ad/client/review/device/push";


}
