/*
 * Holds the app-wide ad state and starts the ad stack. preInit must run first to store the context
 * and channel. start then initializes TTAdSdk, starts AdSdkInitializer, loads the ad config and
 * registers the screen-record monitor, in that order. The adEnable switch gates start here and
 * each later request in AdManager.
 */
package com.pridelor.libbase.adlibrary;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pridelor.libbase.adlibrary.http.AdConfigManager;
import com.pridelor.libbase.adlibrary.initializer.AdSdkInitializer;
import com.pridelor.libbase.adlibrary.utils.ScreenRecordMonitor;
import com.pridelor.libbase.cache.PrivacyAgreeCache;

/**
 * 广告 SDK 入口: preInit 记下应用上下文和渠道, start 在隐私同意后初始化穿山甲/GroMore, 拉取广告配置并监听录屏(审核条件)
 */
public class QAdSdk {
    public static Context sContext;
    public static boolean isDebug = false;
    /** 优化模式: 不同广告位使用不同的代码位 */
    public static boolean optimizeMode = false;

    private static final QAdSdk INSTANCE = new QAdSdk();

    private String channel;
    /**
     * Volatile so a change is seen by request checks on other threads; switching it off after
     * start does not undo the initialization.
     */
    private volatile boolean adEnable = true;

    private QAdSdk() {
    }

    public static QAdSdk getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String channel) {
        // Only the application context is kept, so this static field never holds an Activity.
        sContext = context.getApplicationContext();
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    /** 初始化广告 SDK; 广告关闭或未 preInit 时不做任何事 */
    public void start() {
        if (sContext == null || !adEnable) {
            return;
        }
        String appId = sContext.getString(R.string.qad_csj_app_id);
        TTAdSdk.init(sContext, AdSdkInitializer.buildConfig(sContext, appId));
        AdSdkInitializer.start();
        AdConfigManager.loadAdConfig();
        ScreenRecordMonitor.register(sContext);
    }

    public void setAdEnable(boolean enable) {
        adEnable = enable;
    }

    public boolean isAdEnable() {
        return adEnable;
    }

    /** 用户同意隐私协议后才允许 SDK 读取网络信息 */
    public boolean isCanUseIp() {
        return PrivacyAgreeCache.getInstance().hasAgreed();
    }
}
