/*
 * Holds the AdSlot an ad serves and turns ad events into callbacks on that slot's two listeners: a
 * load listener for load outcomes and a general listener for show, click, close and errors.
 * Subclasses implement load and destroy, and call the notify methods as their views report events.
 * Each notify method reads the listener from the slot at the moment it is called and skips the
 * callback when that listener is null.
 */
package com.pridelor.libbase.adlibrary.ad;

import android.os.Handler;
import android.os.Looper;

import com.pridelor.libbase.adlibrary.adslot.AdSlot;

import qcom.common.util.AppLog;

/**
 * Base for one ad bound to an AdSlot. Every notify method posts its listener callback to the main
 * looper, so callbacks run on the UI thread even when triggered from a background thread.
 */
public abstract class BaseAd {
    public AdSlot adSlot;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }



    // 加载广告
    public abstract void load();

    /**
     * A load failure is reported to both listeners, each posted separately with the same code and
     * message: the load listener gets onLoadError and the general listener gets onAdError.
     */
    public void notifyLoadError(int code, String msg) {
        AppLog.debug("callAdLoadError code = " + code + " msg = " + msg);


        AdSlot.LoadListener loadListener = adSlot.getLoadListener();
        if (loadListener != null) {
            mainHandler.post(() -> dispatchLoadError(loadListener, code, msg));
        }


        AdSlot.Listener listener = adSlot.getListener();
        if (listener != null) {
            mainHandler.post(() -> dispatchShowError(listener, code, msg));
        }
    }

    private static void dispatchLoadError(AdSlot.LoadListener loadListener, int code, String msg) {
        loadListener.onLoadError(code, msg);
    }

    private static void dispatchShowError(AdSlot.Listener listener, int code, String msg) {
        listener.onAdError(code, msg);
    }

    public void notifyLoadSuccess() {
        AdSlot.LoadListener loadListener = adSlot.getLoadListener();
        if (loadListener != null) {
            mainHandler.post(loadListener::onLoadSuccess);
        }
    }

    public void notifyShowSuccess() {
        AdSlot.Listener listener = adSlot.getListener();
        if (listener != null) {
            mainHandler.post(listener::onAdShow);
        }
    }

    public void notifyClick() {
        AdSlot.Listener listener = adSlot.getListener();
        if (listener != null) {
            mainHandler.post(listener::onAdClick);
        }
    }

    public abstract void destroy();

    /**
     * Closing maps to onAdClose on the general listener only; the load listener is not told.
     */
    public void notifyDestroy() {
        AdSlot.Listener listener = adSlot.getListener();
        if (listener != null) {
            mainHandler.post(listener::onAdClose);
        }
    }
}
