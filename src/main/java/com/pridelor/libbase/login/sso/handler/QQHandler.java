package com.pridelor.libbase.login.sso.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pridelor.libbase.login.QrCodeLoginDialog;
import com.pridelor.libbase.login.sso.SsoBean;
import com.pridelor.libbase.login.sso.SsoConfig;
import com.pridelor.libbase.login.sso.SsoManager;
import com.pridelor.libbase.login.sso.bean.SsoPlatform;
import com.pridelor.libbase.login.sso.utils.AsyncUtils;
import com.pridelor.libbase.login.sso.utils.AuthHttpUtils;
import com.pridelor.libbase.qlog.QLog;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives QQ login through the Tencent SDK in two network steps. After SsoManager calls setup and
 * authorize, the SDK login result comes to the listener built by createLoginListener, which
 * onActivityResult passes to Tencent.onActivityResultData. The token, expiry and openid from that
 * result are then used on a background thread to ask QQ's oauth2.0/me endpoint for a unionid, and
 * fetchUserInfo asks the SDK for the profile. Success reaches the SsoConfig listener as a map with
 * the keys openid, unionid, name, iconurl and gender. Errors and cancels go through reportError
 * and reportCancel, and every listener call made here is posted to the main thread.
 */
public class QQHandler extends AuthHandler {

    private final static String TAG = "QQHandlerTAG";

    /**
     * Created again on every setup from the config's app id; authorize and the token steps reuse
     * it.
     */
    private Tencent tencent;
    /**
     * Set by authorize; onActivityResult does nothing until it exists.
     */
    private IUiListener loginListener;

    @Override
    public void setup(Context context, SsoBean.SsoRequest platformInfo) {
        super.setup(context, platformInfo);
        // The SDK's permission-granted flag is set before createInstance is called.
        Tencent.setIsPermissionGranted(true);
        tencent = Tencent.createInstance(this.platformInfo.getAppId(), context);
    }

    @Override
    public boolean isAvailable() {
        // Needs a prior setup with an Activity, since it uses both tencent and activityRef.
        return tencent != null && tencent.isSupportSSOLogin(activityRef.get());
    }

    @Override
    public void authorize(final SsoConfig listener) {
        super.authorize(listener);
        // Without a Tencent instance the listener gets onError instead of a login screen.
        if (this.tencent != null ) {
            loginListener  = createLoginListener();
            Activity activity = activityRef.get();
            // A collected or finishing Activity cannot host the SDK login, so onError is reported
            // instead.
            if (activity != null && !activity.isFinishing()) {
                QLog.error(TAG, "调起qq授权");
                // The config's QR-code flag is passed on as an extra on the Activity's own Intent,
                // which stays there after this login.
                activity.getIntent().putExtra("KEY_FORCE_QR_LOGIN", this.platformInfo.isQrCodeLogin());
                // Requests scope "all"; the result comes to loginListener.
                this.tencent.login(activity, "all", loginListener, true);
            } else {
                reportError("Activity isFinishing");
            }
        } else {
            reportError("tencent 初始化异常");
        }
    }

    /**
     * Logs right away, then delivers onError through AsyncUtils.runOnMainThread. With no listener, nothing
     * is delivered.
     */
    public void reportError(String message) {
        QLog.error(TAG, message);
        AsyncUtils.runOnMainThread(() ->{
            dispatchError(message);
        });
    }

    /**
     * The listener is read when the posted task runs, so a listener set by a later authorize
     * receives it.
     */
    private void dispatchError(String message) {
        if (listener != null) {
            listener.onError(SsoPlatform.QQ, new Throwable(message));
        }
    }

    /**
     * Posts onCancel to the main thread like reportError does, but logs nothing itself.
     */
    public void reportCancel() {
        AsyncUtils.runOnMainThread(() ->{
            dispatchCancel();
        });
    }

    private void dispatchCancel() {
        if (listener != null) {
            listener.onCancel(SsoPlatform.QQ);
        }
    }

    /**
     * Built fresh for each authorize, so results from an earlier login attempt are not delivered
     * to it.
     */
    private IUiListener createLoginListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // Any QR-code dialog held by the Weixin handler is dismissed once QQ authorisation
                // completes, state loss allowed.
                WeixinHandler handler = (WeixinHandler) SsoManager.getInstance().getHandler(SsoPlatform.WEIXIN);
                if (handler != null) {
                    QrCodeLoginDialog qrcodeDialog = handler.getQrcodeDialog();
                    if (qrcodeDialog != null && !qrcodeDialog.isDetached()) {
                        qrcodeDialog.dismissAllowingStateLoss();
                    }
                }
                QLog.error(TAG, "授权成功 onComplete");
                // The SDK response is turned into a string map; keys that are absent give null,
                // which the emptiness check further down catches.
                Map<String, String> info = AuthHttpUtils.jsonToMap(response.toString().trim());
                String token = info.get("access_token");
                String expires = info.get("expires_in");
                String openId = info.get("openid");

