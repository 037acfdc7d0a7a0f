/*
 * Logs a user in and records the result. bindUser marks the user logged out and builds a JSON body
 * whose fields depend on the LoginParams type. It posts that body to /api/v1/user/login, with
 * CallBackProxy unwrapping the QApiResult. On success, it copies the returned profile into
 * UserInfoManager, reports the login type name, and onLoginSuccess sets the userId header,
 * dispatches the login message, settles pending payment and finishes the activity. On failure,
 * handleLoginError reports the error, clears any stored login, shows a toast and dispatches the
 * error through LoginManager. loginByPhoneCode is the entry point for SMS-code login.
 */
package com.pridelor.libbase.login;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.login.error.SSOLoginError;
import com.pridelor.libbase.login.http.entity.LoginEntity;
import com.pridelor.libbase.login.http.entity.bean.LoginParams;
import com.pridelor.libbase.login.sso.bean.SsoPlatform;
import com.pridelor.libbase.login.utils.LoginCache;
import com.pridelor.libbase.paylibrary.PayEntryHelper;
import com.pridelor.libbase.paylibrary.PaySdk;
import com.pridelor.libbase.paylibrary.ui.PayExecuteActivity;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;
import com.pridelor.libbase.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.model.HttpHeaders;

public class LoginViewModel extends ViewModel {

    private static final String TAG = "LoginViewModel";

    /**
     * This is the message of the extra Throwable dispatched when a login that carried a verify
     * token fails, so receivers can tell that case from other errors.
     */
    public static final String TOKEN_ERROR = "verifytokenerror";

