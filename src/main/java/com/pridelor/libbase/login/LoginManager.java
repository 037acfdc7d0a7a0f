/*
 * Coordinates sign-in through the QQ and Weixin single-sign-on flows, checks whether the current
 * login is still bound to this device, and fans out logout and message events to registered
 * listeners. It is a lazily created singleton, and initialize or initLite must run first: they
 * store the context that later lookups read, set up MMKV and SsoManager, and start the device
 * check. login maps a LoginType to an SsoPlatform, hands the flow to SsoManager, and turns its
 * callbacks back into LoginType values. The static devMode flag makes most SDK setup return early.
 */
package com.pridelor.libbase.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.gyf.immersionbar.ImmersionBar;
import com.mobile.auth.gatewayauth.PrivacyDialogActivity;
import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.login.callback.LoginCallback;
import com.pridelor.libbase.login.config.LoginType;
import com.pridelor.libbase.login.http.entity.bean.CheckLoginValidBean;
import com.pridelor.libbase.login.sso.SsoBean;
import com.pridelor.libbase.login.sso.SsoConfig;
import com.pridelor.libbase.login.sso.SsoManager;
import com.pridelor.libbase.login.sso.bean.SsoPlatform;
import com.pridelor.libbase.qlog.QLog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Map;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 登录管理器
 */
@SuppressWarnings("unused")
public class LoginManager {
    private static final String TAG = "LoginManager";

    // 是否支持多设备, 默认不支持
    private boolean supportMultiDevice = false;

    private static boolean initialized = false;
    /**
     * Static, although it is set through the instance. initialize reads it, so setDevMode must be
     * called before initialize for the dev-mode early return there to apply.
     */
    private static boolean devMode = false;

    /**
     * A plain list, so adding the same listener twice means it is notified twice, and remove drops
     * only the first match. Notification walks this live list.
     */
    private ArrayList<LogoutListener> logoutListeners = new ArrayList<>();
    /**
     * Holds the context exactly as passed in, not its application context. getLoginTypeName needs
     * it and returns an empty string while it is still null.
     */
    private static Context appContext;
    private ArrayList<MessageListener> messageListeners = new ArrayList<>();
    /**
     * Static, so the instance setter changes the path for every caller.
     */
    private static String loginApiPath = "/api/v1/user/login";
    private String accessToken;
    private UserInfoPageStarter userInfoPageStarter;

    /**
     * 是否支持多设备, 默认不支持
     */
    public boolean getSupportMultiDevice() {
        return supportMultiDevice;
    }

    /**
     * 设置是否支持多设备, 默认不支持
     */
    public void setSupportMultiDevice(boolean supportMultiDevice) {
        this.supportMultiDevice = supportMultiDevice;
    }

    /**
     * 设置开发模式, 默认关闭
     *
     * @param devMode true: 开发模式, false: 非开发模式
     */
    public void setDevMode(boolean devMode) {
        LoginManager.devMode = devMode;
    }

    /**
     * 获取开发模式
     */
    public boolean getDevMode() {
        return devMode;
    }

    /**
     * 获取 LoginManager 的上下文
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取自定义登录的ID
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 设置自定义登录的ID
     *
     * @param accessToken 具体根据公司登录接口返回来进行设置
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 单例模式, 静态内部类, 懒加载
     */
    private static class SingletonHolder {
        /**
         * The JVM initialises the holder class on the first getInstance call and does so only
         * once, which gives lazy creation without explicit locking.
         */
        private static final LoginManager INSTANCE = new LoginManager();
    }

    /**
     * 获取实例
     *
     * @return LoginManager实例
     */
    public static LoginManager getInstance() {
        return LoginManager.SingletonHolder.INSTANCE;
    }

    private LoginManager() {
    }

    public String getLoginApiPath() {
        return loginApiPath;
    }

    public void setLoginApiPath(String loginApiPath) {
        LoginManager.loginApiPath = loginApiPath;
    }

