/*
 * Fetches and holds two remote configurations in static state: the ad config, kept in
 * currentAdConfig and mirrored to AdConfigCache, and the whitelist config, whose review rules go
 * to AdReviewManager and whose push topics get subscribed. Each configuration has its own
 * LoadState and listener list. addConfigListener and addWhiteConfigListener either answer at once
 * or queue the listener and start a load. The loadAdConfig and loadWhiteConfig callbacks end by
 * posting one pass over the queued listeners, which also empties the list. updateAdConfig
 * refreshes the ad config outside this state machine, and submitDeviceType reports the device type
 * on its own single-thread executor.
 */
package com.pridelor.libbase.adlibrary.http;

import android.text.TextUtils;

import com.pridelor.libbase.adlibrary.QAdSdk;
import com.pridelor.libbase.adlibrary.adreview.AdReviewManager;
import com.pridelor.libbase.adlibrary.constants.AdErrorCodes;
import com.pridelor.libbase.adlibrary.event.AdEventReporter;
import com.pridelor.libbase.adlibrary.http.entity.AdConfig;
import com.pridelor.libbase.adlibrary.http.entity.AdSlotInfo;
import com.pridelor.libbase.adlibrary.http.entity.AdWhiteEntity;
import com.pridelor.libbase.adlibrary.utils.NetworkCheckUtil;
import com.pridelor.libbase.adlibrary.utils.ThreadPoster;
import com.pridelor.libbase.advp.push.PushManager;
import com.pridelor.libbase.data.DataReporter;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qcom.common.QApiResult;
import com.pridelor.libbase.paylibrary.net.data.EmptyData;
import qcom.common.util.AppLog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

public class AdConfigManager {
    /**
     * Moves NOT_LOADED to LOADING when a request starts, then to LOADED or FAILED. Unlike
     * whiteState, FAILED still allows a new request.
     */
    private static volatile LoadState configState = LoadState.NOT_LOADED;
    /**
     * Holds the listeners waiting for the current ad-config request. CopyOnWriteArrayList lets
     * notifyListeners iterate while other threads add to it.
     */
    private static final List<ConfigLoadedListener> configListeners = new CopyOnWriteArrayList<>();
    /**
     * Set from the cache on every loadAdConfig call and replaced by each successful fetch.
     * getAdSlotInfoHashMap reads it.
     */
    public static AdConfig currentAdConfig;
    public static final AdConfigManager INSTANCE = new AdConfigManager();

    /**
     * Once this is LOADING, LOADED or FAILED, loadWhiteConfig never sends again, so the whitelist
     * is requested at most once while this class is loaded.
     */
    private static volatile LoadState whiteState = LoadState.NOT_LOADED;
    private static final List<ConfigLoadedListener> whiteListeners = new CopyOnWriteArrayList<>();
    public static AdWhiteEntity currentWhiteEntity;

    /**
     * Read and written only by doSubmitDeviceType, which runs on the single executor thread, so
     * the check and the clear never run on two threads at once.
     */
    private static boolean deviceTypeSubmitPending = true;

    public static void loadAdConfig() {

        // Runs before the state guard, so even a call that sends nothing makes the cached config
        // current. Until the response arrives, callers see the cached copy or an empty default.
        currentAdConfig = AdConfigCache.getInstance().getConfig();

        // A request that is in flight or already done is not repeated, while FAILED falls through
        // and retries.
        if (configState == LoadState.LOADING || configState == LoadState.LOADED) {
            return;
        }
        configState = LoadState.LOADING;

        final long startTime = System.currentTimeMillis();
        // Retries once on failure (retryCount 1) with 1800 read, write and connect timeouts. The
        // response type is declared as QApiResult wrapping AdConfig.
        EasyHttp.get(AdApiPaths.GORMORE_CONFIG_PATH)
                .retryCount(1)
                .readTimeOut(1800L)
                .writeTimeOut(1800L)
                .connectTimeout(1800L)
                .execute(new CallBackProxy<QApiResult<AdConfig>, AdConfig>(new SimpleCallBack<AdConfig>() {
                    @Override
                    public void onSuccess(AdConfig adConfig) {
                        // Stores and persists the config first, then marks LOADED, then notifies,
                        // so listeners and any addConfigListener call that sees LOADED find the
                        // new config in place.
                        applyAdConfig(adConfig);

                        configState = LoadState.LOADED;
                        AppLog.d("initAdConfig adConfig : " + adConfig.toString() + " time : " + (System.currentTimeMillis() - startTime));

                        dispatchConfigListeners(configListeners);
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog.e(" initAdConfig onError  code :" + e.getCode() + " msg :" + e.getMessage() + " time : " + (System.currentTimeMillis() - startTime));
                        AdEventReporter.reportError(AdErrorCodes.EMPTY_MSG, e.getCode(), e.getMessage());

                        // Only error code 1009 triggers the connectivity check, which may report
                        // one more event.
                        if (e.getCode() == 1009) {
                            checkUnknownHost();
                        }

                        // Falls back to the last cached config, so listeners still get a usable
                        // config, though it may be stale or the empty default.
                        applyAdConfig(null);

                        configState = LoadState.FAILED;

                        // Listeners are notified on failure as well, so they must read
                        // currentAdConfig instead of assuming a fresh fetch.
                        dispatchConfigListeners(configListeners);

                    }


                }) {
                });
    }

