/*
 * Fills a slot's QNetAdLayout with one custom ad chosen from the slot's configured list, rotating
 * to the next ad on each load for the same slot id. load validates the container, the config entry
 * and the ad list, and picks an ad. bindAdLayout then shows or hides the layout's named child
 * views according to the ad type and fills in image and text. The layout's lifecycle callbacks
 * drive the BaseAd notifications, and clicks and shows are checked against the activity still
 * being alive. The rotation position lives in a static map, so it is shared by every instance in
 * the process.
 */
package com.pridelor.libbase.adlibrary.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridelor.libbase.adlibrary.adslot.AdSlot;
import com.pridelor.libbase.adlibrary.http.entity.AdSlotInfo;
import com.pridelor.libbase.adlibrary.http.entity.CustomAdInfo;
import com.pridelor.libbase.adlibrary.http.AdConfigManager;
import com.pridelor.libbase.adlibrary.utils.UrlUtils;
import com.pridelor.libbase.adlibrary.view.QNetAdLayout;

import java.util.HashMap;
import java.util.List;

import qcom.common.util.AppActions;
import qcom.common.util.AppLog;
import qcom.common.utils.ResourceHelper;
import qcom.common.web.BrowserActivity;

public class CustomNativeAd extends BaseAd {

    /**
     * Maps slot id to the index last shown for it; created lazily and never cleared in this class.
     */
    public static HashMap<String, Integer> adSlotIndexes;

    public CustomNativeAd(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void load() {
        AppLog.debug("CustomNativeAd 已经在adConfig的时候load完成 , 直接回调LoadSuccess");
        ViewGroup slotContainer = adSlot.getContainer();
        if (slotContainer == null) {
            notifyLoadError(2009, "viewgroup容器不能为空");
            return;
        }
        HashMap<String, AdSlotInfo> slotInfoHashMap = AdConfigManager.INSTANCE.getAdSlotInfoHashMap();
        AdSlotInfo adSlotInfo = slotInfoHashMap.get(adSlot.getAdSlotId());
        if (adSlotInfo == null) {
            notifyLoadError(2008, adSlot.getAdSlotId() + " adSlotInfo = null");
            return;
        }

        List<CustomAdInfo> customAdCollection = adSlotInfo.getCustomAdCollection();
        if (customAdCollection == null || customAdCollection.isEmpty()) {
            notifyLoadError(2008, "customAdCollection = null");
            return;
        }

        CustomAdInfo customAdInfo = pickCustomAd(customAdCollection);
        if (customAdInfo == null) {
            notifyLoadError(2008, adSlot.getAdSlotId() + " CustomAdInfo = null");
            return;
        }

        AppLog.debug("current customAdInfo : " + customAdInfo.toString());
        // 绑定控件
        bindAdLayout((QNetAdLayout) slotContainer, customAdInfo);
    }

    // 每个广告位轮流展示下一条广告
    private CustomAdInfo pickCustomAd(List<CustomAdInfo> customAdCollection) {
        if (adSlotIndexes == null) {
            adSlotIndexes = new HashMap<>();
        }
        // The first load of a slot id stores 0 and shows the first ad; each later load advances by
        // one and wraps, e.g. with three ads the shown indexes run 0, 1, 2, 0.
        if (!adSlotIndexes.containsKey(adSlot.getAdSlotId())) {
            adSlotIndexes.put(adSlot.getAdSlotId(), 0);// 第一次是0
            return customAdCollection.get(0);
        } else {
            Integer index = adSlotIndexes.get(adSlot.getAdSlotId());
            if (index == null)
                return null;
            int realIndex = index + 1;
            // Wrapping uses >= size, so a stored index left over from a longer list, such as 4
            // with a list of three, also restarts at 0.
            if (realIndex >= customAdCollection.size()) {
                realIndex = 0;
            }
            adSlotIndexes.put(adSlot.getAdSlotId(), realIndex);
            return customAdCollection.get(realIndex);
        }
    }

    @Override
    public void destroy() {

    }

    public void bindAdLayout(QNetAdLayout adLayout,
                             CustomAdInfo customAd) {
        Context context = adLayout.getContext();
        // A dead activity fails the load with 2007 before any view is touched or a lifecycle
        // listener is set.
        if (!isActivityAlive(context)) {
            notifyLoadError(2007, "activity 已销毁");
            return;
        }
        // Only GONE is undone; an INVISIBLE layout stays invisible.
        if (adLayout.getVisibility() == View.GONE) {
            adLayout.setVisibility(View.VISIBLE);// 可见
        }

        adLayout.setLifeListener(new QNetAdLayout.LifeListener() {
            @Override
            public void onLoadSuccess() {
                notifyLoadSuccess();
            }

            @Override
            public void onShow() {
                // Show and click are both re-checked against the activity, since they can arrive
                // after it has finished; a dead activity turns either into a load error, which
                // also reaches onAdError.
                if (isActivityAlive(context)) {
                    notifyShowSuccess();
                } else {
                    notifyLoadError(2007, "activity 已销毁");
                }
            }

            @Override
            public void onAdClick() {
                if (isActivityAlive(context)) {
                    handleAdClick(context, customAd);
                } else {
                    notifyLoadError(2007, "activity 已销毁");
                }
            }

            @Override
            public void onDestroy() {

            }
        });

        // Type "1" shows only the single image; any other type, including null, hides it and shows
        // the logo, side container, title, description and close button. The same image URL feeds
        // both image views.
        final String type = customAd.type;
        final String logo = customAd.imageUrl;// 图片logo url
        final String desc = customAd.subTitle;// 广告文案
        final String title = customAd.title;
        // -2. 单图
        int singleImgId =
                ResourceHelper.getId(context, "qnet_native_single_image");
        // Child views are looked up by resource name, so a layout may omit any of them; a missing
        // id or view is skipped.
        if (singleImgId > 0) {
            ImageView imageView = adLayout.findViewById(singleImgId);
            if (imageView != null) {
                imageView.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(logo)) {
                    Glide.with(imageView).load(logo).into(imageView);
                }
            }
        }

        // -3. logo
        int logoId = ResourceHelper.getId(context, "qnet_native_logo");
        if (logoId > 0) {
            ImageView imageView = adLayout.findViewById(logoId);
            if (imageView != null) {
                imageView.setVisibility("1".equals(type) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(logo)) {
                    Glide.with(imageView).load(logo).into(imageView);
                }
            }
        }
        // -4. 容器
        int containerId =
                ResourceHelper.getId(context,
                        "qnet_native_left_right_container");
        if (containerId > 0) {
            View view = adLayout.findViewById(containerId);
            if (view != null) {
                view.setVisibility("1".equals(type) ? View.GONE : View.VISIBLE);
            }
        }
        // -5. title
        int titleId = ResourceHelper.getId(context, "qnet_native_title");
        if (titleId > 0) {
            TextView textView = adLayout.findViewById(titleId);
            if (textView != null) {
                textView.setVisibility("1".equals(type) ? View.GONE : View.VISIBLE);
                // Empty text leaves whatever the view already showed, which matters when a layout
                // is rebound with another ad.
                if (!TextUtils.isEmpty(title)) {
                    textView.setText(title);
                }
            }
        }
        // -5. desc
        int descId = ResourceHelper.getId(context, "qnet_native_desc");
        if (descId > 0) {
            TextView textView = adLayout.findViewById(descId);
            if (textView != null) {
                textView.setVisibility("1".equals(type) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(desc)) {
                    textView.setText(desc);
                }
            }
        }
        // -6. close
        int closeId = ResourceHelper.getId(context, "qnet_native_close");
        if (closeId > 0) {
            View view = adLayout.findViewById(closeId);
            if (view != null) {
                view.setVisibility("1".equals(type) ? View.GONE : View.VISIBLE);

                // The close button hides the whole layout and reports onAdClose; the rotation
                // index is left as it is.
                view.setOnClickListener(v -> onCloseClicked(adLayout, v));
            }
        }

    }

