/*
 * Builds an auto-playing image carousel in the slot's container from the custom ads configured for
 * the slot, and routes taps on its pages to an app store, the in-app browser or the slot listener.
 * load checks the config entry, the container, the activity and the ad list in that order, and
 * fails with an error code at the first gap. It then inflates the banner view and wires the
 * banner's lifecycle to the BaseAd notify methods. The list kept in customAds is what click
 * positions index into, so it must stay in the same order as the image URLs handed to the adapter.
 */
package com.pridelor.libbase.adlibrary.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridelor.libbase.adlibrary.adslot.AdSlot;
import com.pridelor.libbase.adlibrary.http.AdConfigManager;
import com.pridelor.libbase.adlibrary.http.entity.AdSlotInfo;
import com.pridelor.libbase.adlibrary.http.entity.CustomAdInfo;
import com.pridelor.libbase.adlibrary.utils.UrlUtils;
import com.pridelor.libbase.adlibrary.view.QNetBannerView;
import com.pridelor.libbase.qlog.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qcom.common.banner.BannerAdapter;
import qcom.common.banner.BannerView;
import qcom.common.util.AppActions;
import qcom.common.util.AppLog;
import qcom.common.utils.ResourceHelper;
import qcom.common.web.BrowserActivity;

public class CustomBannerAd extends BaseAd {
    private static final String TAG = "CustomBannerAd";
    /**
     * Stays null until load reaches the ad list; a click before then is ignored.
     */
    private List<CustomAdInfo> customAds;


    public CustomBannerAd(AdSlot adSlot) {
        super(adSlot);
    }


