/*
 * Integer codes from 2000 to 2009 that describe why an ad was not loaded or shown: background
 * restrictions, no network, a missing or destroyed container, config or trial-mode fetch failures,
 * and switches turned off. Most codes have a MSG_ string next to them, and the two are linked only
 * by the shared name suffix.
 */
package com.pridelor.libbase.adlibrary.constants;

public class AdErrorCodes {
    /**
     * 广告总开关关闭
     */
    public static final int CODE_GLOBAL_SWITCH_OFF = 2004;
    public static final String MSG_GLOBAL_SWITCH_OFF = "广告总开关已关闭";

    /**
     * 广告位关闭
     */
    public static final int CODE_POSITION_SWITCH_OFF = 2005;
    public static final String MSG_POSITION_SWITCH_OFF = "广告位已关闭";


    /**
     * 客户端禁用
     */
    public static final int CODE_CLIENT_DISABLED = 2008;
    public static final String MSG_CLIENT_DISABLED = "客户端禁用广告";


    /**
     * 广告位开关关闭
     */
    public static final int CODE_POSITION_DISABLED = 2006;

    /**
     * Also has no MSG_ counterpart.
     */
    public static final int CODE_AD_SLOT_ERROR = 2009;

    /**
     * 广告容器为空
     */
    public static final int CODE_VIEW_CONTAINER_NULL = 2007;
    public static final String MSG_VIEW_CONTAINER_NULL = "viewgroup容器不能为空";

    /**
     * 无网络
     */
    public static final int CODE_NO_NETWORK = 2001;
    public static final String MSG_NO_NETWORK = "当前无网络,不展示广告";

    /**
     * 广告容器已经销毁
     */
    public static final int CODE_CONTAINER_DESTROYED = 2002;
    public static final String MSG_CONTAINER_DESTROYED = "当前广告容器已经销毁";

    /**
     * 后台禁止加载广告
     */
    public static final int CODE_BACKGROUND_LOAD_DISABLED = 2000;
    public static final String MSG_BACKGROUND_LOAD_DISABLED = "后台禁止加载和展示广告";
    /**
     * 广告配置拉取出错
     */
    public static final int CODE_CONFIG_FETCH_FAILED = 2003;
    public static final String MSG_CONFIG_FETCH_FAILED = "广告配置拉取出错";

    /**
     * AdConfigManager passes this as the event code in its error reports and its connectivity
     * report, not as a message.
     */
    public static final String EMPTY_MSG = "";

    /**
     * 试用模式获取失败
     */
    public static final int CODE_TRIAL_FETCH_FAILED = 2007;
    public static final String MSG_TRIAL_FETCH_FAILED = "试用模式获取失败";

    /**
     * 试用模式获取网络时间失败
     */
    public static final int CODE_TRIAL_NETWORK_TIME_FAILED = 2008;
    public static final String MSG_TRIAL_NETWORK_TIME_FAILED = "试用模式获取网络时间失败";



}
