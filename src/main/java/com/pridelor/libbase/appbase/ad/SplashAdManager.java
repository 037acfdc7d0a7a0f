/*
 * Central gate and launcher for splash and save ads, held as a lazily created singleton. canShowAd
 * combines the global ad-disable setting, a channel/version restriction and the splashEnabled
 * switch, and each ad-showing method checks it first. Launch methods start a BaseSplashAdActivity
 * subclass (directly, or after a rate-limited preload) or show the ad in the caller's activity,
 * keeping the public static isSplashShowing flag in step with BaseSplashAdActivity. confirmSave
 * chains a confirmation dialog, the caller's save and a rate-limited ad, and showVipPageAfterAd
 * caps VIP-page openings per day.
 */
package com.pridelor.libbase.appbase.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.pridelor.libbase.LibSettings;
import com.pridelor.libbase.adlibrary.AdManager;
import com.pridelor.libbase.adlibrary.adslot.AdSlot;
import com.pridelor.libbase.appbase.AppSettings;
import com.pridelor.libbase.appbase.event.EventTracker;
import com.pridelor.libbase.appbase.utils.AppUtils;
import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.paylibrary.PayEntryHelper;
import com.pridelor.libbase.qlog.QLog;

import java.util.Objects;

public class SplashAdManager {
    private static final String tag = "";
    /**
     * Shared with BaseSplashAdActivity: it is set true when a launch begins or an ad shows, and
     * false on close, error, load failure or activity destruction.
     */
    public static boolean isSplashShowing = false;
    /**
     * Checked both in canShowAd and again when a preload finishes, so turning it off mid-load
     * stops the launch.
     */
    private boolean splashEnabled = true;
    private boolean saveDialogEnabled = true;

    private SplashAdManager() {

    }

    private static class SingletonHolder {
        private static final SplashAdManager INSTANCE = new SplashAdManager();
    }

    public static SplashAdManager getInstance() {
        return SplashAdManager.SingletonHolder.INSTANCE;
    }

    /**
     * 控制splash的开关
     *
     * @param isEnable 开关状态
     */
    public void setSplashEnabled(boolean isEnable) {
        splashEnabled = isEnable;
    }
    public boolean isSaveDialogEnabled() {
        return saveDialogEnabled;
    }
    public void setSaveDialogEnabled(boolean enabled) {
        saveDialogEnabled = enabled;
    }
    /**
     * Returns false when ads are disabled in LibSettings, or when both the channel and the version
     * are restricted; otherwise the result is just splashEnabled.
     */
    public boolean canShowAd() {
        if(LibSettings.getInstance().isAdDisabled()){
            return false;
        }
        if((AppUtils.isRestrictedChannel()&&AppUtils.isRestrictedVersion())){
            return false;
        }
        return splashEnabled;
    }

    /**
     * 显示广告
     *
     * @param activity      进入广告界面
     * @param adSlotName    adSlot id
     * @param targetClass   开屏广告页面的Class
     */
    public boolean showSplash(Context activity, String adSlotName, Class<? extends BaseSplashAdActivity> targetClass) {
        if(!canShowAd()){
            return false;
        }
        // The flag and last-ad time are set before the activity starts, so callers see the splash
        // as showing immediately.
        isSplashShowing = true;
        AppSettings.getInstance().setAdLastTime(System.currentTimeMillis());
        QLog.d(tag, "BaseSplashAdActivity.start ");
        BaseSplashAdActivity.start(activity, adSlotName, targetClass);
        // canShowAd only passes when splashEnabled is true, so the value returned here is true.
        return splashEnabled;
    }

    public boolean showSplashWithVipPage(Context activity, String adSlotName,boolean showVipPage,Class<? extends BaseSplashAdActivity> targetClass, AdSlot.Listener listener) {
        if(!canShowAd()){
            return false;
        }
        isSplashShowing = true;
        AppSettings.getInstance().setAdLastTime(System.currentTimeMillis());
        // The listener goes into BaseSplashAdActivity's static field before launch, so the new
        // activity can forward its events to it.
        BaseSplashAdActivity.setAdCallback(listener);
        BaseSplashAdActivity.startWithVipPage(activity, adSlotName,showVipPage, targetClass);
        return splashEnabled;
    }

