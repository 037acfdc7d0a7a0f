/*
 * Concrete splash screen that forwards ad events to the static adCallback when one is set and
 * finishes itself once the ad closes or fails to show; on close it also stores the close time and
 * may open the VIP page first.
 */
package com.pridelor.libbase.appbase.ad;

import com.pridelor.libbase.LibSettings;
import com.pridelor.libbase.qlog.QLog;

public class SplashActivity extends BaseSplashAdActivity {
    private static final String tag = SplashActivity.class.getSimpleName() + "";

    @Override
    void onAdShow() {
        QLog.d(tag, "showSuccess");
        if (adCallback != null) {
            adCallback.onAdShow();
        }
    }

    @Override
    void onAdClick() {
        if (adCallback != null) {
            adCallback.onAdClick();
        }
    }


    @Override
    void adClose() {
        QLog.d(tag, "adClose");
        LibSettings.getInstance().setAdCloseTime( System.currentTimeMillis());
        // showVipPageAfterAd looks for adClose in the call stack, so calling it from here lets it
        // track the VIP page view.
        if (showVipPage) {
            SplashAdManager.getInstance().showVipPageAfterAd(this);

        }
        if (adCallback != null) {
            adCallback.onAdClose();
        }
        goToMainPage();

    }

    @Override
    void onAdError(int errno, String errMsg) {
        QLog.d(tag, "showError : code : " + errno + " " + errMsg);
        if (adCallback != null) {
            adCallback.onAdError(errno, errMsg);
        }
        goToMainPage();
    }

    /**
     * 广告结束后关闭开屏页
     */
    private void goToMainPage() {
        QLog.d(tag, "goToMainPage");

        if (!isFinishing()) {
            finish();
        }
    }


}