    private void onCloseClicked(QNetAdLayout adLayout, View v) {
        adLayout.setVisibility(View.GONE);
        notifyDestroy();
    }

    /**
     * Same click routing as CustomBannerAd, except the listener is always given position 0 because
     * a native slot shows a single ad.
     */
    private void handleAdClick(Context context,
                               CustomAdInfo customAdInfo) {
        String adLink = customAdInfo.adLink;
        String jumpType = customAdInfo.jumpType;
        if (TextUtils.isEmpty(jumpType) && adLink != null) {
            if (adLink.contains("appmarket:")) {
                // The text between the first and second "//" becomes the store argument.
                String[] split = adLink.split("//");
                String s = split[1];
                AppActions.openAppMarket(context, s, "");
                return;
            } else if (adLink.contains(
                    "qnetscheme://com.pridelor.common")) {
                openUrl(context, adLink);
                return;
            }
        } else {
            if ("appMarketDetails".equals(jumpType)) {
                HashMap<String, String> appStoreParam =
                        customAdInfo.appStoreParam;
                // Missing store parameters end the click with nothing opened, without consulting
                // the listener.
                if (appStoreParam != null) {
                    String mi = appStoreParam.get("mi");
                    String hw = appStoreParam.get("huawei");
                    AppActions.openAppMarket(context, mi, hw);
                }
                return;
            } else if ("nativeAdv".equals(jumpType)) {
                openUrl(context, adLink);
                return;
            }
        }
        AdSlot.Listener listener = adSlot.getListener();
        boolean bannerIntercepted = listener != null
                && listener.interceptClick(0,
                        adLink);
        // Only a non-empty link that UrlUtils accepts as a web URL opens the in-app browser, with
        // NEW_TASK so a non-Activity context can start it.
        if (!bannerIntercepted && !TextUtils.isEmpty(adLink) && UrlUtils.isWebUrl(adLink)) {
            Intent browserIntent = new Intent(context, BrowserActivity.class);
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.setData(Uri.parse(adLink));
            context.startActivity(browserIntent);
        }
    }
    /**
     * Opens the text after the first "url=" (and before any second one) in the in-app browser; a
     * link whose split has fewer than two pieces, such as one ending in "url=", opens nothing.
     */
    public void openUrl(Context context, String url) {
        String[] parts = url.split("url=");
        if (parts.length < 2) {
            return;
        }
        String l = parts[1];
        Uri uri = Uri.parse(l);

        Intent browserIntent = new Intent(context, BrowserActivity.class);
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setData(uri);
        context.startActivity(browserIntent);
    }

    /**
     * A null context counts as dead, an Activity is alive only while neither destroyed nor
     * finishing, and any other context is treated as alive.
     */
    private boolean isActivityAlive(Context context) {
        boolean iacActivityIsAlive = true;
        if (context == null)
            return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            iacActivityIsAlive = !activity.isDestroyed() && !activity.isFinishing();
        }
        return iacActivityIsAlive;
    }
}