                // 网络请求
                AsyncUtils.runInBackground(() -> {
                    // The HTTP calls that follow run off the main thread; the results come back
                    // through the main-thread posts.
                    fetchOpenIdInfo(info, token, expires, openId);
                });
            }

            private void fetchOpenIdInfo(Map<String, String> info, String token, String expires, String openId) {
                QLog.error(TAG, "开始请求token");
                // Asks for the unionid together with the openid; the token read from info is the
                // same value as the token parameter.
                String result = AuthHttpUtils.fetchUrl("https://graph.qq.com/oauth2.0/me?access_token=" + info.get("access_token") + "&unionid=1");
                if (!TextUtils.isEmpty(result)) {
                    //解析返回的unionid
                    try  {
                        // Strips the JSONP wrapper before parsing, e.g. callback( {"openid":"a"}
                        // ); becomes {"openid":"a"} with spaces; any of these words or symbols
                        // inside the values are removed as well.
                        JSONObject json = new JSONObject(result.replace("callback","").replace("(","").replace(")","").replace(";",""));
                        String unionid = json.optString("unionid");
                        String error_description = json.optString("error_description");
                        // An error_description is only logged; the flow still goes on and unionid
                        // may be empty.
                        if (!TextUtils.isEmpty(error_description)) {
                            QLog.error(TAG, "access_token error : " + error_description);
                        }
                        // All three login values must be non-empty, otherwise the error is
                        // reported and no profile request is made.
                        if(tencent != null && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                            QLog.error(TAG, "开始获取用户信息");
                            // Token and openid must be set on the Tencent instance before
                            // fetchUserInfo, which builds UserInfo from tencent.getQQToken().
                            tencent.setAccessToken(token, expires);
                            tencent.setOpenId(openId);
                            fetchUserInfo(openId, unionid);
                        } else {
                            reportError("token || expires || openId 为空");
                        }
                    } catch (JSONException e) {
                        // Malformed JSON after stripping ends the login with onError.
                        reportError("get access_token error: " + e.getMessage());
                    }
                } else {
                  // An empty or null response body ends the login with onError.
                  reportError("请求token 返回空");
                }
            }

            @Override
            public void onError(UiError e) {
                // SDK login failure is turned into onError with the SDK's code and message in the
                // text.
                reportError("onError code :" + e.errorCode + "msg :" + e.errorMessage);
            }

            @Override
            public void onCancel() {
                QLog.debug(TAG, "onCancel");
                // Cancelling in the SDK login reaches the listener as onCancel.
                reportCancel();
            }

            @Override
            public void onWarning(int arg0) {
                // Warnings are only logged; the login is neither ended nor reported.
                QLog.debug(TAG, "onWarning : " + arg0);
            }
        };
    }

    private void fetchUserInfo(String openId, String unionid) {
        // Uses the application context that SsoManager.init stored, so init must have run.
        UserInfo info = new UserInfo(SsoManager.getInstance().getAppContext(), this.tencent.getQQToken());
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                Map<String, String> result = AuthHttpUtils.jsonToMap(response.toString().trim());
                // An empty map counts as failure and is reported through onError.
                if (!result.isEmpty()) {
                    QLog.error(TAG, "fetchUserInfo success");
                    HashMap<String, String> userInfo = new HashMap<>();
                    // The openid and unionid come from the earlier step, while name, icon and
                    // gender come from this profile response.
                    userInfo.put("openid", openId);
                    userInfo.put("unionid", unionid);
                    userInfo.put("name", result.get("nickname"));
                    userInfo.put("iconurl", result.get("figureurl_qq_2"));
                    // jsonToMap gives string values, so the String branch of normalizeGender
                    // applies, e.g. "男" stays "男".
                    userInfo.put("gender", normalizeGender(result.get("gender")));
                    // Success is delivered through AsyncUtils.runOnMainThread, the same path errors take.
                    AsyncUtils.runOnMainThread(() ->{
                        deliverUserInfo(userInfo);
                    });
                } else {
                   reportError("fetchUserInfo = null");
                }
            }
            // Checks the listener when the posted task runs, the same way dispatchError does.
            private void deliverUserInfo(HashMap<String, String> userInfo) {
                if (QQHandler.this.listener != null) {
                    QQHandler.this.listener.onSuccess(SsoPlatform.QQ, userInfo);
                }
            }

            @Override
            public void onError(UiError arg0) {
                // A profile request failure ends the login with onError, even though the token was
                // already obtained.
                reportError("onError code :" + arg0.errorCode + "msg :" + arg0.errorMessage);
            }

            @Override
            public void onCancel() {
                QLog.debug(TAG, "fetchUserInfo onCancel ");
                // Cancelling the profile request reaches the listener as onCancel.
                reportCancel();
            }

            @Override
            public void onWarning(int arg0) {
                QLog.debug(TAG, "fetchUserInfo onWarning : " + arg0);
            }
        });
    }

    /**
     * Called by SsoManager.onActivityResult; it only passes the result on once authorize has
     * created loginListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }
}
