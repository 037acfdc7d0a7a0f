/*
 * Loads and shows full-screen video ads through the TTAdSdk mediation API, with a static pool that
 * preloaded ads fill and later load calls drain. A call to load either takes an ad from the pool
 * and shows it at once, or picks a code id for the slot and requests a new ad. When the request
 * succeeds, the ad is pooled or shown depending on the slot's load mode. Show callbacks then
 * report events and eCPM data and forward the ad's lifecycle to the base class notifiers.
 */
package com.pridelor.libbase.adlibrary.ad;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.pridelor.libbase.adlibrary.QAdSdk;
import com.pridelor.libbase.adlibrary.R;
import com.pridelor.libbase.cache.PrivacyAgreeCache;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;

import qcom.common.util.AppLog;

public class FullScreenVideoAd extends BaseAd {

    private static final String LOG_TAG = "QAdFullScreenVideoAd";

    /**
     * Holds the ad being shown, taken either from the pool or from a LOAD-mode request; it is
     * cleared on close, on destroy and when showing fails its checks.
     */
    private TTFullScreenVideoAd fullScreenAd;   // 全屏视频广告

    /**
     * Set by checkAdSlot before each request and read later in the slow-load and click reports.
     */
    private String mediaId;

    private long loadStartTime;

    /**
     * Kept in a field so the listener object passed to the SDK stays referenced by this ad.
     */
    private TTAdNative.FullScreenVideoAdListener loadListener;

    /** 广告缓存池 */
    public static LinkedList<TTFullScreenVideoAd> adCache = new LinkedList<>();
    /**
     * Upper bound for adCache, enforced in cacheAd by dropping the oldest entry.
     */
    private static final int MAX_CACHE_SIZE = 3;

    public FullScreenVideoAd(com.pridelor.libbase.adlibrary.adslot.AdSlot adSlot) {
        super(adSlot);
    }

    /**
     * A pooled ad is shown right away without any request, so preloads made by other instances
     * serve this one; an ad pulled from the pool is gone from it even if showing then fails.
     */
    @Override
    public void load() {
        if (adCache.size() > 0){
            AppLog.d(LOG_TAG, "当前广告缓存数量 : " + adCache.size());
            fullScreenAd = adCache.poll();
            AppLog.d(LOG_TAG, "" + adCache.size());
            AppLog.d(LOG_TAG, "使用缓存的广告 ,不用加载 ,直接show");
            showCachedAd();
        } else {
            loadAd();
        }
    }

    /**
     * Releases only the current ad; ads in the shared pool are kept for later load calls.
     */
    @Override
    public void destroy() {
        fullScreenAd = null;
    }

    private void loadAd() {
        AppLog.d(LOG_TAG, "QAdFullScreenVideoAd 准备开始加载广告");
        // checkAdSlot also sets mediaId, so it must run before the request slot is built from that
        // id.
        if (!checkAdSlot()) return;
        AppLog.d("" + adSlot.getName());
        AdSlot slot = new AdSlot.Builder().setCodeId(mediaId)
                .setOrientation(1).build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(adSlot.getActivity());
        TTAdNative.FullScreenVideoAdListener mInteractionListener = createLoadListener();
        // Taken just before the request so the cached callback can measure how long loading took.
        loadStartTime = System.currentTimeMillis();
        mTTAdNative.loadFullScreenVideoAd(slot, mInteractionListener);
        // 广告请求
        reportEvent("");
    }

    /**
     * Returns false after notifying error 2002 when the host activity is missing or destroyed;
     * throws only if no code id can be found, which given the fallback in resolveMediaId happens
     * only when the default resource string is empty.
     */
    private boolean checkAdSlot() {
        AppLog.d(LOG_TAG, "checkAdSlot");
        mediaId = resolveMediaId(adSlot.getName());
        AppLog.d(LOG_TAG, "mMediaId : " + mediaId);
        if (TextUtils.isEmpty(mediaId))
            throw new RuntimeException("请配置qad_gromore_media_id");

        if (adSlot.getActivity() == null || adSlot.getActivity().isDestroyed()) {
            notifyLoadError(2002, "当前广告容器已经销毁");
            return false;
        }
        return true;
    }

