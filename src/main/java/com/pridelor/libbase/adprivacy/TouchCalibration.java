/*
 * Keeps static state and reporting helpers for page-stay, size and app-access analytics events,
 * and switches for the screen capture monitor. setSizeRatios and setPendingReport store values in
 * static fields that reportSize and reportPendingAdReview read later, so those setters must run
 * first for the reports to do anything. Page-stay from the about screen goes through DataReporter,
 * while the privacy-policy variant and app access go straight to the event tracker.
 */
package com.pridelor.libbase.adprivacy;

import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.adlibrary.AdManager;
import com.pridelor.libbase.adlibrary.adreview.AdReviewManager;
import com.pridelor.libbase.adlibrary.adreview.AdReviewRule;
import com.pridelor.libbase.count.sdk.CountManager;
import com.pridelor.libbase.data.DataReporter;

import java.util.HashMap;

public class TouchCalibration {
    /**
     * -1 marks "not set"; reportSize sends nothing until setSizeRatios stores another value.
     */
    public static float sizeRatio = -1;
    public static float positionRatio = -1;
    private static boolean hasPendingReport = false;
    private static long duration;
    private static int scrollY;

    private TouchCalibration() {
    }

    public static TouchCalibration getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void reportSize() {
        if (sizeRatio != -1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("sz", String.valueOf(sizeRatio));
            params.put("p", String.valueOf(positionRatio));
            DataReporter.report(BaseApplication.getApp(), EventKeys.EVENT_SIZE, params);
        }
    }

    public void reportPendingAdReview() {
        // Needs both a pending report and a positive scroll, so a stay stored with scrollY 0 adds
        // no reported item.
        if (hasPendingReport && scrollY > 0) {
            AdManager.getInstance().addReportedItem(AdReviewManager.getInstance().getCode(AdReviewRule.viewPrivacyPolicy()));
        }
    }


    public void stopMonitoring() {
        ScreenCaptureMonitor.getInstance().unregister();
    }

    private void startMonitoring() {
        ScreenCaptureMonitor.getInstance().register();
    }

    public void reportPageStay(long duration, int scrollY) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", "aboutActivity");
        params.put("dur", String.valueOf(duration));
        // scY is stored as an Integer while dur is converted to a String.
        params.put("scY", scrollY);
        DataReporter.report(BaseApplication.getApp(), EventKeys.EVENT_PAGE_STAY, params);
    }

    public void setPendingReport(long duration, int scrollY) {
        hasPendingReport = true;
        TouchCalibration.duration = duration;
        TouchCalibration.scrollY = scrollY;
    }

    public void reportAppAccess() {
        CountManager.getInstance().getEventTracker().trackEvent(EventKeys.EVENT_APP_ACCESS);
    }

    private void reportPrivacyPolicyStay(long duration, int scrollY) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", "privacyPolicyDiloag");
        params.put("dur", String.valueOf(duration));
        params.put("scY", scrollY);
        CountManager.getInstance().getEventTracker().trackEventWithParams(EventKeys.EVENT_PAGE_STAY, params);
    }

    private static class InstanceHolder {
        private static final TouchCalibration INSTANCE = new TouchCalibration();
    }

    /**
     * Values are kept in static fields, so the last call wins for every later reportSize.
     */
    public static void setSizeRatios(float size, float position) {
        sizeRatio = size;
        positionRatio = position;
    }
}