    @Override
    public void load() {
        AppLog.debug("CustomBannerAd 已经在adConfig的时候load完成 , 直接回调LoadSuccess");
        List<String> stringList = new ArrayList<>();
        HashMap<String, AdSlotInfo> slotInfoHashMap = AdConfigManager.INSTANCE.getAdSlotInfoHashMap();
        AdSlotInfo adSlotInfo = slotInfoHashMap.get(adSlot.getAdSlotId());
        if (adSlotInfo == null) {
            notifyLoadError(2008, adSlot.getAdSlotId() + " adSlotInfo = null");
            return;
        }

        ViewGroup slotContainer = adSlot.getContainer();
        if (slotContainer == null) {
            notifyLoadError(2009, "viewgroup容器不能为空");
            return;
        }
        Context context = slotContainer.getContext();
        // Only an Activity context can be checked here; any other context type passes.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                notifyLoadError(2007, "activity 已销毁");
                return;
            }
        }

        customAds = adSlotInfo.getCustomAdCollection();
        if (customAds == null || customAds.isEmpty()) {
            notifyLoadError(2008, adSlot.getAdSlotId() + " customAdCollection = null");
            return;
        }
        AppLog.debug("customAdCollection size : " + customAds.size());
        // One URL per ad, in list order, so banner page i shows customAds.get(i).
        for (CustomAdInfo customAd : customAds) {
            stringList.add(customAd.getImageUrl());
        }
        Context bannerContext = adSlot.getContainer().getContext();
        QNetBannerView banner = (QNetBannerView) View.inflate(bannerContext, ResourceHelper.getLayoutId(bannerContext, "qnet_ad_banner"), null);
        banner.setAdapter(new ImageAdapter(stringList, banner));
        banner.setHintGravity(1);
        banner.setPlayDelay(3000);
        // The 12 dp bottom hint padding is converted with the system display metrics and truncated
        // to int; at density 2.0 it becomes 24 px.
        banner.setHintPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().getDisplayMetrics()));
        banner.setLifeListener(new QNetBannerView.LifeListener() {
            // Load success is reported only when the banner view fires this callback, not directly
            // from load.
            @Override
            public void onLoadSuccess() {
                QLog.debug(TAG, "onLoadSuccess");
                notifyLoadSuccess();
            }

            @Override
            public void onShowSuccess() {
                QLog.debug(TAG, "onShowSuccess");
                // Auto-play starts only once the banner is shown, and stops again in onDestroy.
                banner.startPlay();
                notifyShowSuccess();
            }

            @Override
            public void onVisibilityChanged() {
            }

            @Override
            public void onDestroy() {
                QLog.debug(TAG, "onDestroy");
                banner.stopPlay();
                notifyDestroy();
            }
        });
        banner.setOnBannerClickListener(this::onBannerClick);
        // Clearing first leaves the new banner as the container's only child when load runs again.
        adSlot.getContainer().removeAllViews();
        adSlot.getContainer().addView(banner);
    }

    private void onBannerClick(int position) {
        if (customAds == null)
            return;

        CustomAdInfo customAdInfo = customAds.get(position);
        if (customAdInfo == null)
            return;

        handleAdClick(adSlot.getContainer().getContext(), position, customAdInfo);
    }

    /**
     * Takes everything after the first "url=" and opens it in the in-app browser. A url without
     * a "url=" target opens nothing.
     */
    public void openUrl(Context context, String url) {
        // split drops trailing empty pieces, so a url ending in "url=" gives one piece and
        // returns; parts[1] is the text between the first and any second "url=", e.g. "a?url=b"
        // yields "b".
        String[] parts = url.split("url=");
        if (parts.length < 2) {
            return;
        }
        String l = parts[1];
        Uri uri = Uri.parse(l);

        Intent browserIntent = new Intent(context, BrowserActivity.class);
        // NEW_TASK lets startActivity run from a context that is not an Activity.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setData(uri);
        context.startActivity(browserIntent);
    }

    /**
     * Picks the click target in order. With no jump type, an app-market link or an internal-scheme
     * link is handled directly. With the app-market-details or native jump type, the store
     * parameters or openUrl are used. Every other case falls through to the slot listener, which
     * may consume the click; otherwise a web URL opens in the in-app browser.
     */
    private void handleAdClick(Context context, int linkPosition,
                               CustomAdInfo customAdInfo) {
        String adLink = customAdInfo.adLink;
        String jumpType = customAdInfo.jumpType;
        if (TextUtils.isEmpty(jumpType) && adLink != null) {
            if (adLink.contains("appmarket:")) {
                // The store argument is the segment between the first and second "//" in the link.
                String[] split = adLink.split("//");
                String s = split[1];
                AppActions.openAppMarket(context, s, "");
                return;
            } else if (adLink.contains("qnetscheme://com.pridelor.common")) {
                openUrl(context, adLink);
                return;
            }
        } else {
            if ("appMarketDetails".equals(jumpType)) {
                HashMap<String, String> appStoreParam =
                        customAdInfo.appStoreParam;
                // With no store parameters nothing opens, and the click still returns without
                // reaching the listener.
                if (appStoreParam != null) {
                    String mi = appStoreParam.get("mi");
                    String hw = appStoreParam.get("huawei");
                    AppActions.openAppMarket(context, mi, hw);
                }
                return;
            } else if ("nativeAdv".equals(jumpType)) {
                // h5 -> 内部的activity加载
                openUrl(context, adLink);
                return;
            }
        }
        // 未被拦截的网页链接在内置浏览器打开
        AdSlot.Listener listener = adSlot.getListener();
        // The listener receives the banner page position and the raw link; returning true stops
        // the browser from opening.
        boolean bannerIntercepted = listener != null
                && listener.interceptClick(linkPosition,
                        adLink);
        if (!bannerIntercepted && !TextUtils.isEmpty(adLink) && UrlUtils.isWebUrl(adLink)) {
            Intent browserIntent = new Intent(context, BrowserActivity.class);
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.setData(Uri.parse(adLink));
            context.startActivity(browserIntent);
        }
    }

    @Override
    public void destroy() {

    }

    private static class ImageAdapter extends BannerAdapter {

        /**
         * A private copy, so later changes to the caller's list do not change the page count.
         */
        private final List<String> imageUrls = new ArrayList<>();

        public ImageAdapter(List<String> imageUrls, BannerView bannerView) {
            super(bannerView);
            this.imageUrls.addAll(imageUrls);
        }

        @Override
        public View getView(ViewGroup parent, int index) {
            // A fresh ImageView per page; its width fills the parent and adjustViewBounds lets the
            // wrap-content height follow the image's aspect ratio.
            ImageView imageView = new ImageView(parent.getContext());
            ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(imgParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            Glide.with(imageView).load(imageUrls.get(index)).into(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

    }
}
