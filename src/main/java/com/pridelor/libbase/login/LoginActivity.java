/*
 * Hosts the login flow: shows a LoginDialog, then turns the chosen LoginType into a one-click
 * phone login, a third-party login through LoginManager, or an early exit. The resulting token or
 * profile goes to LoginViewModel.bindUser. Callers enter through startLogin, which records a
 * paying PayExecuteActivity in a static field and closes an older LoginActivity first. A
 * LoginManager message listener, registered in onCreate and removed in onDestroy, closes the page
 * when a message arrives. When full_screen_login is true, finish is delayed so the dialog closes
 * first, and errors or cancels leave the page open.
 */
package com.pridelor.libbase.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.login.callback.LoginCallback;
import com.pridelor.libbase.login.config.LoginType;
import com.pridelor.libbase.login.error.SSOLoginError;
import com.pridelor.libbase.login.http.entity.bean.LoginParams;
import com.pridelor.libbase.login.ui.bindphone.BindPhoneActivity;
import com.pridelor.libbase.login.utils.CarrierUtils;
import com.pridelor.libbase.login.utils.OneKeyLoginHelper;
import com.pridelor.libbase.paylibrary.ui.PayExecuteActivity;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;
import com.pridelor.libbase.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qcom.common.activity.ActivityStackManager;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    private LoginDialog loginDialog;

    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_SPLASH_LOGIN = "splash_login";
    public static final String TYPE_CHECK_VIP_LOGIN = "checkVipLogin";
    public static final String TYPE_PAY_LOGIN = "payLogin";
    public static final String TYPE_CHECK_USER_ID = "checkUserId";

    /**
     * Set on every startLogin call, to the caller when it is a PayExecuteActivity and to null
     * otherwise, and passed to bindUser by both login paths.
     */
    public static PayExecuteActivity payActivity;

    public static void start(Context context, String loginType) {
        startLogin(context, loginType);
    }

    public static void startLogin(Context context, String loginType) {

        // 先将PayExecuteActivity实例保存起来
        if (context instanceof PayExecuteActivity) {
            payActivity = (PayExecuteActivity) context;
        } else {
            payActivity = null;
        }
        // 获取 Activity 栈中的所有 Activity
        List<ActivityStackManager.ActivityRecord> activityWeakReferences = ActivityStackManager.getInstance().getActivityRecords();
        // Finishes only the first live LoginActivity found in the stack records; cleared
        // references are skipped.
        for (ActivityStackManager.ActivityRecord weakReference : activityWeakReferences) {
            Activity activity = weakReference.activityReference.get();
            if (activity != null && activity instanceof LoginActivity) {
                activity.finish(); // 销毁其他实例的 Activity
                break; // 停止循环，不需要继续遍历
            }
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginType", loginType);
        // NEW_TASK lets callers that are not an Activity, such as an application context, start
        // this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public String getAlarmText() {
        return getResources().getString(R.string.alarm_login);
    }

    /**
     * In windowed mode this finishes at once. In full-screen mode the first call dismisses the
     * login dialog and schedules the real finish 420 ms later; finishPending makes further calls
     * during that wait return early.
     */
    @Override
    public void finish() {
        needAlarm = false;
        if (!getResources().getBoolean(R.bool.full_screen_login)) {
            super.finish();
            return;
        }

        if (finishPending) {
            return;
        }

        finishPending = true;

        // 关闭登录弹窗
        if (loginDialog != null && loginDialog.getDialog() != null && loginDialog.getDialog().isShowing()) {
            loginDialog.dismissAllowingStateLoss();
        }

        // 延迟执行 finishDelayed() 方法
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            finishDelayed();
        }, 420);
    }

    /**
     * Set just before the activity dismisses the dialog itself, so the dismiss listener can tell
     * that apart from the user closing it.
     */
    private boolean dialogDismissed;
    private boolean finishPending;

    // 延迟后的 finish 操作
    private void finishDelayed() {
        finishPending = false;
        // The delayed task may run after the activity is gone, so super.finish is skipped once
        // destroyed; finishPending is reset either way.
        if (!isDestroyed()) {
            super.finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().removeMessageListener(messageListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every API level except 26 (Android O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setFinishOnTouchOutside(true);

        loginViewModel = getActivityViewModel(LoginViewModel.class);
        boolean isLogin = UserInfoManager.getInstance().isLoggedIn();

        loginType = getIntent().getStringExtra("loginType");
        // The raw login type string is passed to LoginManager.setAccessToken before it is checked.
        LoginManager.getInstance().setAccessToken(loginType);

        // Without a login type there is nothing to show, so the page closes; this return also
        // skips registering the message listener.
        if (TextUtils.isEmpty(loginType)) {
            QLog.debug(TAG, "orderNum : 获取orderNum异常");

            if (!isDestroyed()) {
                finish();
            }

            return;
        }

        QLog.debug(TAG, "isLogin : " + isLogin);

        DataReporter.report(this, "");

        // An already logged-in user leaves at once unless the request is checkUserId, which still
        // shows the dialog.
        if (isLogin && !TYPE_CHECK_USER_ID.equals(loginType)) {
            if (!isDestroyed()) {
                finish();
            }
        } else {
            boolean supportLandscape = getResources().getBoolean(R.bool.full_screen_login);

            // Full-screen mode suppresses the opening animation.
            if (supportLandscape) {
                overridePendingTransition(0, 0);
            }
            loginDialog = LoginDialog.newInstance(loginType);
            loginDialog.setLoginListener(loginType -> onDialogResult(supportLandscape, loginType));
            loginDialog.setDismissListener(() -> onDialogDismissed());
            loginDialog.show(getSupportFragmentManager(), "loginDialog");
        }

        // Any message closes the one-click auth page, if one was opened, and finishes this
        // activity.
        LoginManager.getInstance().addMessageListener(messageListener = new LoginManager.MessageListener() {
            @Override
            public void onMessage(String key) {
                if (authHelper != null && authHelper.getAuthHelper() != null) {
                    authHelper.getAuthHelper().quitLoginPage();
                }
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onInfo(String key) {
            }
        });
    }


    private LoginViewModel loginViewModel;
    private String loginType;
    private LoginManager.MessageListener messageListener;

    /**
     * In windowed mode the dialog is closed with dialogDismissed set, so onDialogDismissed does
     * not finish the activity while login continues; in full-screen mode the dialog stays up.
     */
    private void onDialogResult(boolean supportLandscape, LoginType loginType) {
        if (!supportLandscape) {
            dialogDismissed = true;
            loginDialog.dismiss();
        }

        loginWithType(loginType);
    }

    /**
     * A dismiss not caused by onDialogResult, such as the user backing out, finishes the page; the
     * flag is then reset so the next dismiss is judged afresh.
     */
    private void onDialogDismissed() {
        if (!dialogDismissed && !isDestroyed()) {
            finish();
        }

        dialogDismissed = false;
    }

    private OneKeyLoginHelper authHelper;

    /**
     * Requests a one-click token through OneKeyLoginHelper, then saves the current carrier name,
     * which AgreementDialog reads to pick the carrier agreement link.
     */
    private void startOneClickLogin() {
        needAlarm = false;
        authHelper = new OneKeyLoginHelper(LoginActivity.this);
        TokenResultListener listener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Log.d(TAG, "onTokenSuccess : " + s);
                authHelper.getAuthHelper().hideLoginLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String token = jsonObject.optString("token");
                    // optString returns an empty string for a missing key, so login proceeds only
                    // when no code is reported and a token is present; any other result just hides
                    // the loading view.
                    if ("".equals(code) && !TextUtils.isEmpty(token)) {
                        QLog.debug(TAG, "登录成功, 拿到token ");
                        authHelper.getAuthHelper().quitLoginPage();

                        loginWithToken(token);
                    }
                } catch (JSONException e) {
                    QLog.debug(TAG, "一键登录登录失败 : " + e.getMessage());
                    e.printStackTrace();
                    authHelper.getAuthHelper().quitLoginPage();
                }
            }

            // On failure the user is sent to BindPhoneActivity as the fallback login, and the auth
            // page is then hidden and closed.
            @Override
            public void onTokenFailed(String s) {
                Log.d(TAG, "onTokenFailed : " + s);
                // 打开其他登录方式的页面
                OneKeyLoginHelper.parseErrorMessage(s);
                BindPhoneActivity.launch(LoginActivity.this, TYPE_LOGIN);
                // 调用授权页销毁接口
                authHelper.getAuthHelper().hideLoginLoading();
                authHelper.getAuthHelper().quitLoginPage();
            }

        };
        authHelper.requestLoginToken(listener, TYPE_LOGIN);
        CarrierUtils.saveCarrierName(authHelper.getAuthHelper().getCurrentCarrierName());
    }

    /**
     * DEVICE does nothing here, and PHONE_ONE_LICK goes to one-click login. QQ or WEIXIN without
     * the app installed reports, toasts and finishes. Every other case, including installed QQ and
     * WEIXIN, runs LoginManager.login.
     */
    private void loginWithType(LoginType loginType) {
        QLog.debug(TAG, "login : " + loginType.toString());
        DataReporter.report(this, "");
        if (LoginType.DEVICE == loginType) {
            // 设备登录不做处理
        } else if (LoginType.PHONE_ONE_LICK == loginType) {
            startOneClickLogin();
        } else if ((LoginType.QQ == loginType || LoginType.WEIXIN == loginType) && !LoginManager.getInstance().isPlatformAvailable(this, loginType)) {
            LoginManager.getInstance().dispatchInfo(this.loginType);
            ToastUtils.show(this, "尚未安装此应用！");
            HashMap<String, Object> params = new HashMap<>();
            params.put("msg", "not_installed");
            DataReporter.report(this, "", params);
            finish();
        } else {
            needAlarm = false;
            LoginManager.getInstance().login(this, loginType, new LoginCallback() {
                @Override
                public void onStart(LoginType loginType) {
                    QLog.debug(TAG, "onStart");

                }

                // Logs and reports the error, dispatches it to LoginManager listeners, and
                // finishes only in windowed mode, so full-screen users can pick another method.
                @Override
                public void onError(LoginType loginType, int i, Throwable throwable) {
                    QLog.debug(TAG, "onError : " + throwable.getMessage());
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("msg", throwable.getMessage());
                    DataReporter.report(LoginActivity.this, "", params);
                    LoginManager.getInstance().dispatchError(throwable);
                    //第三方登录异常上报
                    CrashReporter.report(new SSOLoginError("第三方登录异常 : " + throwable.getMessage()));
                    //第三方登录异常显示toast
                    ToastUtils.show(LoginActivity.this, throwable.getMessage());
                    if (!getResources().getBoolean(R.bool.full_screen_login) && !isDestroyed()) {
                        finish();
                    }
                }

                // Reads the profile from the map keys name, iconurl, openid and unionid; only the
                // QQ types get the "qq" platform tag, and all others get an empty one.
                @Override
                public void onComplete(LoginType loginType1, int i, Map<String, String> map) {

                    QLog.debug(TAG, "onComplete");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("type", loginType1.toString());
                    DataReporter.report(LoginActivity.this, "", params);
                    String nickname = map.get("name");
                    String faceUrl = map.get("iconurl");
                    String openId = map.get("openid");
                    String unionId = map.get("unionid");
                    String loginPlatForm;


                    if (LoginType.WEIXIN_CODE == loginType1 || LoginType.WEIXIN == loginType1) {
                        loginPlatForm = "";
                    } else if (LoginType.QQ_CODE == loginType1 || LoginType.QQ == loginType1) {
                        loginPlatForm = "qq";
                    } else {
                        loginPlatForm = "";
                    }

                    loginByThirdParty(nickname, faceUrl, openId, unionId, loginPlatForm);
                }


                @Override
                public void onCancel(LoginType loginType, int i) {
                    // 取消
                    QLog.debug(TAG, "onCancel");
                    LoginManager.getInstance().dispatchInfo(LoginActivity.this.loginType);
                    if (!getResources().getBoolean(R.bool.full_screen_login) && !isDestroyed()) {
                        finish();
                    }
                }


                // Finishes in either mode, unlike onError and onCancel.
                @Override
                public void onFinish() {
                    if (!isDestroyed())
                        finish();
                }
            });
        }

    }

    /**
     * A missing nickname or avatar becomes an empty string in LoginParams; the loading view is
     * shown only if the activity is not already finishing.
     */
    private void loginByThirdParty(String nickname, String faceUrl, String openId, String unionId, String loginPlatForm) {
        QLog.debug(TAG, "登录成功bindUuidAndUnionId");
        if (!isFinishing()) {
            showUpLoading();
        }
        LoginParams loginParams = LoginParams.open(openId, unionId,
                faceUrl == null ? "" : faceUrl,
                nickname == null ? "" : nickname,
                loginPlatForm);

        loginViewModel.bindUser(LoginActivity.this, payActivity, loginType, loginParams);
    }

    /**
     * Token path from one-click login; it shares bindUser with the third-party path and differs
     * only in the LoginParams it builds.
     */
    private void loginWithToken(String token) {
        QLog.debug(TAG, "phoneOneClickLoginUindUser");
        if (!isFinishing()) {
            showUpLoading();
        }

        LoginParams loginParams = LoginParams.token(token);

        loginViewModel.bindUser(LoginActivity.this, payActivity, loginType, loginParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Third-party login results arrive through this callback, so they are forwarded to
        // LoginManager.
        LoginManager.onActivityResult(this, requestCode, resultCode, data);
        if (getResources().getBoolean(R.bool.full_screen_login)) {
            overridePendingTransition(0, 0);
        }

    }

    @Override
    public String getPageDescribe() {
        return "LoginActivity";
    }

    @Override
    public String getChinesePageName() {
        return "";
    }
}
