/*
 * Runs WeChat sign-in: setup registers the app with the WeChat SDK, and authorize either shows a
 * QR-code dialog or sends a SendAuth request tagged with a random state. The SDK's reply reaches
 * onAuthResp through eventHandler, and an accepted code is exchanged for an access token on a
 * background thread. The token and openid then fetch the user profile, and every outcome reaches
 * the inherited listener as onSuccess, onCancel or onError with SsoPlatform.WEIXIN. setup must run
 * before authorize, because api stays null until then, and authState links one authorize call to
 * the first response after it.
 */
package com.pridelor.libbase.login.sso.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.login.QrCodeLoginDialog;
import com.pridelor.libbase.login.sso.SsoBean;
import com.pridelor.libbase.login.sso.SsoConfig;
import com.pridelor.libbase.login.sso.SsoManager;
import com.pridelor.libbase.login.sso.bean.SsoPlatform;
import com.pridelor.libbase.login.sso.utils.AsyncUtils;
import com.pridelor.libbase.login.sso.utils.AuthHttpUtils;
import com.pridelor.libbase.qlog.QLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WeixinHandler extends AuthHandler {
    private static final String TAG = "WXHandlerTAG";
    private IWXAPI api;
    /**
     * Every response the SDK delivers here is cast to SendAuth.Resp, so this handler assumes it
     * only receives replies to the authorization request; requests from WeChat are ignored.
     */
    private IWXAPIEventHandler eventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq baseReq) {
        }

        @Override
        public void onResp(BaseResp baseResp) {
            onAuthResp((SendAuth.Resp) baseResp);
        }
    };

    /**
     * Set by the QR-code branch of authorize and also by setQrcodeDialog, so it holds whichever
     * dialog was assigned last.
     */
    private QrCodeLoginDialog qrcodeDialog;

    /**
     * One-shot anti-forgery token: authorize sets it just before sendReq, and onAuthResp reads it
     * and clears it, so only the first response after an authorize call can match.
     */
    private String authState;

    public QrCodeLoginDialog getQrcodeDialog() {
        return qrcodeDialog;
    }

    public void setQrcodeDialog(QrCodeLoginDialog qrcodeDialog) {
        this.qrcodeDialog = qrcodeDialog;
    }

    @Override
    public void setup(Context context, SsoBean.SsoRequest ssoRequest) {
        super.setup(context, ssoRequest);
        // The WeChat API object is built from the application context held by SsoManager rather
        // than the passed context, and registerApp must follow with the same app id before sendReq
        // will work.
        api = WXAPIFactory.createWXAPI(SsoManager.getInstance().getAppContext(),
                ssoRequest.getAppId(), true);
        api.registerApp(ssoRequest.getAppId());

    }

    @Override
    public boolean isAvailable() {
        // Reports false before setup has run, because api is null until then, and also when the
        // WeChat app is not installed.
        return api != null && api.isWXAppInstalled();
    }

    @Override
    public void authorize(SsoConfig config) {
        super.authorize(config);
        // The QR-code branch shows the dialog and returns without sending a SendAuth request or
        // setting authState, so onAuthResp does not take part in that flow.
        if (platformInfo.isQrCodeLogin()) {
            QLog.debug(TAG, "微信二维码登录 , 跳转倒二维码页面");
            Activity activity = activityRef.get();
            if (null != activity && !activity.isFinishing()) {
                // The dialog is shown only while the activity is alive; the cast assumes the
                // caller's activity is a BaseActivity so its support fragment manager is
                // available.
                qrcodeDialog = QrCodeLoginDialog.getPageName();
                qrcodeDialog.show(((BaseActivity) activity).getSupportFragmentManager(), "QrcodeDialog");
            } else {
                QLog.error(TAG, "activity 已经销毁");
            }
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = defaultScope;
        // A fresh state is made for each request, replacing any earlier one, so a late reply to an
        // older request fails the state check.
        authState = newAuthState();
        req.state = authState;
        QLog.debug(TAG, "调起微信授权");
        api.sendReq(req);
    }

    public void onAuthResp(SendAuth.Resp resp) {
        // The state is copied and cleared before the result code is checked, so a cancel or an
        // error also uses it up and a repeated callback cannot be accepted later.
        String expectedState = authState;
        authState = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // A successful reply passes only when a state is still pending and equals the echoed
            // state; for example a second ERR_OK callback finds expectedState null and is reported
            // as a mismatch.
            if (expectedState == null || !expectedState.equals(resp.state)) {
                QLog.error(TAG, "微信授权失败 : state mismatch");
                if (listener != null) {
                    listener.onError(SsoPlatform.WEIXIN,
                            new Throwable("weixin auth error: state mismatch"));
                }
                return;
            }
            QLog.debug(TAG, "微信授权成功");
            // Only the code travels on; the token exchange and profile fetch run off the main
            // thread from here.
            fetchAccessToken(resp.code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            QLog.debug(TAG, "微信授权取消");
            if (listener != null) {
                listener.onCancel(SsoPlatform.WEIXIN);
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            QLog.debug(TAG, "微信授权拒绝");
            if (listener != null) {
                listener.onCancel(SsoPlatform.WEIXIN);
            }
        } else {
            // Builds a message such as "weixin auth error (-5):reason" from the SDK's error code
            // and errStr.
            CharSequence errorMsg = TextUtils.concat("weixin auth error (",
                    String.valueOf(resp.errCode), "):", resp.errStr);
            QLog.error(TAG, "微信授权失败 : " + errorMsg);
            if (listener != null) {
                listener.onError(SsoPlatform.WEIXIN, new Throwable(errorMsg.toString()));
            }
        }
    }

    /**
     * 获取token（access_token）
     */
    public void fetchAccessToken(String code) {
        // The request carries the configured app id and app key as appid and secret, plus the
        // one-time code, and parseTokenResponse2 runs on a background thread because it performs
        // blocking network I/O.
        QLog.debug(TAG, "getAuthWithCode 开始获取token");
        StringBuilder weixinTokenUrl = new StringBuilder();
        weixinTokenUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
        weixinTokenUrl.append("appid=").append(platformInfo.getAppId());
        weixinTokenUrl.append("&secret=").append(platformInfo.getAppKey());
        weixinTokenUrl.append("&code=").append(code);
        weixinTokenUrl.append("&grant_type=").append("authorization_code");
        AsyncUtils.runInBackground(() -> this.parseTokenResponse2(weixinTokenUrl));
    }

    /**
     * Runs on a background thread; each failure is posted to the main thread, while success goes
     * straight to fetchUserInfo, which starts one more background task.
     */
    private void parseTokenResponse2(StringBuilder weixinTokenUrl) {
        String result = AuthHttpUtils.fetchUrl(weixinTokenUrl.toString());
        Map<String, String> authResutlMap = AuthHttpUtils.jsonToMap(result);
        if (authResutlMap.size() > 0) {
            // The token endpoint reports failure through an errcode field, so any response
            // containing errcode is treated as an error whatever else it holds.
            if (authResutlMap.get("errcode") != null) {
                CharSequence errorMsg = TextUtils.concat("weixin access_token error (",
                        String.valueOf(authResutlMap.get("errcode")), "):",
                        authResutlMap.get("errmsg"));
                QLog.error(TAG, "get access_token error :" + errorMsg);
                AsyncUtils.runOnMainThread(() -> this.notifyTokenError2(errorMsg));
            } else {
                QLog.debug(TAG, "get access_token success");
                fetchUserInfo(authResutlMap);
            }
        } else {
            // An empty map covers every response that jsonToMap could not turn into entries.
            QLog.error(TAG, "authResutlMap = null");
            AsyncUtils.runOnMainThread(this::notifyAuthResultNull2);
        }
    }

    private void notifyTokenError2(CharSequence errorMsg) {
        if (listener != null) {
            listener.onError(SsoPlatform.WEIXIN, new Throwable(errorMsg.toString()));
        }
    }

    private void notifyAuthResultNull2() {
        if (listener != null) {
            listener.onError(SsoPlatform.WEIXIN, new Throwable("authResutlMap = null"));
        }
    }

    /**
     * 获取 accessToken 和 openid
     */
    public void fetchAccessTokenWithApp(String code, String appid, String secret) {
        // Works like fetchAccessToken, except that the caller supplies the app id and secret
        // instead of the configured platform values; both paths meet in fetchUserInfo.
        QLog.debug(TAG, "getAuthWithCode 开始获取token");
        StringBuilder weixinTokenUrl = new StringBuilder();
        weixinTokenUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
        weixinTokenUrl.append("appid=").append(appid);
        weixinTokenUrl.append("&secret=").append(secret);
        weixinTokenUrl.append("&code=").append(code);
        weixinTokenUrl.append("&grant_type=").append("authorization_code");
        AsyncUtils.runInBackground(() -> this.parseTokenResponse(weixinTokenUrl));
    }

    /**
     * Same handling as parseTokenResponse2; it reports through notifyTokenError and
     * notifyAuthResultNull.
     */
    private void parseTokenResponse(StringBuilder weixinTokenUrl) {
        String result = AuthHttpUtils.fetchUrl(weixinTokenUrl.toString());
        Map<String, String> authResutlMap = AuthHttpUtils.jsonToMap(result);
        if (authResutlMap.size() > 0) {
            if (authResutlMap.get("errcode") != null) {
                CharSequence errorMsg = TextUtils.concat("weixin access_token error (",
                        String.valueOf(authResutlMap.get("errcode")), "):",
                        authResutlMap.get("errmsg"));
                QLog.error(TAG, "get access_token error :" + errorMsg);
                AsyncUtils.runOnMainThread(() -> this.notifyTokenError(errorMsg));
            } else {
                QLog.debug(TAG, "get access_token success");
                fetchUserInfo(authResutlMap);
            }
        } else {
            QLog.error(TAG, "authResutlMap = null");
            AsyncUtils.runOnMainThread(this::notifyAuthResultNull);
        }
    }

    private void notifyTokenError(CharSequence errorMsg) {
        if (listener != null) {
            listener.onError(SsoPlatform.WEIXIN, new Throwable(errorMsg.toString()));
        }
    }

    private void notifyAuthResultNull() {
        if (listener != null) {
            listener.onError(SsoPlatform.WEIXIN, new Throwable("authResutlMap = null"));
        }
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo(Map<String, String> authResutlMap) {
        QLog.debug(TAG, "getUserInfo");
        // Both values come from the token response map; if either key is missing, the literal
        // "null" is appended to the URL and the profile request fails on the server side.
        String accessToken = authResutlMap.get("access_token");
        String openId = authResutlMap.get("openid");
        StringBuilder userInfoUrl = new StringBuilder();
        userInfoUrl.append("https://api.weixin.qq.com/sns/userinfo?access_token=");
        userInfoUrl.append(accessToken);
        userInfoUrl.append("&openid=").append(openId);
        userInfoUrl.append("&lang=zh_CN");

        // The profile request is started as a separate background task even though this method is
        // already called off the main thread.
        AsyncUtils.runInBackground(() -> this.parseUserInfoResponse(userInfoUrl));
    }


    private void parseUserInfoResponse(StringBuilder userInfoUrl) {
        String result = AuthHttpUtils.fetchUrl(userInfoUrl.toString());
        QLog.debug(TAG, "getUserInfo result : " + result);

        // An empty result, or one beginning with "##", is treated as a failed fetch before any
        // JSON parsing is tried.
        if (TextUtils.isEmpty(result) || result.startsWith("##")) {
            AsyncUtils.runOnMainThread(this::notifyUserInfoResultNull);
            return;
        }
        Map<String, String> userInfoMap = parseUserInfo(result);
        if (userInfoMap.size() > 0) {
            // parseUserInfo keeps only errcode and errmsg when the server returns an error, so the
            // presence of errcode alone marks failure here.
            if (userInfoMap.containsKey("errcode")) {
                CharSequence errorMsg = TextUtils.concat("weixin userinfo error (",
                        String.valueOf(userInfoMap.get("errcode")), "):", userInfoMap.get("errmsg"));
                QLog.error(TAG, "get userinfo error : " + errorMsg);
                AsyncUtils.runOnMainThread(() -> this.notifyUserInfoError(errorMsg));
            } else {
                QLog.debug(TAG, "get userinfo success");
                // On success the listener receives the normalized map built by parseUserInfo, on
                // the main thread.
                AsyncUtils.runOnMainThread(() -> this.notifyUserInfo(userInfoMap));
            }
        } else {
            QLog.error(TAG, "parseUserInfo = null");
            AsyncUtils.runOnMainThread(this::notifyUserInfoNull);
        }
    }

    private void notifyUserInfoResultNull() {
        if (listener != null) {
            listener.onError(SsoPlatform.WEIXIN,
                    new Throwable("get access_token result = null"));
        }
    }

    private void notifyUserInfoError(CharSequence errorMsg) {
        if (listener != null) {
            listener.onError(SsoPlatform.WEIXIN, new Throwable(errorMsg.toString()));
        }
    }

    /**
     * The map passed on holds openid, name, iconurl, gender and unionid, with fields the server
     * omitted set to empty strings by optString.
     */
    private void notifyUserInfo(Map userInfoMap) {
        if (listener != null) {
            listener.onSuccess(SsoPlatform.WEIXIN, userInfoMap);
        }
    }

    private void notifyUserInfoNull() {
        if (listener != null) {
            listener.onError(SsoPlatform.WEIXIN, new Throwable("parseUserInfo = null"));
        }
    }

    /**
     * 解析微信用户信息
     */
    private Map<String, String> parseUserInfo(String userInfo) {
        // Renames WeChat fields to the keys the listener expects, for example nickname to name and
        // headimgurl to iconurl; the sex field goes through normalizeGender.
        Map<String, String> userInfoMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            if (jsonObject.has("errcode")) {
                userInfoMap.put("errcode", jsonObject.optString("errcode"));
                userInfoMap.put("errmsg", jsonObject.optString("errmsg"));
                return userInfoMap;
            } else {
                userInfoMap.put("openid", jsonObject.optString("openid"));
                userInfoMap.put("name", jsonObject.optString("nickname"));
                userInfoMap.put("iconurl", jsonObject.optString("headimgurl"));
                userInfoMap.put("gender", normalizeGender(jsonObject.optString("sex")));
                userInfoMap.put("unionid", jsonObject.optString("unionid"));
                return userInfoMap;
            }
        } catch (Throwable t) {
            QLog.error(TAG, "parseUserInfo error : " + t.getMessage());
            // Malformed JSON yields an empty immutable map, which parseUserInfoResponse reports
            // through notifyUserInfoNull.
            return Collections.emptyMap();
        }
    }

    private static String newAuthState() {
        // 16 random bytes from SecureRandom produce a 32-character lowercase hex state.
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff turns each byte into 0 to 255, so every byte gives exactly two
            // digits; for example byte -1 becomes 255 and prints as "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Exposed so that whichever component receives WeChat callbacks can route responses into
     * onAuthResp.
     */
    public IWXAPIEventHandler getEventHandler() {
        return eventHandler;
    }

    public IWXAPI getApi() {
        return api;
    }
}
