package com.pridelor.libbase.adlibrary.http;

import android.text.TextUtils;

import com.pridelor.libbase.adlibrary.QAdSdk;
import com.pridelor.libbase.adlibrary.adreview.AdReviewManager;
import com.pridelor.libbase.adlibrary.constants.AdErrorCodes;
import com.pridelor.libbase.adlibrary.event.AdEventReporter;
import com.pridelor.libbase.adlibrary.http.entity.AdConfig;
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
import qcom.common.data.EmptyData;
import qcom.common.log.AppLog;
import qcom.zhouyou.http.O000000o_2;
import qcom.zhouyou.http.O00000o0.O00000Oo_2;
import qcom.zhouyou.http.O00000o0.O0000Oo0;
import qcom.zhouyou.http.O00000oO.O0000O0o_2;
import qcom.zhouyou.http.O0000Oo0.O0000OOo;

public class AdConfigManager {
    private static volatile LoadState configState = LoadState.NOT_LOADED;
    private static final List<ConfigLoadedListener> configListeners = new CopyOnWriteArrayList<>();
    public static AdConfig currentAdConfig;

    private static volatile LoadState whiteState = LoadState.NOT_LOADED;
    private static final List<ConfigLoadedListener> whiteListeners = new CopyOnWriteArrayList<>();
    public static AdWhiteEntity currentWhiteEntity;

    private static boolean deviceTypeSubmitPending = true;

    public static void loadAdConfig() {

        currentAdConfig = AdConfigCache.getInstance().getConfig();

        if (configState == LoadState.LOADING || configState == LoadState.LOADED) {
            return;
        }
        configState = LoadState.LOADING;

        final long startTime = System.currentTimeMillis();
        O000000o_2.O00000o0(AdApiPaths.GORMORE_CONFIG_PATH)
                .O000000o(1)
                .O000000o(1800L)
                .O00000Oo(1800L)
                .O00000o0(1800L)
                .O000000o(new O00000Oo_2<QApiResult<AdConfig>, AdConfig>(new O0000Oo0<AdConfig>() {
                    @Override
                    public void O000000o(AdConfig adConfig) {
                        applyAdConfig(adConfig);

                        configState = LoadState.LOADED;
                        AppLog.d("initAdConfig adConfig : " + adConfig.toString() + " time : " + (System.currentTimeMillis() - startTime));

                        dispatchConfigListeners(configListeners);
                    }

                    @Override
                    public void O000000o(O0000O0o_2 e) {
                        AppLog.e(" initAdConfig onError  code :" + e.getCode() + " msg :" + e.getMessage() + " time : " + (System.currentTimeMillis() - startTime));
                        AdEventReporter.reportError(AdErrorCodes.EMPTY_MSG, e.getCode(), e.getMessage());

                        if (e.getCode() == 1009) {
                            checkUnknownHost();
                        }

                        applyAdConfig(null);

                        configState = LoadState.FAILED;

                        dispatchConfigListeners(configListeners);

                    }


                }) {
                });
    }

    public static void updateAdConfig() {
        AppLog.d("updateAdConfig");

        final long startTime = System.currentTimeMillis();
        O000000o_2.O00000o0(AdApiPaths.GORMORE_CONFIG_PATH)
                .O000000o(1)
                .O000000o(1800L)
                .O00000Oo(1800L)
                .O00000o0(1800L)
                .O000000o(new O00000Oo_2<QApiResult<AdConfig>, AdConfig>(new O0000Oo0<AdConfig>() {
                    @Override
                    public void O000000o(AdConfig adConfig) {
                        applyAdConfig(adConfig);

                        AppLog.d("updateAdConfig adConfig : " + adConfig.toString() + " time : " + (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void O000000o(O0000O0o_2 e) {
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

    public synchronized static void addConfigListener(ConfigLoadedListener listener) {
        switch (configState) {
            case LOADED:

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
            default:
                AppLog.d("");
                configListeners.add(listener);
                break;
        }
    }

    private static synchronized void dispatchConfigListeners(List<ConfigLoadedListener> listeners) {
        ThreadPoster.post(() -> AdConfigManager.notifyListeners(listeners));
    }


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
        O000000o_2.O00000o0(AdApiPaths.WHITE_CONFIG_PATH)
                .O000000o(1)
                .O000000o(1800L)
                .O00000Oo(1800L)
                .O00000o0(1800L)
                .O000000o(new O00000Oo_2<QApiResult<AdWhiteEntity>, AdWhiteEntity>(new O0000Oo0<AdWhiteEntity>() {
                    @Override
                    public void O000000o(AdWhiteEntity adWhiteEntity) {
                        currentWhiteEntity = adWhiteEntity;
                        whiteState = LoadState.LOADED;
                        AppLog.d("initAdWhiteConfig adWhiteEntity : " + adWhiteEntity.toString() + " time : " + (System.currentTimeMillis() - startTime));

                        HashMap<String, String> rules = adWhiteEntity.getAdReviewRules();
                        if (rules == null) {
                            rules = new HashMap<>();
                        }

                        AdReviewManager.getInstance().loadRules(rules);

                        List<String> pushList = adWhiteEntity.getPushList();
                        if (pushList != null) {
                            ThreadPoster.execute(() -> sendPushSubscriptions(pushList));
                        }

                        dispatchConfigListeners(whiteListeners);
                    }

                    @Override
                    public void O000000o(O0000O0o_2 e) {

                        AppLog.e(" initAdWhiteConfig onError  code :" + e.getCode() + " msg :" + e.getMessage() + " time : " + (System.currentTimeMillis() - startTime));
                        whiteState = LoadState.FAILED;

                        AdReviewManager.getInstance().loadRules(null);

                        dispatchConfigListeners(whiteListeners);
                    }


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

    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void submitDeviceType(final String deviceType) {
        executor.execute(() -> doSubmitDeviceType(deviceType));
    }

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

        O0000OOo getRequest = O000000o_2.O00000o0(AdApiPaths.DEVICE_PUSH_PATH)
                .O000000o(1800L)
                .O00000Oo(1800L)
                .O00000o0(1800L)
                .O00000o(true);
        if (!TextUtils.isEmpty(deviceType)) {
            getRequest.O00000o("deviceType", deviceType);
        }
        getRequest.O000000o(new O00000Oo_2<QApiResult<EmptyData>, EmptyData>(new O0000Oo0<EmptyData>() {
            @Override
            public void O000000o(EmptyData emptyData) {
                AppLog.d("submitDeviceType onSuccess");
            }

            @Override
            public void O000000o(O0000O0o_2 e) {
                AppLog.e(" submitDeviceType onError  code :" + e.getCode() + " msg :" + e.getMessage());
            }


        }) {
        });
    }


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

    public enum LoadState {
        NOT_LOADED,
        LOADING,
        LOADED,
        FAILED
    }
}