    /**
     * "icon_open_app_first",
     * "icon_open_app_other",
     * "background_to_foreground",
     * "save_common"
     */
    private String resolveMediaId(String adSlot) {
        String result = null;
        if (!QAdSdk.optimizeMode) {
            // 老的广告代码位
            result = QAdSdk.sContext.getResources().getString(R.string.qad_gromore_media_id);
        } else {
            AppLog.d(LOG_TAG, "开启了优化模式");
            // 优化模式, 那么会有新的代码位: 根据不同的广告位做不同的广告代码位
            if ("icon_open_app_first".equals(adSlot)) {
                AppLog.d(LOG_TAG, "");
                result = QAdSdk.sContext.getResources()
                        .getString(R.string.qad_gromore_media_id);
            } else if ("icon_open_app_other".equals(adSlot) || "background_to_foreground".equals(adSlot)) { // 图标打开非首次(不含首次)  || 闪屏广告代码位
                if (PrivacyAgreeCache.getInstance().hasAgreed()) {
                    // 图标打开非首次(不含首次)  || 闪屏广告代码位 (新增用户)
                    AppLog.d(LOG_TAG, "splash , 新增");
                    result = QAdSdk.sContext.getResources().getString(R.string.qad_gromore_media_id_splash_new_user);
                } else {
                    AppLog.d(LOG_TAG, "splash , 留存");
                    // 图标打开非首次(不含首次)  || 闪屏广告代码位 (留存用户)
                    result = QAdSdk.sContext.getResources().getString(R.string.qad_gromore_media_id_splash_retain_user);
                }
            } else if ("save_common".equals(adSlot)) {
                // 通用插屏代码位
                if (PrivacyAgreeCache.getInstance().hasAgreed()) {
                    // 新增用户
                    AppLog.d(LOG_TAG, "");
                    result = QAdSdk.sContext.getResources().getString(R.string.qad_gromore_media_id_common_save_new_user);
                } else {
                    // 留存用户
                    AppLog.d(LOG_TAG, "");
                    result = QAdSdk.sContext.getResources().getString(R.string.qad_gromore_media_id_common_save_retain_user);
                }
            }
        }
        return TextUtils.isEmpty(result) ? QAdSdk.sContext.getResources()
                .getString(R.string.qad_gromore_media_id) : result;
    }

    /**
     * Builds the request callback; only the cached callback that carries the ad object acts on
     * success, while the other two success callbacks just log.
     */
    private TTAdNative.FullScreenVideoAdListener createLoadListener() {
        loadListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Reports the SDK's code and message and forwards them unchanged as a load error.
                AppLog.d(LOG_TAG, "InterstitialFull onError code = "
                        + code + " msg = " + message);

                // 数据上报
                HashMap<String, Object> map = new HashMap<>();
                map.put("", code);
                map.put("msg", message);
                reportEventData("", map);
                notifyLoadError(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                AppLog.d(LOG_TAG, "InterstitialFull onFullScreenVideoLoaded");
            }

            @Override
            public void onFullScreenVideoCached() {
                AppLog.d(LOG_TAG, "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                AppLog.d(LOG_TAG, "InterstitialFull onFullScreenVideoCached(TTFullScreenVideoAd)");
                DataReporter.report(QAdSdk.sContext, "");
                // PRELOAD pools the ad for a later load call, LOAD shows it at once, and any other
                // mode does neither, yet the timing report and notifyLoadSuccess below still run
                // in every mode.
                if (adSlot.getLoadMode() == com.pridelor.libbase.adlibrary.adslot.AdSlot.LoadMode.PRELOAD) {
                    AppLog.d(LOG_TAG, "广告加载成功, 当前为预加载状态, 把本次加载的广告缓存起来");
                    cacheAd(ad);
                } else if (adSlot.getLoadMode() == com.pridelor.libbase.adlibrary.adslot.AdSlot.LoadMode.LOAD) {
                    AppLog.d(LOG_TAG, "");
                    fullScreenAd = ad;
                    showCachedAd();
                }
                long loadEndTime = System.currentTimeMillis();
                long loadTime = loadEndTime - loadStartTime;
                // Only loads slower than five seconds are reported, for example a start at 1000 ms
                // and an end at 7200 ms gives 6200 and is sent with the slot name and code id.
                if (loadTime > 5000) {
                    AppLog.d(LOG_TAG, "广告加载时间超过五秒");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("time", String.valueOf(loadTime));
                    map.put("adSlot", adSlot.getName());  //位置id
                    map.put("", mediaId);
                    reportEventData("", map);
                }
                notifyLoadSuccess();
            }
        };
        return loadListener;
    }

