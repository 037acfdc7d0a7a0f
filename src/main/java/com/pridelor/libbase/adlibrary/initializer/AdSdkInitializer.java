/*
 * Tracks start-up of the ad SDK in shared static state and tells waiting callers how it went.
 * start() moves NOT_STARTED or FAILED to IN_PROGRESS, sets privacy options and calls
 * TTAdSdk.start, whose callback records SUCCESS or FAILED and then flushes queued callbacks.
 * whenReady answers at once when the outcome is known and otherwise queues the callback behind a
 * 6-second timeout. buildConfig separately assembles the SDK config from resources and a bundled
 * asset.
 */
package com.pridelor.libbase.adlibrary.initializer;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.pridelor.libbase.adlibrary.QAdSdk;
import com.pridelor.libbase.adlibrary.R;
import com.pridelor.libbase.adlibrary.bytedance.AdCustomController;
import com.pridelor.libbase.adlibrary.event.AdEventReporter;
import com.pridelor.libbase.adlibrary.utils.AssetReader;
import com.pridelor.libbase.adlibrary.utils.ThreadPoster;
import com.pridelor.libbase.data.DataReporter;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import qcom.common.util.AppInfo;
import com.alipay.sdk.m.result.LogUtil;

public class AdSdkInitializer {

    // 初始化超时的错误码 ， 超过6秒都没有初始化成功 , 返回错误
    public static final int TIMEOUT_CODE = 1000;
    /**
     * Paired with TIMEOUT_CODE when the 6-second wait runs out; the same pair goes both to the
     * error report and to every pending callback.
     */
    public static final String TIMEOUT_MESSAGE = "gromore初始化超时";
    // 没有调用初始化方法的错误码
    public static final int NOT_STARTED_CODE = 1001;
    // 初始化的标志 , 初始为sdk没有调用过初始化方法
    public static InitStatus status = InitStatus.NOT_STARTED;
    // 利用线程池启动一个任务 让其6秒后执行 超时判断逻辑
    private final static ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    // 一个列表 用来收集没有初始化成功之前的回调 集中调用它们的回调方法
    private final static List<InitCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

    // 对错误的默认设置
    private static int errorCode = 0;
    /**
     * Only fail() overwrites this and errorCode; whenReady replays them to callers that arrive
     * after a failure.
     */
    private static String errorMessage = "未知错误";

    // 初始化穿山甲SDK
    public static void start() {
        // FAILED and NOT_STARTED both fall through these checks, so start can be called again
        // after a failed attempt.
        if (status == InitStatus.IN_PROGRESS) {
            LogUtil.d("穿山甲广告SDK正在初始化中");
            return;
        }
        if (status == InitStatus.SUCCESS) {
            LogUtil.d("穿山甲广告SDK已经初始化过了");
            return;
        }
        status = InitStatus.IN_PROGRESS;
        LogUtil.d("adinit: 开始初始化穿山甲");

        GlobalSetting.setEnableCollectAppInstallStatus(false);

        // Puts false under the oaid and taid keys, so the setting is already in place before the
        // start call below.
        Map<String, Boolean> map = new HashMap<>();
        map.put("oaid", false);
        map.put("taid", false);
        GlobalSetting.setAgreeReadPrivacyInfo(map);


        long startTime = System.currentTimeMillis();
        LogUtil.d("穿山甲版本号：" + TTAdSdk.getAdManager().getSDKVersion());
        // 数据上报
        DataReporter.report(QAdSdk.sContext, "ad_init");
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // Status is set before the pending list is flushed, so a whenReady call arriving
                // now is answered directly instead of being queued.
                status = InitStatus.SUCCESS;
                LogUtil.d("adinit:穿山甲初始化成功:" + (System.currentTimeMillis() - startTime));
                // 数据上报
                DataReporter.report(QAdSdk.sContext, "ad_init_succ");
                // 回调通知
                postPendingSuccess();
            }