    /**
     * Sends the same request as loadAdConfig but has no state guard, changes no LoadState and
     * notifies no listeners. On success it replaces and persists the config; on failure the
     * current config stays unchanged.
     */
    public static void updateAdConfig() {
        AppLog.d("updateAdConfig");

        final long startTime = System.currentTimeMillis();
        EasyHttp.get(AdApiPaths.GORMORE_CONFIG_PATH)
                .retryCount(1)
                .readTimeOut(1800L)
                .writeTimeOut(1800L)
                .connectTimeout(1800L)
                .execute(new CallBackProxy<QApiResult<AdConfig>, AdConfig>(new SimpleCallBack<AdConfig>() {
                    @Override
                    public void onSuccess(AdConfig adConfig) {
                        applyAdConfig(adConfig);

                        AppLog.d("updateAdConfig adConfig : " + adConfig.toString() + " time : " + (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog.e(" updateAdConfig onError  code :" + e.getCode() + " msg :" + e.getMessage() + " time : " + (System.currentTimeMillis() - startTime));
                        AdEventReporter.reportError(AdErrorCodes.EMPTY_MSG, e.getCode(), e.getMessage());

                        if (e.getCode() == 1009) {
                            checkUnknownHost();
                        }


                    }


                }) {
                });
    }

    public interface ConfigLoadedListener {

        void onConfigLoaded();

    }

    /**
     * Synchronized on the class, like dispatchConfigListeners. For example, the first call finds
     * NOT_LOADED, queues the listener and starts a request. A second call during that request hits
     * default (LOADING) and only queues. On success both listeners are called once and the list is
     * cleared, and a later call sees LOADED and is posted directly.
     */
    public synchronized static void addConfigListener(ConfigLoadedListener listener) {
        switch (configState) {
            case LOADED:

                // When the config is already loaded, the listener is not queued, only posted
                // through ThreadPoster.
                ThreadPoster.post(listener::onConfigLoaded);

                break;
            case FAILED:
                AppLog.d("上一次广告配置加载失败 , 重新加载");
                configListeners.add(listener);
                loadAdConfig();
                break;
            case NOT_LOADED:
                AppLog.d("");
                configListeners.add(listener);
                loadAdConfig();
                break;
            // In the LOADING case, the running request dispatches this listener when it finishes.
            default:
                AppLog.d("");
                configListeners.add(listener);
                break;
        }
    }

    private static synchronized void dispatchConfigListeners(List<ConfigLoadedListener> listeners) {
        // Passes the shared list itself, not a copy, so listeners queued before the posted task
        // runs are notified as well.
        ThreadPoster.post(() -> AdConfigManager.notifyListeners(listeners));
    }


    /**
     * Calls each listener once in registration order, then empties the list so a later load does
     * not call the same listeners again.
     */
    private static void notifyListeners(List<ConfigLoadedListener> listeners) {
        AppLog.d("notifyListeners");
        if (listeners != null) {
            AppLog.d("notifyListeners size : " + listeners.size());
            for (ConfigLoadedListener listener : listeners) {
                listener.onConfigLoaded();
            }

            // 通知后清空监听器
            listeners.clear();
        }
    }

    /**
     * A null config means the fetch failed, so the cached copy is reloaded. A non-null config
     * replaces the current one and overwrites the cache.
     */
    private static void applyAdConfig(AdConfig adConfig) {
        if (adConfig == null) {
            currentAdConfig = AdConfigCache.getInstance().getConfig();
            if (currentAdConfig != null) {
                AppLog.d("使用上次缓存的adConfig : " + currentAdConfig.toString());
            }
        } else {
            currentAdConfig = adConfig;
            AdConfigCache.getInstance().saveConfig(adConfig);
        }
    }


    /**
     * Unlike addConfigListener, FAILED is handled like LOADED: the listener is only posted and no
     * retry is made.
     */
    public synchronized static void addWhiteConfigListener(ConfigLoadedListener listener) {
        switch (whiteState) {
            case LOADED:
            case FAILED:
                ThreadPoster.post(listener::onConfigLoaded);
                break;
            case NOT_LOADED:
                AppLog.d("");
                whiteListeners.add(listener);
                loadWhiteConfig();
                break;
            default:
                AppLog.d("");
                whiteListeners.add(listener);
                break;
        }
    }

    public static void loadWhiteConfig() {

        if (whiteState == LoadState.LOADING || whiteState == LoadState.LOADED || whiteState == LoadState.FAILED) {
            return;
        }
        whiteState = LoadState.LOADING;

        final long startTime = System.currentTimeMillis();
        EasyHttp.get(AdApiPaths.WHITE_CONFIG_PATH)
                .retryCount(1)
                .readTimeOut(1800L)
                .writeTimeOut(1800L)
                .connectTimeout(1800L)
                .execute(new CallBackProxy<QApiResult<AdWhiteEntity>, AdWhiteEntity>(new SimpleCallBack<AdWhiteEntity>() {
                    @Override
                    public void onSuccess(AdWhiteEntity adWhiteEntity) {
                        currentWhiteEntity = adWhiteEntity;
                        whiteState = LoadState.LOADED;
                        AppLog.d("initAdWhiteConfig adWhiteEntity : " + adWhiteEntity.toString() + " time : " + (System.currentTimeMillis() - startTime));

                        // A missing rule map becomes an empty one, so AdReviewManager gets a
                        // non-null map on success; onError passes null instead.
                        HashMap<String, String> rules = adWhiteEntity.getAdReviewRules();
                        if (rules == null) {
                            rules = new HashMap<>();
                        }

                        AdReviewManager.getInstance().loadRules(rules);

                        List<String> pushList = adWhiteEntity.getPushList();
                        if (pushList != null) {
                            // Subscriptions are handed to ThreadPoster.execute instead of running
                            // in this callback, and listeners are dispatched without waiting for
                            // them.
                            ThreadPoster.execute(() -> sendPushSubscriptions(pushList));
                        }

                        dispatchConfigListeners(whiteListeners);
                    }

                    @Override
                    public void onError(ApiException e) {

                        AppLog.e(" initAdWhiteConfig onError  code :" + e.getCode() + " msg :" + e.getMessage() + " time : " + (System.currentTimeMillis() - startTime));
                        whiteState = LoadState.FAILED;

                        AdReviewManager.getInstance().loadRules(null);

                        dispatchConfigListeners(whiteListeners);
                    }


                    // Skips empty or null topics and subscribes each remaining topic with the SDK
                    // context.
                    private static void sendPushSubscriptions(List<String> pushList) {
                        for (String topic : pushList) {
                            if (!TextUtils.isEmpty(topic)) {
                                PushManager.getInstance().subscribe(QAdSdk.sContext, topic);
                            }
                        }
                    }

                }) {
                });
    }

    /**
     * A single worker thread, so device-type submissions run one at a time in call order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void submitDeviceType(final String deviceType) {
        executor.execute(() -> doSubmitDeviceType(deviceType));
    }

    /**
     * Example: calls with "", "" and "tablet". The first sends a request without a deviceType
     * parameter and clears the pending flag, the second returns early, and the third sends
     * deviceType=tablet. Non-empty values are sent on every call.
     */
    private static void doSubmitDeviceType(String deviceType) {
        // 空的deviceType只提交一次
        if (TextUtils.isEmpty(deviceType)) {
            if (deviceTypeSubmitPending) {
                deviceTypeSubmitPending = false;
            } else {
                return;
            }
        }

        AppLog.d("submitDeviceType : " + deviceType);

        GetRequest getRequest = EasyHttp.get(AdApiPaths.DEVICE_PUSH_PATH)
                .readTimeOut(1800L)
                .writeTimeOut(1800L)
                .connectTimeout(1800L);
        if (!TextUtils.isEmpty(deviceType)) {
            getRequest.params("deviceType", deviceType);
        }
        getRequest.execute(new CallBackProxy<QApiResult<EmptyData>, EmptyData>(new SimpleCallBack<EmptyData>() {
            @Override
            public void onSuccess(EmptyData emptyData) {
                AppLog.d("submitDeviceType onSuccess");
            }

            @Override
            public void onError(ApiException e) {
                AppLog.e(" submitDeviceType onError  code :" + e.getCode() + " msg :" + e.getMessage());
            }


        }) {
        });
    }


    /**
     * Reached only after error code 1009. It reports an event, with EMPTY_MSG as the event code,
     * only when NetworkCheckUtil finds the connection up.
     */
    private static void checkUnknownHost() {
        AppLog.d("checkUnknownHostException");
        NetworkCheckUtil.checkConnection(new NetworkCheckUtil.ConnectionCallback() {
            @Override
            public void onConnectionChecked(boolean isConnected) {
                AppLog.d("checkUnknownHostException isConnected : " + isConnected);
                if (isConnected) {
                    DataReporter.report(QAdSdk.sContext, AdErrorCodes.EMPTY_MSG);
                }
            }
        });
    }

    /**
     * Shared by both configurations, but only the ad config retries from FAILED.
     */
    public enum LoadState {
        NOT_LOADED,
        LOADING,
        LOADED,
        FAILED
    }

    /** 当前广告配置里的广告位信息; 还没有配置时为空 */
    public HashMap<String, AdSlotInfo> getAdSlotInfoHashMap() {
        // Reads the static field once into a local, so a replacement by another thread between the
        // null check and the lookup cannot cause a null dereference.
        AdConfig config = currentAdConfig;
        HashMap<String, AdSlotInfo> slots = config == null ? null : config.getAdSlotInfoHashMap();
        // With no config, returns a new empty map each time without storing it, so writes to that
        // map are lost.
        return slots == null ? new HashMap<>() : slots;
    }
}