    /**
     * Keeps the pool FIFO: with [A, B, C] already full, caching D polls A from the head and offers
     * D to the tail, giving [B, C, D].
     */
    private void cacheAd(TTFullScreenVideoAd ad) {
        if (adCache.size() >= MAX_CACHE_SIZE) {
            adCache.poll();
        }
        adCache.offer(ad);
        AppLog.d(LOG_TAG, "当前缓存广告数量 : " + adCache.size());
    }

    /**
     * Shows fullScreenAd after three checks, each of which reports an error and stops: the host
     * activity is gone or there is no ad (2002), the mediation manager is null (1001), or the
     * manager is not ready (1000).
     */
    private void showCachedAd() {
        AppLog.d("" + adSlot.getName());
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener =
                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AppLog.d(LOG_TAG, "InterstitialFull onAdShow");
                reportEvent("");
                if (fullScreenAd != null) {
                    // Guarded because onAdClose or destroy may already have cleared the ad.
                    reportEcpmInfo(fullScreenAd.getMediationManager());
                    reportShowEcpm(fullScreenAd.getMediationManager());
                }
                notifyClick();
            }

            @Override
            public void onAdVideoBarClick() {
                AppLog.d(LOG_TAG, "InterstitialFull onAdVideoBarClick");
                HashMap<String, Object> map = new HashMap<>();
                map.put("adSlot", adSlot.getName());  //位置id
                map.put("",mediaId);
                reportEventData("ad_click", map);
            }

            @Override
            public void onAdClose() {
                AppLog.d(LOG_TAG, "InterstitialFull onAdClose");
                // Cleared before the notifiers run so listeners reacting to close see no current
                // ad.
                fullScreenAd = null;
                notifyShowSuccess();
                notifyDestroy();
            }

            @Override
            public void onVideoComplete() {
                AppLog.d(LOG_TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                AppLog.d(LOG_TAG, "InterstitialFull onSkippedVideo");
            }
        };