            @Override
            public void fail(int code, String message) {
                // 把错误码和错误信息暂存
                errorCode = code;
                // Stored before status becomes FAILED, so a later whenReady that reads FAILED
                // finds the real code and message rather than the defaults.
                errorMessage = message;

                status = InitStatus.FAILED;
                LogUtil.d("穿山甲初始化失败：" + code + ":" + message + ":" + Thread.currentThread().getName());
                // 回调通知
                postAllFailure(code, message);
                // 错误上报
                AdEventReporter.reportError("ad_e_init", code, message);
            }
        });
    }

    /**
     * Assembles a TTAdConfig without touching status; start() does not call it.
     */
    public static TTAdConfig buildConfig(Context context, String appId) {
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .customController(new AdCustomController());

        if (QAdSdk.isDebug) {
            builder.debug(true);
        }
        // The csj_ad_direct_download boolean resource chooses the network types; when it is false,
        // the call passes no types.
        if (context.getResources().getBoolean(R.bool.csj_ad_direct_download)) {
            builder.directDownloadNetworkType(4, 3, 5, 6);
        } else {
            builder.directDownloadNetworkType();
        }

        // 从 assets 中读取 GroMore 预配置 JSON 字符串
        String configJsonString = AssetReader.readAsset(context, "gromore_default_config.json");
        JSONObject configJsonObj = null;
        try {
            // Any throwable from parsing is logged and leaves configJsonObj null, so the builder
            // carries on with no local mediation config.
            configJsonObj = new JSONObject(configJsonString);
        } catch (Throwable throwable) {
            LogUtil.d("configJsonObj error " + throwable.getMessage());
        }
        // The local config is attached only when parsing succeeded and appId is not "5001121"; for
        // that id the mediation config stays unset.
        if (configJsonObj != null && !"5001121".equals(appId)) {
            builder.setMediationConfig(new MediationConfig.Builder()
                    .setCustomLocalConfig(configJsonObj)
                    .build());
        }
        LogUtil.d("buildConfig 配置完成");
        return builder.appId(appId)
                .appName(AppInfo.getAppName(context))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .useMediation(true)
                .build();
    }

    /**
     * Answers at once for settled states: SUCCESS gives onSuccess, FAILED gives the stored error,
     * NOT_STARTED gives NOT_STARTED_CODE. Only IN_PROGRESS queues the callback. Answers are posted
     * through ThreadPoster rather than called inline.
     */
    public static void whenReady(InitCallback callback) {
        if (status == InitStatus.SUCCESS) {
            // sdk已经初始化 , 立即回调
            LogUtil.d("SDK 已初始化，立即回调");
            dispatchSuccess(callback);
        } else if (status == InitStatus.FAILED) {
            // 初始化失败 , 返回失败
            LogUtil.d("初始化失败 , 立即回调");
            dispatchFailure(callback, errorCode, errorMessage);
        } else if (status == InitStatus.NOT_STARTED) {
            // 没有调用初始化方法 , 返回错误
            LogUtil.d("没有调用初始化方法 , 立即回调");
            dispatchFailure(callback, NOT_STARTED_CODE, "没有调用初始化方法");

        } else {
            LogUtil.d("SDK 初始化中，启动等待逻辑");
            enqueueCallback(callback);
        }
    }

    /**
     * Each queued callback schedules its own 6-second check. Example: a callback queued at 0 s,
     * with init still running at 6 s, gets onFailure(1000, TIMEOUT_MESSAGE) and the list is
     * emptied; a success at 7 s then has no one left to notify. Status stays IN_PROGRESS after a
     * timeout, so later whenReady calls queue again.
     */
    private static void enqueueCallback(InitCallback callback) {
        pendingCallbacks.add(callback);
        // 如果 6 秒内未完成，则返回错误
        scheduler.schedule(() -> {
            onTimeout();
        }, 6L, TimeUnit.SECONDS);
    }

    /**
     * Does nothing once status is SUCCESS or the list is already empty, so checks scheduled for
     * callbacks that were already answered have no effect.
     */
    private static void onTimeout() {
        // 如果 6 秒内未完成，则返回错误
        if (status != InitStatus.SUCCESS && pendingCallbacks.size() > 0) {
            LogUtil.d("SDK 初始化超时 , 返回错误");
            AdEventReporter.reportError("ad_e_init", AdSdkInitializer.TIMEOUT_CODE, TIMEOUT_MESSAGE);
            postAllFailure(TIMEOUT_CODE, TIMEOUT_MESSAGE);
        }
    }

    // ----------------------------------------------------------------------------------------------
    // 把回调方法分发到对应的线程中执行
    private static void notifySuccess(InitCallback callback) {
        callback.onSuccess();
    }

    private static void dispatchSuccess(InitCallback callback) {
        if (callback == null) {
            return;
        }
        ThreadPoster.post(() -> notifySuccess(callback));
    }

    private static void postPendingSuccess() {
        ThreadPoster.post(() -> notifyAllSuccess());
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so adds from other threads do not disturb the
     * loop; clear() then empties the list for the next round.
     */
    private static void notifyAllSuccess() {
        for (InitCallback callback : pendingCallbacks) {
            callback.onSuccess();
        }
        pendingCallbacks.clear();
    }

    private static void dispatchFailure(InitCallback callback, int errorCode, String message) {
        if (callback == null) {
            return;
        }
        ThreadPoster.post(() -> invokeFailure(callback, errorCode, message));
    }

    private static void invokeFailure(InitCallback callback, int errorCode, String message) {
        callback.onFailure(errorCode, message);
    }

    private static void postAllFailure(int errorCode, String message) {
        ThreadPoster.post(() -> notifyAllFailure(errorCode, message));
    }

    private static void notifyAllFailure(int errorCode, String message) {
        for (InitCallback callback : pendingCallbacks) {
            callback.onFailure(errorCode, message);
        }
        pendingCallbacks.clear();
    }

    /**
     * Callers of whenReady implement this; onFailure receives the SDK's own code, TIMEOUT_CODE or
     * NOT_STARTED_CODE.
     */
    public interface InitCallback {

        void onSuccess();

        void onFailure(int errorCode, String message);
    }

    // 初始化的状态
    private enum InitStatus {
        // 没有初始化
        NOT_STARTED,
        // 正在初始化
        IN_PROGRESS,
        // 初始化成功
        SUCCESS,
        // 初始化失败
        FAILED,
    }
}
