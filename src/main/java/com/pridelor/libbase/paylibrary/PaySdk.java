/*
 * Singleton that runs pay SDK start-up and holds mutable state shared by the pay screens. That
 * state is two X5WebView references, loading and enabled flags, close, action and retry listeners,
 * and the resource ids of the banner icon and title arrays. Fields are plain unsynchronized
 * members with simple getters and setters. They carry no visibility guarantee between threads and
 * keep whatever was last set, listeners and views included, for the life of the process.
 */
package com.pridelor.libbase.paylibrary;

import android.content.Context;

import com.pridelor.libbase.paylibrary.ui.PayExecuteActivity;

import qcom.common.CommonSdk;
import qcom.common.util.AppLog;
import qcom.common.web.X5WebView;

public class PaySdk {
    private static class SingletonHolder {
        private static final PaySdk INSTANCE = new PaySdk();
    }

    private PaySdk() {
    }

    public static PaySdk getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private X5WebView webView;
    private boolean loading;
    private PayCloseListener closeListener;
    private PayActionListener payActionListener;
    private boolean enabled;
    private PayRetryListener retryListener;

    /**
     * Defaults to the library's own arrays; a host can swap them through setBannerIconRes and
     * setBannerTitleRes.
     */
    private int bannerIconRes = R.array.qnet_banner_icons;
    private int bannerTitleRes = R.array.qnet_banner_title;


    public interface PayCloseListener {
        void onClose();
    }

    public interface PayActionListener {
        void onAction(String key, PayExecuteActivity.PayPrice payPrice);

        /**
         * The empty default means implementers only need to supply onAction.
         */
        default void onDismiss() {
        }
    }

    public void init(Context context) {
        init(context, "");
    }

    /**
     * Passes mContent as the third CommonSdk argument with an empty second one, then runs
     * PayInitHelper with null, logging start, end and elapsed time.
     */
    public void init(Context context, String mContent) {
        long startTime = System.currentTimeMillis();
        AppLog.d("支付sdk时间初始化开始，时间为：" + startTime);
        CommonSdk.getInstance().init(context, "", mContent);
        PayInitHelper.init(null);
        long endTime = System.currentTimeMillis();
        AppLog.d("支付sdk时间初始化结束，时间为：" + endTime);
        // Integer division truncates to whole seconds, so 1999 ms logs as 1s and anything under
        // 1000 ms logs as 0s.
        AppLog.d("支付sdk时间初始化时间为：" + ((endTime - startTime) / 1000)+ "s");
    }

    public X5WebView getWebView() {
        return webView;
    }

    public void setWebView(X5WebView webView) {
        this.webView = webView;
    }

    /**
     * A second web view slot, independent of webView. Nothing here creates or releases either
     * view.
     */
    private X5WebView payWebView;

    public X5WebView getPayWebView() {
        return payWebView;
    }

    public void setPayWebView(X5WebView payWebView) {
        this.payWebView = payWebView;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public PayCloseListener getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(PayCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setPayActionListener(PayActionListener payActionListener) {
        this.payActionListener = payActionListener;
    }

    public PayActionListener getPayActionListener() {
        return payActionListener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface PayRetryListener {
        void onRetry();
    }

    public void setRetryListener(PayRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public PayRetryListener getRetryListener() {
        return retryListener;
    }

    public int getBannerIconRes() {
        return bannerIconRes;
    }

    public void setBannerIconRes(int bannerIconRes) {
        this.bannerIconRes = bannerIconRes;
    }

    public int getBannerTitleRes() {
        return bannerTitleRes;
    }

    public void setBannerTitleRes(int bannerIdRes) {
        this.bannerTitleRes = bannerIdRes;
    }
}