    /**
     * Returns true while the pay SDK reports it is loading.
     */
    public boolean isPaying() {
        return PaySdk.getInstance().isLoading();
    }

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().isLoggedIn();
    }

    /**
     * 接口绑定
     *
     */
    public void bindUser(final Activity activity, final PayExecuteActivity payActivity, final String loginType, final LoginParams params) {
        QLog.debug(TAG, "登录成功bindUser loginType : " + loginType);
        // Only onSuccess sets the flag back to true, so a failed request leaves the user marked
        // logged out.
        UserInfoManager.getInstance().setLogin(false);
        PostRequest request = EasyHttp.post("/api/v1/user/login");
        JSONObject json = new JSONObject();
        try {
            // params and its type must be non-null, since switching on a null enum throws
            // NullPointerException. A type that matches no case sends an empty object "{}".
            switch (params.getType()) {
                case PHONE_LOGIN:
                    json.put("identifier", params.getPhone()); // 手机号
                    // A verify token takes precedence over the SMS code. With a token,
                    // identityType is "mobile_verify" and the credential is the token; otherwise
                    // it is "phone" with the code.
                    if (!TextUtils.isEmpty(params.getVerifyToken())) {
                        json.put("identityType", "mobile_verify");
                        json.put("credential", params.getVerifyToken());
                    } else {
                        json.put("identityType", "phone");
                        json.put("credential", params.getCode());    // 验证码
                    }
                    break;
                case THIRD_PARTY_LOGIN:
                    json.put("openId", params.getOpenId());
                    json.put("identifier", params.getUnionId());
                    json.put("nickname", params.getNickname());
                    json.put("avatar", params.getAvatarUrl());
                    json.put("platform", params.getThirdPlatform());
                    json.put("identityType", "third_party");
                    break;
                case ONE_CLICK_LOGIN:
                    json.put("credential", params.getToken());
                    json.put("identityType", "one_click");
                    break;
            }
        }catch (JSONException e) {
            QLog.debug(TAG, "loginParams to json error");
            e.printStackTrace();
        }
        request.upJson(json.toString()).execute(new CallBackProxy<QApiResult<LoginEntity>, LoginEntity>(new com.zhouyou.http.callback.SimpleCallBack<LoginEntity>() {
            @Override
            public void onError(ApiException e) {
                QLog.debug(TAG, "bindUser error : " + e.getMessage());
                handleLoginError(e, params, activity);
            }

            @Override
            public void onSuccess(LoginEntity response) {
                LoginCache.saveLoginType(params);
                QLog.debug(TAG, "绑定unionId成功 : " + "登录成功");
                QLog.debug(TAG, "校验是否是vip , 如果是vip不让重新购买 ,刷新登录页");
                UserInfoManager manager = UserInfoManager.getInstance();
                manager.setLogin(true);
                manager.setUserPhone(response.getMaskedPhone());
                manager.setIconUrl(response.getAvatar());
                manager.setUserName(response.getNickName());
                manager.setOpenid(response.getUid());
                manager.setUserDirectory(response.getUserDirectory());
                manager.setThirdUserName(response.getThirdPartyNickname());
                manager.setThirdUserAvatar(response.getThirdPartyAvatar());
                manager.setThirdLoginType(response.getThirdPartyType());
                manager.setVip(response.isMember());
                try {
                    // identityType is read back from the request body, so the stored value matches
                    // what was sent, e.g. "one_click" for one-click login.
                    manager.setIdentityType(json.getString("identityType"));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                QLog.debug(TAG, "bindOpenLoginUuid success : " + response.toString());
                params.setUserId(response.getUid());
                // The toast here appears only for returning users while the activity is not
                // finishing; onLoginSuccess shows its own toast later.
                if (!activity.isFinishing() && !response.isNewUser())
                    ToastUtils.show(activity, R.string.qnet_login_success);
                String typeName = getLoginTypeName(params);
                // The reported event is the type name, e.g. "phone" for both phone and one-click
                // login, or the platform string for third-party login.
                DataReporter.report(LoginManager.getAppContext(), "" + typeName);
                onLoginSuccess(params, activity, payActivity, loginType);
            }
        }) {});
    }

    /**
     * Example: THIRD_PARTY_LOGIN with platform "wechat" gives "wechat", and an empty platform
     * gives "". A null params or type returns "" before the switch.
     */
    private static String getLoginTypeName(LoginParams params) {
        String typeName = "";
        if(params == null || params.getType()==null ){
            return "";
        }
        switch (params.getType()) {
            case ONE_CLICK_LOGIN:
            case PHONE_LOGIN:
                typeName = "phone"; // 手机号登录
                break;
            case THIRD_PARTY_LOGIN:
                if (!TextUtils.isEmpty(params.getThirdPlatform())) {
                    typeName = params.getThirdPlatform();    // 第三方平台
                }
                break;
        }
        return typeName;
    }

    private void handleLoginError(ApiException e, LoginParams loginParams, Activity activity) {
        if (loginParams != null) {
            QLog.debug(TAG, "loginError loginParams : " + loginParams.toString());
            // A failed verify-token login dispatches two errors: first TOKEN_ERROR, then the
            // ApiException at the end of this method.
            if (!TextUtils.isEmpty(loginParams.getVerifyToken())) {
                LoginManager.getInstance().dispatchError(new Throwable(TOKEN_ERROR));
            }
        }
        QLog.debug(TAG, "" + e.getMessage());
        CrashReporter.report(new SSOLoginError("" + e.getMessage()));
        // 登录失败，清空已登录缓存
        if (UserInfoManager.getInstance().isLoggedIn()) {
            UserInfoManager.getInstance().clear();
        }
        // UI work runs only on a live activity, but the final dispatchError runs either way.
        if (!activity.isDestroyed()) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideUpLoading();
            }
            String msg = e.getMessage();
            // A null message becomes "" so the toast never receives null.
            msg = TextUtils.isEmpty(msg) ? "" : msg;
            // The toast is skipped for verify-token logins and when params is null; only code,
            // third-party or one-click logins show it.
            if (loginParams != null && TextUtils.isEmpty(loginParams.getVerifyToken())) {
                ToastUtils.show(activity.getApplicationContext(), msg);
            }
        }
        LoginManager.getInstance().dispatchError(e);
    }

    private void onLoginSuccess(LoginParams loginParams, Activity activity, PayExecuteActivity payActivity, String loginType) {
        // 请求头更新userId
        final HttpHeaders httpHeaders = new HttpHeaders();
        // getUserId was set from the response uid in onSuccess, so later requests carry the
        // logged-in user's id.
        httpHeaders.put("userId", loginParams.getUserId());
        EasyHttp.getInstance().addCommonHeaders(httpHeaders);
        // 消息发送
        if (!TextUtils.isEmpty(loginType)) {
            // An empty loginType skips the dispatch; loginByPhoneCode always passes "login".
            LoginManager.getInstance().dispatchMessage(loginType);
        }
        // Payment is settled before the destroyed check, so it happens even if the activity is
        // already gone.
        closePayActivity(payActivity);
        if (!activity.isDestroyed()) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideUpLoading();
            }
            ToastUtils.show(activity, activity.getString(R.string.login_success), 1500);
            // The activity is finished right after the 1500 ms toast is requested, so the login
            // screen closes on success.
            activity.finish();
        }
    }

    /**
     * 手机号验证码登录
     *
     * @param phone        手机号
     * @param code         验证码
     * @param countryCode  国家码
     */
    public void loginByPhoneCode(final Activity activity, final PayExecuteActivity payActivity, String phone, String code, String countryCode) {
        QLog.debug(TAG, "phoneCodeLoginBindUser");
        bindUser(activity, payActivity, "login", LoginParams.phone(phone, code, countryCode));
    }

    /**
     * Records the login under SsoPlatform.MORE with the nickname, a bundled asset avatar and the
     * uid; a null entity records nothing.
     */
    private void reportSsoUserInfo(LoginEntity loginEntity) {
        if (loginEntity != null) {
            LoginManager.getInstance().recordLogin(SsoPlatform.MORE, loginEntity.getNickName(),
                    "file:///android_asset/ic_user_info_header_login.png", "", loginEntity.getUid(), "");
        }
    }

    private void closePayActivity(PayExecuteActivity activity) {
        if (activity != null) {
            // When a pay activity is waiting, it is told to schedule its success check; otherwise
            // pay data is refreshed directly.
            activity.scheduleSuccessCheck();
        } else {
            new PayEntryHelper().refreshPayData();
        }
    }
}
