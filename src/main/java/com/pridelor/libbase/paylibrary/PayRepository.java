/*
 * Issues the pay library's HTTP requests through EasyHttp and writes each result into the
 * PayDataStore singleton, which PayEntryHelper reads. Each request wraps a SimpleCallBack in a
 * CallBackProxy, so the QApiResult envelope is unwrapped to the data type before onSuccess runs.
 * fetchPayConfig, goPay and loadBanner each load one piece. loadPayDataChain loads config, then
 * goPay, then banner, starting each request only from the previous one's success callback. Callers
 * learn of completion through the optional PayResultCallback, which is null-checked before each
 * use.
 */
package com.pridelor.libbase.paylibrary;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pridelor.libbase.paylibrary.net.data.BannerData;
import com.pridelor.libbase.paylibrary.net.data.EmptyData;
import com.pridelor.libbase.paylibrary.net.data.GoPayData;
import com.pridelor.libbase.paylibrary.net.data.PayConfigData;
import com.pridelor.libbase.paylibrary.net.data.PayUserStatus;
import com.pridelor.libbase.paylibrary.net.data.UserCommentsData;

import java.util.ArrayList;

import qcom.common.QApiResult;
import qcom.common.utils.LogUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.pridelor.libbase.qlog.QLog;

public class PayRepository {

    /**
     * Log tag passed to QLog for the goPay order number line.
     */
    private static final String TAG = "O00000o";

    private PayResultCallback callback;


    /**
     * Fetches the config with no listener, so the result is only stored in PayDataStore.
     */
    public void fetchPayConfig() {
        fetchPayConfig(null);
    }