    /**
     * 到达限定时长，显示广告
     *
     * @param activity      进入广告界面
     * @param lastTime      上次显示广告的时间
     * @param adSlotName    adSlot id
     * @param targetClass   开屏广告页面的Class
     */
    public boolean showLimitSplash(final Activity activity,
                                final String adSlotName,
                                final Class<? extends BaseSplashAdActivity> targetClass,
                                final long lastTime,
                                final int limitIntervals) {
        if(!canShowAd()){
            return false;
        }
        // LimitCallback is null here, so load results are only logged.
        return showLimitSplashWithCallback(activity, adSlotName, targetClass, lastTime, limitIntervals, null);
    }

    /**
     * 到达限定时长，显示广告
     *
     * @param activity      进入广告界面
     * @param lastTime      上次显示广告的时间
     * @param adSlotName    adSlot id
     * @param targetClass   开屏广告页面的Class
     */
    public boolean showLimitSplashWithCallback(final Activity activity,
                                        final String adSlotName,
                                        final Class<? extends BaseSplashAdActivity> targetClass,
                                        final long lastTime,
                                        final int limitIntervals,
                                        final LimitCallback limitCallback) {
        if(!canShowAd()){
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed time is in whole seconds while lastTime is in milliseconds; for example, a
        // lastTime 90,500 ms ago gives 90, which passes a limit of 60, but exactly 60 does not
        // because the test is strictly greater.
        long offsetSecondTime = (currentTimeMillis - lastTime) / 1000;
        QLog.i(">>>showLimitSplashAd ", "currentTimeMillis: " + currentTimeMillis);
        QLog.i(">>>showLimitSplashAd ", "offsetSecondTime: " + offsetSecondTime);
        QLog.i(">>>showLimitSplashAd ", "adSlotName: " + adSlotName);
        QLog.i(">>>showLimitSplashAd ", "lastTime: " + lastTime);
        QLog.i(">>>showLimitSplashAd ", "limitIntervals: " + limitIntervals);
        if (offsetSecondTime > limitIntervals) {
            isSplashShowing = true;
            QLog.i(">>>showLimitSplashAd ", "offsetSecondTime > limitIntervals");
            AppSettings.getInstance().setAdLastTime(System.currentTimeMillis());
            // The ad is preloaded here, and the splash activity starts only after loading
            // succeeds; the flag stays true during the load and is cleared on a load error or if
            // splashing was disabled meanwhile.
            AdManager.getInstance().loadFullScreenVideoAd(new AdSlot.Builder()
                    .setSlotName(adSlotName)
                    .setActivity(activity)
                    .setLoadListener(new AdSlot.LoadListener() {
                        @Override
                        public void onLoadSuccess() {
                            QLog.i(">>>showLimitSplashAd ", "loadSuccess");

                            if(limitCallback!=null){
                                // The caller hears of success even when splashEnabled is now false
                                // and no splash starts.
                                limitCallback.onLoadSuccess();
                            }
                            if(!splashEnabled){
                                isSplashShowing = false;
                                return;
                            }
                            BaseSplashAdActivity.start(activity, adSlotName, targetClass);
                        }

                        @Override
                        public void onLoadError(int code, String message) {
                            QLog.i(">>>showLimitSplashAd ", "loadError");
                            QLog.i(">>>loadError ", "loadError : "+System.currentTimeMillis());
                            isSplashShowing = false;
                            if(limitCallback!=null){
                                limitCallback.onLoadError();
                            }
                        }
                    }).build());
            // Returns as soon as the load is requested, not when the ad shows.
            return splashEnabled;
        }

        // Within the interval nothing is loaded and the flag is left unchanged.
        return false;
    }





    /**
     * Throws NullPointerException on a null argument. When ads are allowed, the ad threshold is
     * reached and the save_common slot is enabled, the save runs only through the dialog's confirm
     * (or directly if the dialog is turned off), followed by a rate-limited ad. Otherwise the save
     * runs at once with no ad. Dismissing the dialog without confirming never calls onSave.
     */
    public void confirmSave(final Activity activity,final FragmentManager fragmentManager,final SaveListener saveListener) {
        Objects.requireNonNull(activity,"context = null");
        Objects.requireNonNull(fragmentManager,"fragmentManager = null");
        Objects.requireNonNull(saveListener,"commonSaveListener = null");
        boolean canShowAd = SplashAdManager.getInstance().canShowAd();
        boolean isAdThreshold = LibSettings.getInstance().isAdThreshold();
        if (canShowAd && isAdThreshold && AdManager.getInstance().isSlotEnabled("save_common")) {
            if (saveDialogEnabled) {
                SaveAdDialog saveAdDialog = new SaveAdDialog();
                saveAdDialog.setConfirmListener(new SaveAdDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        saveCommon(activity, "save_common", saveListener);
                    }
                });
                saveAdDialog.show(fragmentManager, "VideoEditSaveDialog");
            } else {
                saveCommon(activity, "save_common", saveListener);
            }
        } else {
            saveListener.onSave();
        }
    }

    /**
     * Runs the save before requesting the ad, so the save never waits for the ad. LibSettings
     * supplies the last ad time and the interval in seconds, and the empty LimitCallback discards
     * load results.
     */
    private void saveCommon(Activity activity,String adSlotName, SaveListener saveListener) {
        if (saveListener != null) {
            saveListener.onSave();
        }
        SplashAdManager.getInstance()
                .showLimitSplashWithCallback(
                        activity,
                        adSlotName, SplashActivity.class,
                        LibSettings.getInstance().getLastAdTime(),
                        LibSettings.getInstance().getAdLimitInterval(),

                            new LimitCallback() {
                                @Override
                                public void onLoadSuccess() {

                                }

                                @Override
                                public void onLoadError() {

                                }
                            });

    }



    /**
     * Shows the ad inside the caller's activity instead of a splash activity; the flag becomes
     * true only once the ad actually shows, and true is returned as soon as the request is passed
     * to AdManager.
     */
    public boolean showSplashWithCallback(Activity activity, String adSlotName, AdSlot.Listener listener) {
        if(!canShowAd()){
            return false;
        }
        AdManager.getInstance().showFullScreenVideoAd(new AdSlot.Builder()
                .setSlotName(adSlotName)
                .setActivity(activity)
                .setListener(new AdSlot.Listener() {
                    @Override
                    public void onAdShow() {
                        isSplashShowing = true;
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        isSplashShowing = false;
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdError(int errno, String errMsg) {
                        isSplashShowing = false;
                        if (listener != null) {
                            listener.onAdError(errno, errMsg);
                        }
                    }
                }).build());

        return true;
    }

    public void showVipPageAfterAd(Activity activity) {
        if(activity==null){
            return;
        }
        boolean isAdAdCall = false;
        // The current call stack is rendered to text; if any frame contains adClose, as when
        // SplashActivity.adClose calls this, a VIP page view is tracked.
        String stackTrace = Log.getStackTraceString(new Throwable());
        if (!TextUtils.isEmpty(stackTrace)) {
            if (stackTrace.contains("adClose")) {
                isAdAdCall = true;
            }
        }

        PayEntryHelper payHelper = new PayEntryHelper();
        boolean initPayParams = payHelper.isPayOpen();
        // Nothing happens unless payment is open, ads are not disabled and the user is not VIP.
        if (initPayParams) {
            boolean agreeToUserProtocol= LibSettings.getInstance().isAdDisabled();
            boolean isVIP = VipInfoManager.getInstance().getVipInfo().isVip;
            if(agreeToUserProtocol||isVIP){
                return;
            }
            long vipPageTime = AppSettings.getInstance().getVipPageTime();
            int vipPageCount = AppSettings.getInstance().getVipPageCount();


            // A stored time of 0 or less counts as not today, so the page opens and the count
            // restarts.
            boolean isToday = vipPageTime > 0 && DateUtils.isToday(vipPageTime);
            // On the same day, the page opens only if more than 60 s have passed since the last
            // opening and fewer than 3 were opened; for example, a count of 2 at 10:00 allows one
            // more at 10:05, making it 3, after which nothing opens until another day.
            if (isToday && (System.currentTimeMillis() - vipPageTime) > 60 * 1000 && vipPageCount < 3) {
                QLog.d(tag, "show vip page");
                new PayEntryHelper().onEntryClicked(activity);
                if (isAdAdCall) {
                    EventTracker.getInstance().trackVipPageShow();
                }
                AppSettings.getInstance().setVipPageCount(vipPageCount + 1);
                AppSettings.getInstance().setVipPageTime(System.currentTimeMillis());
            } else if (!isToday) {
                QLog.d(tag, "show vip page");
                new PayEntryHelper().onEntryClicked(activity);
                if (isAdAdCall) {
                    EventTracker.getInstance().trackVipPageShow();
                }
                AppSettings.getInstance().setVipPageCount(1);
                AppSettings.getInstance().setVipPageTime(System.currentTimeMillis());
            }
        }



    }
    /**
     * Receives the preload outcome from showLimitSplashWithCallback; neither method is called when
     * the interval has not yet passed.
     */
    public interface LimitCallback {
        void onLoadSuccess();
        void onLoadError();
    }

    public interface SaveListener {
        void onSave();
    }


}