    /**
     * @return 是否已初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 初始化
     *
     * @param context  上下文
     */
    public static void initialize(Context context) {
        // Only the local variable is switched to the application context later, so appContext
        // keeps the original object while SsoManager gets the application context.
        appContext = context;
        //初始化MMKV
        MMKV.initialize(context);
        context = context.getApplicationContext();
        SsoManager.getInstance().init(context);
        // In dev mode, both the server validity check and the lifecycle hook are skipped.
        if (devMode) return;

        checkLoginValid();
        // 注册Activity的生命周期监听，当启动PrivacyDialogActivity时，重新初始化ImmersionBar
        // 让其状态栏颜色和我们APP内的一致
        Application application = BaseApplication.getApp();
        // If BaseApplication has no Application yet, no lifecycle callback is registered and the
        // privacy dialog keeps its default status bar.
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Only starts of PrivacyDialogActivity are acted on. Every other lifecycle
                    // callback is left empty.
                    if (activity instanceof PrivacyDialogActivity) {
                        //说明是一键登录协议dialog，修改下状态栏颜色即可
                        ImmersionBar.with(activity)
                                .init();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    /**
     * 精简模式, 只用于登录业务
     */
    public static void initLite(Context context, String appId, String appKey) {
        // Unlike initialize, this ignores devMode and its appId and appKey arguments, and it
        // registers no lifecycle hook. It does always run the validity check.
        appContext = context;
        //初始化MMKV
        MMKV.initialize(context);
        SsoManager.getInstance().init(context.getApplicationContext());
        checkLoginValid();
    }

    /**
     * 检测登录是否有效
     * 不支持多设备时, 若当前设备的登录已失效则退出登录
     */
    public static void checkLoginValid() {
        // No request is sent unless UserInfoManager reports a logged-in user.
        if (!UserInfoManager.getInstance().isLoggedIn()) return;
        QLog.debug("LoginManager", "checkLoginValid");
        // CallBackProxy unwraps the QApiResult envelope so the inner callback receives the
        // CheckLoginValidBean. The trailing braces create an anonymous subclass, which keeps the
        // generic type arguments reachable at run time.
        EasyHttp.get("/api/v1/user/device/check")
                .execute(new CallBackProxy<QApiResult<CheckLoginValidBean>, CheckLoginValidBean>(
                        new SimpleCallBack<CheckLoginValidBean>() {
                            @Override
                            public void onError(ApiException e) {
                                // A failed request is only logged, and the local login state is
                                // left as it was.
                                QLog.debug("LoginManager", "\u68c0\u67e5\u767b\u5f55\u662f\u5426\u5931\u6548\u5931\u8d25 : " + e.getMessage());
                            }

                            @Override
                            public void onSuccess(CheckLoginValidBean bean) {
                                QLog.debug("LoginManager", "\u68c0\u67e5\u767b\u5f55\u662f\u5426\u5931\u6548\u6210\u529f : " + bean.isBind());
                                // When the server reports the device as not bound and multi-device
                                // support is off, the user is logged out first and VIP info is
                                // refreshed after that. With multi-device support on, the result
                                // is only logged.
                                if (!bean.isBind()) {
                                    if (LoginManager.getInstance().getSupportMultiDevice()) {
                                        QLog.debug("LoginManager", "\u652f\u6301\u591a\u8bbe\u5907");
                                    } else {
                                        LoginExitManager.getInstance().logout(null);
                                        VipInfoManager.getInstance().refresh();
                                    }
                                }
                            }
                        }) {
                });
    }

    public static void prepareDevMode(Context context, String umengAppId, String umengKey) {
        if (devMode) {
        }
    }

    public static void onPreInit(Context context, String appKey, String key) {
        if (devMode) return;
    }

    /**
     * 隐私协议状态发生变化
     *
     * @param agree 是否同意
     */
    public static void onPrivacyChanged(boolean agree) {
        if (devMode) return;
    }

    public static void resetContext(Context context) {
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Forwards activity results so that SsoManager can complete an SSO flow. The hosting
        // Activity has to call this from its own onActivityResult.
        SsoManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化QQ SDK
     */
    public void initQqSdk(Context context) {
        if (devMode) return;
        if (null == context) {
            throw new NullPointerException("context = null");
        }
        String qqAppId = context.getResources().getString(R.string.qq_app_id);
        // An id longer than six characters has every occurrence of "tencent" removed, so
        // "tencent12345" becomes "12345". A short id is used as it stands.
        if (qqAppId != null && qqAppId.length() > 6)
            qqAppId = qqAppId.replace("tencent", "");
        String qqAppKey = context.getResources().getString(R.string.qq_app_key);
        // An empty id or key throws NullPointerException, raised before SsoBean is configured.
        if (TextUtils.isEmpty(qqAppId))
            throw new NullPointerException("qqAppId = null");

        if (TextUtils.isEmpty(qqAppKey))
            throw new NullPointerException("qqAppKey = null");
        SsoBean.configureQQ(qqAppId, qqAppKey);
    }

    /**
     * Does the same work as initQqSdk but has no devMode check, so it configures QQ even in dev
     * mode.
     */
    public void configureQqSdk(Context context) {
        if (null == context) {
            throw new NullPointerException("context = null");
        }
        String qqAppId = context.getResources().getString(R.string.qq_app_id);
        if (qqAppId != null && qqAppId.length() > 6)
            qqAppId = qqAppId.replace("tencent", "");
        String qqAppKey = context.getResources().getString(R.string.qq_app_key);
        if (TextUtils.isEmpty(qqAppId))
            throw new NullPointerException("qqAppId = null");

        if (TextUtils.isEmpty(qqAppKey))
            throw new NullPointerException("qqAppKey = null");
        SsoBean.configureQQ(qqAppId, qqAppKey);
    }

    /**
     * 初始化微信 SDK
     */
    public void initWxSdk(Context c) {
        // Reads the Weixin id and secret from string resources and throws NullPointerException if
        // either one is empty.
        if (devMode) return;
        if (null == c) {
            throw new NullPointerException("context = null");
        }
        String wxAppId = c.getResources().getString(R.string.wx_app_id);
        String wxAppSecret = c.getResources().getString(R.string.wx_app_secret);

        if (TextUtils.isEmpty(wxAppId))
            throw new NullPointerException("wxAppId = null");

        if (TextUtils.isEmpty(wxAppSecret))
            throw new NullPointerException("wxAppSecret = null");
        SsoBean.configureWeixin(wxAppId, wxAppSecret);
    }

    /**
     * Does the same work as initWxSdk but runs in dev mode too.
     */
    public void configureWxSdk(Context c) {
        if (null == c) {
            throw new NullPointerException("context = null");
        }
        String wxAppId = c.getResources().getString(R.string.wx_app_id);
        String wxAppSecret = c.getResources().getString(R.string.wx_app_secret);

        if (TextUtils.isEmpty(wxAppId))
            throw new NullPointerException("wxAppId = null");

        if (TextUtils.isEmpty(wxAppSecret))
            throw new NullPointerException("wxAppSecret = null");
        SsoBean.configureWeixin(wxAppId, wxAppSecret);
    }

    /**
     * 登录
     *
     * @param loginType 登录方式
     * @param callback  回调
     */
    public void login(Activity activity, LoginType loginType, LoginCallback callback) {
        SsoPlatform ssoPlatform = toSsoPlatform(loginType);
        // An unmapped LoginType is logged and the method returns without invoking any callback
        // method, so the caller gets no onStart or onError.
        if (ssoPlatform == SsoPlatform.MORE) {
            Log.e(TAG, "\u672a\u77e5\u767b\u5f55\u7c7b\u578b");
            return;
        }
        // Only the _CODE variants set the flag passed as the last argument to loginForQrCode.
        // Plain QQ and WEIXIN pass false.
        boolean isCodeLogin = LoginType.WEIXIN_CODE == loginType || LoginType.QQ_CODE == loginType;
        SsoManager.getInstance().loginForQrCode(ssoPlatform, activity, new SsoConfig() {
            @Override
            public void onStart(SsoPlatform platform) {
                // This logs the platform captured from the enclosing method rather than the
                // callback's own parameter.
                QLog.debug(TAG, "onStart : " + ssoPlatform);
                if (callback != null) {
                    callback.onStart(toLoginType(platform));
                }
            }

            @Override
            public void onSuccess(SsoPlatform ssoPlatform, Map<String, String> loginInfo) {
                // 登录信息可能包含凭证, 只记录字段名
                QLog.debug(TAG, "loginInfo : " + loginInfo.keySet());
                if (callback != null) {
                    // The status code passed on is always 0, and the login map is passed through
                    // unchanged.
                    callback.onComplete(toLoginType(ssoPlatform), 0, loginInfo);
                }
            }

            @Override
            public void onError(SsoPlatform ssoPlatform, Throwable error) {
                QLog.debug(TAG, "onError : " + error.getMessage());
                if (callback != null) {
                    // Only the message is carried into the new Exception, so the original type and
                    // stack trace do not reach the callback. A null message stays null.
                    callback.onError(toLoginType(ssoPlatform), 0, new Exception(error.getMessage()));
                }
            }

            @Override
            public void onCancel(SsoPlatform ssoPlatform) {
                QLog.debug(TAG, "onCancel");
                if (callback != null) {
                    callback.onCancel(toLoginType(ssoPlatform), 0);
                }
            }
        }, isCodeLogin);
    }

    /**
     * Every platform other than QQ maps to WEIXIN. The _CODE distinction is lost here, so a
     * WEIXIN_CODE login reports WEIXIN to the callback.
     */
    private LoginType toLoginType(SsoPlatform ssoPlatform) {
        if (ssoPlatform == SsoPlatform.QQ) {
            return LoginType.QQ;
        } else {
            return LoginType.WEIXIN;
        }
    }

    public void loginStub(Activity activity, LoginType loginType, LoginCallback callback) {
    }

    /**
     * 记录登录信息
     */
    public void recordLogin(
            SsoPlatform ssoPlatform,
            String token, String encryptId,
            String nickname, String logo,
            String wxName) {
        // Stores the localised platform name from getLoginTypeName as the user's login type.
        // Before initialisation this stores an empty string.
        UserInfoManager.getInstance().setLoginType(getLoginTypeName(ssoPlatform));
    }

    /**
     * 平台是否可用
     *
     * @param loginType 登录类型
     * @return true 可用
     */
    public boolean isPlatformAvailable(Activity activity, LoginType loginType) {
        // An unmapped LoginType reaches SsoManager as SsoPlatform.MORE.
        return SsoManager.getInstance().tryLogin(activity, toSsoPlatform(loginType));
    }

    /**
     * 转换平台类型
     */
    private SsoPlatform toSsoPlatform(LoginType loginType) {
        SsoPlatform platform;
        // A null loginType throws NullPointerException when the switch evaluates it.
        switch (loginType) {
            case QQ:
            case QQ_CODE:
                platform = SsoPlatform.QQ;
                break;
            case WEIXIN:
            case WEIXIN_CODE:
                platform = SsoPlatform.WEIXIN;
                break;
            default:
                platform = SsoPlatform.MORE;
                break;
        }
        return platform;
    }

    /**
     * 获取登录方式名称
     */
    private String getLoginTypeName(SsoPlatform ssoPlatform) {
        String loginType;
        if (appContext != null) {
            // Any platform other than QQ or WEIXIN, such as MORE, gets the phone-verification
            // label.
            switch (ssoPlatform) {
                case QQ:
                    loginType = appContext.getResources().getString(R.string.login_type_qq);
                    break;
                case WEIXIN:
                    loginType = appContext.getResources().getString(R.string.login_type_wx);
                    break;
                default:
                    loginType = appContext.getResources().getString(R.string.login_type_verify_phone);
                    break;
            }
            return loginType;
        }
        return "";
    }

    /**
     * 增加登出监听
     *
     * @param l listener
     */
    public void addLogoutListener(LogoutListener l) {
        // Null listeners are ignored, but duplicates are not.
        if (l != null) {
            logoutListeners.add(l);
        }
    }

    /**
     * 移除登出监听
     *
     * @param l listener
     */
    public void removeLogoutListener(LogoutListener l) {
        if (l != null) {
            logoutListeners.remove(l);
        }
    }

    /**
     * 退出登录的通知
     */
    public void notifyLogout() {
        // The loop iterates the live ArrayList, so a listener that adds or removes listeners
        // during onLogout causes a ConcurrentModificationException. Null entries are skipped.
        for (LogoutListener l : logoutListeners) {
            if (l != null) {
                l.onLogout();
            }
        }
    }

    /**
     * 增加消息监听
     *
     * @param l 消息监听
     */
    public void addMessageListener(MessageListener l) {
        if (l != null) {
            messageListeners.add(l);
        }
    }

    /**
     * 移除消息监听
     *
     * @param l 消息监听
     */
    public void removeMessageListener(MessageListener l) {
        if (l != null) {
            messageListeners.remove(l);
        }
    }

    /**
     * 获取消息监听器列表
     *
     * @return 消息监听器列表
     */
    public ArrayList<MessageListener> getMessageListeners() {
        // Returns the internal list itself, not a copy, so changes made by the caller change who
        // receives dispatches.
        return messageListeners;
    }

    /**
     * 分发消息
     *
     * @param message 消息
     */
    protected void dispatchMessage(String message) {
        // Listeners receive messages in the order they were added. The same live-list rule applies
        // to dispatchError and dispatchInfo.
        for (MessageListener l : messageListeners) {
            if (l != null) {
                l.onMessage(message);
            }
        }
    }

    /**
     * 分发错误消息
     *
     * @param throwable 错误信息
     */
    public void dispatchError(Throwable throwable) {
        for (MessageListener l : messageListeners) {
            if (l != null) {
                l.onError(throwable);
            }
        }
    }

    /**
     * 分发通知性消息
     *
     * @param message 通知消息
     */
    protected void dispatchInfo(String message) {
        for (MessageListener l : messageListeners) {
            if (l != null) {
                l.onInfo(message);
            }
        }
    }

    public void openUserInfoPage(Context context) {
        // Without a registered starter, nothing opens and only an error is logged.
        if (userInfoPageStarter != null) {
            userInfoPageStarter.start(context);
        } else {
            Log.e(TAG, "UserInfoPageStarter not set!");
        }
    }

    public void setUserInfoPageStarter(UserInfoPageStarter userInfoPageStarter) {
        this.userInfoPageStarter = userInfoPageStarter;
    }

    /**
     * 退出登录回调
     */
    public interface LogoutListener {
        void onLogout();
    }

    /**
     * Its three methods are the targets of dispatchMessage, dispatchError and dispatchInfo
     * respectively.
     */
    public interface MessageListener {
        void onMessage(String message);

        void onError(Throwable throwable);

        void onInfo(String message);
    }

    public interface LoginStateListener {
        void onSuccess();

        void onFailure(Throwable e);

        boolean onCheck(String errMsg);
    }

    /**
     * 打开用户中心的页面
     */
    public interface UserInfoPageStarter {
        /**
         * Set through setUserInfoPageStarter and invoked by openUserInfoPage with the caller's
         * context.
         */
        void start(Context context);
    }
}