    public void fetchPayConfig(PayResultCallback resultCallback) {
        LogUtils.log("获取payConfig");
        EasyHttp.get("app/member/info").readTimeOut(3000L)
                .writeTimeOut(3000L).connectTimeout(3000L)
                .execute(new CallBackProxy<QApiResult<PayConfigData>,
                        PayConfigData>(new SimpleCallBack<PayConfigData>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.log("获取payConfig失败");
                        e.printStackTrace();
                        if(resultCallback!=null){
                            resultCallback.onPayFailed();
                        }
                    }

                    @Override
                    public void onSuccess(PayConfigData payConfigData) {
                        LogUtils.log("获取payConfig成功");
                        LogUtils.log("payConfigData:" + payConfigData.toString());
                        // The config is stored before onNetSuccess runs, so a listener reading
                        // PayDataStore already sees the new value.
                        PayDataStore.getInstance().setPayConfig(payConfigData);
                        if(resultCallback!=null){
                            resultCallback.onNetSuccess();
                        }
                    }
                }) {
                });
    }

    public void goPay() {
        goPay(null);
    }


    /**
     * Starts with two retries left, so a run of failures makes at most three requests: retryCount
     * 2, then 1, then 0, after which onPayFailed fires.
     */
    public void goPay(PayResultCallback resultCallback) {
        LogUtils.log("获取payGoPay");
        requestGoPay(resultCallback, 2);
    }

    private void requestGoPay(PayResultCallback resultCallback, int retryCount) {
        EasyHttp.get("api/v1/goPay")
                .readTimeOut(3000L).writeTimeOut(3000L).connectTimeout(3000L)
                .params("productType", "1")
                .execute(new CallBackProxy<QApiResult<GoPayData>, GoPayData>(new SimpleCallBack<GoPayData>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.log("获取payGoPay失败 : code :" + e.getCode() + " msg:" + e.getMessage());
                        e.printStackTrace();
                        // Retry while attempts remain, except for server codes 601 and 602
                        if (retryCount > 0 && (e.getCode() != 601 && e.getCode() != 602)) {
                            // The retry is started from the error callback, so each retry waits
                            // for the previous attempt to fail.
                            requestGoPay(resultCallback, retryCount - 1);
                        } else {
                            if(resultCallback!=null){
                                resultCallback.onPayFailed();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(GoPayData goPayData) {
                        LogUtils.log("获取payGoPay成功");
                        LogUtils.log("goPayData:" + new Gson().toJson(goPayData));
                        // A null body skips all store writes but still reports onNetSuccess below.
                        if (goPayData != null) {
                            PayDataStore.getInstance().setGoPayData(goPayData);
                            PayUserStatus userStatus = goPayData.getUserStatus();
                            if (userStatus != null) {
                                // HAS_PAY becomes "1" for a VIP user and "0" otherwise;
                                // PayEntryHelper reads it to choose between the success screen and
                                // the pay screen.
                                PayDataStore.getInstance().putExtra("HAS_PAY",
                                        userStatus.isVip() ? "1" : "0");
                                // For a non-VIP response an empty ORDER_NUM is written, rather
                                // than skipping the write.
                                String orderNo = userStatus.isVip() ? userStatus.getOrderNo() : "";
                                PayDataStore.getInstance().putExtra("ORDER_NUM",
                                        orderNo);
                                QLog.log(TAG, "PAY_GO_PAY---orderNo=" + orderNo);
                            }


                            // Price, buy info and name keys are written only when the response
                            // carries a product; otherwise these keys are not touched.
                            if (goPayData.getProduct() != null) {
                                PayDataStore.getInstance().putExtra("ALI_PRICE", goPayData.getProduct().getAliPrice());
                                PayDataStore.getInstance().putExtra("WX_PRICE", goPayData.getProduct().getWxPrice());
                                PayDataStore.getInstance().putExtra("BUY_INFO ", goPayData.getProduct().getBuyInfo());
                                PayDataStore.getInstance().putExtra("KEY_PAY_NAME",
                                        goPayData.getProduct().getName());
                            }
                        }
                        if(resultCallback!=null){
                            resultCallback.onNetSuccess();
                        }
                    }
                }) {
                });
    }


    /**
     * The banner is stored only when both adLink and imageUrl are non-empty; otherwise nothing is
     * written, and request failures are only logged.
     */
    public void loadBanner() {
        LogUtils.log("获取Banner");
        EasyHttp.get("vip/getBannerInfo")
                .readTimeOut(3000L).writeTimeOut(3000L).connectTimeout(3000L)
                .params("pos", "banner_04")
                .execute(new CallBackProxy<QApiResult<BannerData>, BannerData>(new SimpleCallBack<BannerData>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.log("获取Banner失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(BannerData bannerData) {
                        LogUtils.log("获取Banner成功");
                        LogUtils.log("bannerData:" + bannerData);
                        if (bannerData != null) {
                            String adLink = bannerData.adLink;
                            String imageUrl = bannerData.imageUrl;
                            if (!TextUtils.isEmpty(adLink) && !TextUtils.isEmpty(imageUrl)) {
                                PayDataStore.getInstance().setBannerData(bannerData);
                            }
                        }
                    }
                }) {
                });
    }


    /**
     * Unlike goPay, this chain has no retries and does not write ORDER_NUM. onNetSuccess fires
     * once goPay succeeds with a body, before the banner request starts, and the banner outcome is
     * never reported to the callback.
     */
    public void loadPayDataChain(PayResultCallback resultCallback) {
        LogUtils.log("获取payConfig");
        EasyHttp.get("app/member/info").readTimeOut(3000L)
                .writeTimeOut(3000L).connectTimeout(3000L)
                .execute(new CallBackProxy<QApiResult<PayConfigData>,
                        PayConfigData>(new SimpleCallBack<PayConfigData>() {
                    @Override
                    public void onError(ApiException e) {
                        // As in fetchPayConfig, failures here reach the callback through
                        // onPayFailed.
                        LogUtils.log("获取payConfig失败");
                        e.printStackTrace();
                        if(resultCallback!=null){
                            resultCallback.onPayFailed();
                        }
                    }

                    @Override
                    public void onSuccess(PayConfigData payConfigData) {
                        LogUtils.log("获取payConfig成功");
                        LogUtils.log("payConfigData:" + payConfigData.toString());
                        PayDataStore.getInstance().setPayConfig(payConfigData);
                        LogUtils.log("获取payGoPay");
                        // goPay is requested only after the config succeeds; a config failure ends
                        // the chain with onPayFailed and no further requests.
                        EasyHttp.get("api/v1/goPay")
                                .readTimeOut(3000L).writeTimeOut(3000L).connectTimeout(3000L)
                                .params("productType", "1")
                                .execute(new CallBackProxy<QApiResult<GoPayData>, GoPayData>(new SimpleCallBack<GoPayData>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        LogUtils.log("获取payGoPay失败");
                                        e.printStackTrace();
                                        if(resultCallback!=null){
                                            resultCallback.onPayFailed();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(GoPayData goPayData) {
                                        LogUtils.log("获取payGoPay成功");
                                        LogUtils.log("goPayData:" + new Gson().toJson(goPayData));
                                        // If goPayData is null, neither callback method runs, yet
                                        // the banner request below still starts.
                                        if (goPayData != null) {
                                            PayDataStore.getInstance().setGoPayData(goPayData);
                                            PayUserStatus userStatus = goPayData.getUserStatus();
                                            if (userStatus != null) {
                                                PayDataStore.getInstance().putExtra("HAS_PAY",
                                                        userStatus.isVip() ? "1" : "0");
                                            }
                                            if (goPayData.getProduct() != null) {
                                                PayDataStore.getInstance().putExtra("ALI_PRICE", goPayData.getProduct().getAliPrice());
                                                PayDataStore.getInstance().putExtra("WX_PRICE", goPayData.getProduct().getWxPrice());
                                                PayDataStore.getInstance().putExtra("BUY_INFO ", goPayData.getProduct().getBuyInfo());
                                                PayDataStore.getInstance().putExtra("KEY_PAY_NAME",
                                                        goPayData.getProduct().getName());
                                            }


                                            if(resultCallback!=null){
                                                resultCallback.onNetSuccess();
                                            }
                                        }
                                        LogUtils.log("获取Banner");
                                        // The banner request follows any successful goPay
                                        // response, including one with a null body, and its errors
                                        // are only logged.
                                        EasyHttp.get("vip/getBannerInfo")
                                                .readTimeOut(3000L).writeTimeOut(3000L).connectTimeout(3000L)
                                                .params("pos", "banner_04")
                                                .execute(new CallBackProxy<QApiResult<BannerData>, BannerData>(new SimpleCallBack<BannerData>() {
                                                    @Override
                                                    public void onError(ApiException e) {
                                                        LogUtils.log("获取Banner失败");
                                                        e.printStackTrace();
                                                    }

                                                    @Override
                                                    public void onSuccess(BannerData bannerData) {
                                                        LogUtils.log("获取Banner成功");
                                                        LogUtils.log("bannerData:" + bannerData.toString());
                                                        // Unlike loadBanner, the banner is stored here
                                                        // without checking adLink or imageUrl.
                                                        PayDataStore.getInstance().setBannerData(bannerData);
                                                    }
                                                }) {
                                                });
                                    }
                                }) {
                                });
                    }
                }) {
                });
    }

    /**
     * Builds the feedback text from both arguments; for example code "500" and msg "timeout" give
     * 支付错误：code:500;message:timeout. With retryCount 0 and timeouts of 100, the post is tried
     * once, and its outcome is only logged.
     */
    public void reportPayError(String errorCode, String msg) {
        String message = "支付错误：code:" + errorCode + ";message:" + msg;
        EasyHttp.post("feedback/save")
                .connectTimeout(100L).readTimeOut(100L).writeTimeOut(100L)
                .retryCount(0)
                .params("content", message)
                .params("tel", "123456789")
                .execute(new CallBackProxy<QApiResult<EmptyData>, EmptyData>(new SimpleCallBack<EmptyData>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.log("支付错误反馈失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        LogUtils.log("支付错误反馈成功");
                    }
                }) {
                });
    }


    /**
     * No timeouts are set here, so EasyHttp's configured defaults apply; errors and results are
     * forwarded to the caller's callback, which may be null.
     */
    public void loadUserComments(final SimpleCallBack<ArrayList<UserCommentsData>> callback) {
        EasyHttp.get("/vip/userComments")
                .execute(new CallBackProxy<QApiResult<ArrayList<UserCommentsData>>, ArrayList<UserCommentsData>>
                        (new SimpleCallBack<ArrayList<UserCommentsData>>() {
                            @Override
                            public void onError(ApiException e) {
                                LogUtils.log("loadUserComments onError : " + e.getMessage());
                                if (callback != null) {
                                    callback.onError(e);
                                }
                                e.printStackTrace();
                            }

                            @Override
                            public void onSuccess(ArrayList<UserCommentsData> userCommentsData) {
                                QLog.log("loadUserComments onSuccess : " + userCommentsData.toString());
                                if (callback != null) {
                                    callback.onSuccess(userCommentsData);
                                }
                            }
                        }) {
                });
    }


    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The single abstract method lets callers pass a lambda for onNetSuccess; onPayFailed defaults
     * to doing nothing, so implementers may leave failures unhandled.
     */
    public interface PayResultCallback {
        void onNetSuccess();

        default void onPayFailed(){}
    }
}
