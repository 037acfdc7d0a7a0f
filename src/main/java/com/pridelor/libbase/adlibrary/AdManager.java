/*
 * Checks a slot against several gates before loading a full-screen video ad. The global ad switch
 * and the slot's entry in the server config are checked at once. Then, inside the callback given
 * to AdConfigManager.addWhiteConfigListener, the reported review codes are matched against the
 * review rules. After that the ad SDK's readiness is awaited, and only then does a
 * FullScreenVideoAd load. A gate that fails goes through fail, which posts the error to both of
 * the slot's listeners on the main thread.
 */
package com.pridelor.libbase.adlibrary;

import com.pridelor.libbase.adlibrary.ad.FullScreenVideoAd;
import com.pridelor.libbase.adlibrary.adreview.AdReviewManager;
import com.pridelor.libbase.adlibrary.adslot.AdSlot;
import com.pridelor.libbase.adlibrary.constants.AdErrorCodes;
import com.pridelor.libbase.adlibrary.http.AdConfigManager;
import com.pridelor.libbase.adlibrary.http.entity.AdConfig;
import com.pridelor.libbase.adlibrary.initializer.AdSdkInitializer;
import com.pridelor.libbase.adlibrary.utils.ThreadPoster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 广告位的加载与展示: 广告关闭、广告位未在服务端配置中开启、已上报的审核条件命中白名单配置的审核规则或 SDK
 * 初始化失败时, 通过广告位的回调报告错误
 */
public class AdManager {
    /**
     * Error code given to the slot's listeners when ads are switched off or the slot is not
     * enabled.
     */
    public static final int CODE_AD_OFF = 2001;
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Insertion-ordered set of review codes; duplicates collapse, and the set is synchronized so
     * adds and the copy taken in request don't interleave.
     */
    private final Set<String> reportedItems = Collections.synchronizedSet(new LinkedHashSet<>());

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** 预加载全屏视频广告, 加载到的广告进入缓存 */
    public void loadFullScreenVideoAd(AdSlot slot) {
        if (slot == null) {
            return;
        }
        // The mode is written onto the slot itself, so an AdSlot reused for a later show call
        // carries LOAD from then on.
        slot.setLoadMode(AdSlot.LoadMode.PRELOAD);
        request(slot);
    }

    /** 加载并展示全屏视频广告 */
    public void showFullScreenVideoAd(AdSlot slot) {
        if (slot == null) {
            return;
        }
        slot.setLoadMode(AdSlot.LoadMode.LOAD);
        request(slot);
    }

    private void request(AdSlot slot) {
        if (!QAdSdk.getInstance().isAdEnable() || !isSlotEnabled(slot.getName())) {
            fail(slot, CODE_AD_OFF, "ad slot " + slot.getName() + " is off");
            return;
        }
        AdConfigManager.addWhiteConfigListener(() -> {
            // The rule check gets a copied list, a fixed snapshot, while addReportedItem may keep
            // adding codes.
            if (AdReviewManager.getInstance().hasAnyRule(new ArrayList<>(reportedItems))) {
                fail(slot, AdErrorCodes.CODE_CLIENT_DISABLED, AdErrorCodes.MSG_CLIENT_DISABLED);
                return;
            }
            AdSdkInitializer.whenReady(new AdSdkInitializer.InitCallback() {
                @Override
                public void onSuccess() {
                    new FullScreenVideoAd(slot).load();
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    fail(slot, errorCode, message);
                }
            });
        });
    }

    private static void fail(AdSlot slot, int code, String message) {
        // Posted rather than run inline, so errors always arrive on the main thread in a later
        // message, even when request fails at once on the main thread.
        ThreadPoster.post(() -> {
            if (slot.getLoadListener() != null) {
                slot.getLoadListener().onLoadError(code, message);
            }
            if (slot.getListener() != null) {
                slot.getListener().onAdError(code, message);
            }
        });
    }

    /** 服务端广告配置开启了广告, 且包含该广告位 */
    public boolean isSlotEnabled(String slotName) {
        AdConfig config = AdConfigManager.currentAdConfig;
        return config != null && config.isShowAds() && config.getAdSlotInfoHashMap() != null
                && config.getAdSlotInfoHashMap().containsKey(slotName);
    }

    public void updateAdConfig() {
        AdConfigManager.updateAdConfig();
    }

    /** 记下已上报的审核条件编码 */
    public void addReportedItem(String code) {
        if (code != null) {
            reportedItems.add(code);
        }
    }

    public Set<String> getReportedItems() {
        return Collections.unmodifiableSet(reportedItems);
    }
}