        if (adSlot.getActivity() == null || adSlot.getActivity().isDestroyed()
                || fullScreenAd == null) {
            // Drops the ad as well, so a pooled ad that reaches this branch is lost rather than
            // returned to the pool.
            fullScreenAd = null;
            notifyLoadError(2002, "当前广告容器已经销毁");
            HashMap<String, Object> map = new HashMap<>();
            map.put("", 2002);
            map.put("msg", "当前广告容器已经销毁");
            reportEventData("", map);
            return;
        }
        reportEvent("");
        MediationFullScreenManager mediationFullScreenManager = fullScreenAd.getMediationManager();
        if (mediationFullScreenManager != null) {
            if (mediationFullScreenManager.isReady()) {
                // The interaction listener must be set before showing, or show, click and close
                // events would not reach this class.
                fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
                fullScreenAd.showFullScreenVideoAd(adSlot.getActivity());
            } else {
                AppLog.d(LOG_TAG, "isReady = false");
                HashMap<String, Object> map = new HashMap<>();
                map.put("", 1000);
                map.put("msg", "isReady = false");
                reportEventData("", map);
                notifyLoadError(1000, "isReady = false");
            }
        } else {
            AppLog.d(LOG_TAG, "mediationFullScreenManager = null ");
            HashMap<String, Object> map = new HashMap<>();
            map.put("", 1001);
            map.put("msg", "mediationFullScreenManager = null");
            reportEventData("", map);
            notifyLoadError(1001, "mediationFullScreenManager = null");
        }
    }

    /**
     * 上报ecpm信息
     */
    public void reportShowEcpm(MediationBaseManager mediationAdManager) {
        if (mediationAdManager == null) {
            return;
        }
        MediationAdEcpmInfo showEcpm = mediationAdManager.getShowEcpm();
        if (showEcpm == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        String slotId = showEcpm.getSlotId();
        int reqBiddingType = showEcpm.getReqBiddingType();
        String ecpmlevel = showEcpm.getRitType();
        String errorMsg = showEcpm.getErrorMsg();
        String ecpm = formatEcpm(showEcpm.getEcpm());
        String requestId = showEcpm.getRequestId();
        String segmentId = showEcpm.getSegmentId();
        if (!TextUtils.isEmpty(slotId)) {
            map.put("slotId", slotId);
        }
        map.put("reqBiddingType", reqBiddingType);
        if (!TextUtils.isEmpty(ecpmlevel)) {
            map.put("", ecpmlevel);
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            map.put("errorMsg", errorMsg);
        }
        if (!TextUtils.isEmpty(ecpm)) {
            map.put("", ecpm);
        }

        if (!TextUtils.isEmpty(requestId)) {
            map.put("requestId", requestId);
        }

        if (!TextUtils.isEmpty(segmentId)) {
            map.put("segmentId", segmentId);
        }
        // adSlot is checked here because this public method can be called from outside the show
        // flow.
        if (adSlot != null) {
            String adslotName = adSlot.getName();
            if (!TextUtils.isEmpty(adslotName)) {
                map.put("adSlot", adslotName);
            }
        }
        String sdkName = showEcpm.getSdkName();
        reportEventData("" + sdkName, map);
    }

    public void reportEvent(String eventName) {
        DataReporter.report(QAdSdk.sContext, eventName);
    }

    public void reportEventData(String eventName, HashMap<String, Object> map) {
        DataReporter.report(QAdSdk.sContext, eventName, map);
    }

    /**
     * Static variant that only logs the shown eCPM, returning quietly when the manager or its eCPM
     * info is absent.
     */
    public static void reportEcpmInfo(MediationBaseManager mediationAdManager) {
        if (mediationAdManager == null) {
            return;
        }
        MediationAdEcpmInfo showEcpm = mediationAdManager.getShowEcpm();
        if (showEcpm == null) {
            return;
        }
        AppLog.d("MyFullScreenVideoAd", "");
        logEcpmInfo(showEcpm);
    }

    public static void logEcpmInfo(MediationAdEcpmInfo showEcpm) {
        AppLog.d("MyFullScreenVideoAd",
                "EcpmInfo: " +
                        "\nSdkName: " + showEcpm.getSdkName() +
                        ",\nCustomSdkName: " + showEcpm.getCustomSdkName() +
                        "" + showEcpm.getSlotId() +
                        "" + showEcpm.getEcpm() +
                        ",\nReqBiddingType: " + showEcpm.getReqBiddingType() +
                        ",\nErrorMsg: " + showEcpm.getErrorMsg() +
                        ",\nRequestId: " + showEcpm.getRequestId() +
                        "" + showEcpm.getRitType() +
                        "" + showEcpm.getAbTestId() +
                        ",\nScenarioId: " + showEcpm.getScenarioId() +
                        ",\nSegmentId: " + showEcpm.getSegmentId() +
                        ",\nChannel: " + showEcpm.getChannel() +
                        ",\nSubChannel: " + showEcpm.getSubChannel() +
                        ",\ncustomData: " + showEcpm.getCustomData());
    }

    /**
     * Divides the raw eCPM by 100 and keeps two decimals, rounding half up: "12345" gives
     * "123.45", and "150.5" gives 1.505, which rounds to "1.51".
     */
    public static String formatEcpm(String ecpm) {
        try {
            BigDecimal ecpmDecimal = new BigDecimal(ecpm);
            BigDecimal hundred = new BigDecimal("100");
            BigDecimal result = ecpmDecimal.divide(hundred, 2, BigDecimal.ROUND_HALF_UP);
            return result.toString();
        } catch (NumberFormatException e) {
            CrashReporter.report(new RuntimeException("" + ecpm));
            return "null";
        }
    }
}
