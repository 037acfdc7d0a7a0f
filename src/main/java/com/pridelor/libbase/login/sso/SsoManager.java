/*
 * Single entry point for third-party login. init records the application context and creates one
 * handler for WEIXIN and one for QQ; these are reused for every later login. loginForQrCode looks
 * up the handler and the shared SsoBean config for a platform, stores the QR-code choice on the
 * config, calls the listener's onStart, then passes the Activity and config to the handler before
 * authorize. Activity results go only to the QQ handler, and handlers read the stored context back
 * through getAppContext.
 */
package com.pridelor.libbase.login.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pridelor.libbase.login.sso.bean.SsoPlatform;
import com.pridelor.libbase.login.sso.handler.AuthHandler;
import com.pridelor.libbase.login.sso.handler.QQHandler;
import com.pridelor.libbase.login.sso.handler.WeixinHandler;
import com.pridelor.libbase.qlog.QLog;

import java.util.HashMap;

public class SsoManager {

    private static final String TAG = "QNetSSOLoginTAG";

    /**
     * Holder-class singleton: the instance is created when SingletonHolder is first loaded, which
     * JVM class initialisation makes happen once.
     */
    public static SsoManager getInstance() {
        return SsoManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final SsoManager instance = new SsoManager();
    }

    private SsoManager() {
    }

    private Context appContext;
    /**
     * Empty until init runs, so before init tryLogin returns false and getHandler returns null.
     */
    private HashMap<SsoPlatform, AuthHandler> handlers = new HashMap<>();

    /**
     * @param activity
     * @param platform 登录平台 weixin or qq
     * @return 该平台是否可用于登录
     */
    public boolean tryLogin(Activity activity, SsoPlatform platform) {
        // Example: SsoPlatform.MORE has no handler, so this gives false without calling setup.
        AuthHandler handler = handlers.get(platform);
        if (handler == null) {
            return false;
        }
        // setup must come before isAvailable, because QQHandler's check uses the Tencent instance
        // and Activity reference that setup creates.
        handler.setup(activity, SsoBean.getPlatformInfo(platform));
        return handler.isAvailable();
    }

    public void init(Context appContext) {
        // Only the first call has any effect; later calls keep the first context and handlers, so
        // a handler's state lasts across logins.
        if (this.appContext == null) {
            this.appContext = appContext;

            handlers.put(SsoPlatform.WEIXIN, new WeixinHandler());
            handlers.put(SsoPlatform.QQ, new QQHandler());
        }
    }

    public void login(SsoPlatform platformType, Activity activity, SsoConfig listener) {
        // Plain login is the QR-code path with the flag off.
        loginForQrCode(platformType, activity, listener, false);
    }

    /**
     * @param platformType 登录平台
     * @param activity  发起登录的Activity
     * @param listener 登录结果回调
     * @param isQrCodeLogin  isQrCodeLogin 是否开启二维码登录模式
     */
    public void loginForQrCode(SsoPlatform platformType, Activity activity, SsoConfig listener, boolean isQrCodeLogin) {
        // Login before init throws instead of failing quietly.
        if (this.appContext == null) {
            throw new RuntimeException("QNetSSOLogin 未初始化");
        }
        AuthHandler handler = handlers.get(platformType);
        SsoBean.SsoRequest info = SsoBean.platformInfos.get(platformType);
        // An unconfigured platform is only logged and the listener is never called, not even
        // onStart.
        if (!info.isConfigured()) {
            QLog.debug(TAG, platformType.name() + "未配置appid或者appkey");
            return;
        }
        // This is checked after configuration, so a null listener on an unconfigured platform logs
        // only the configuration message.
        if (listener == null) {
            QLog.debug(TAG, "listener = null");
            return;
        }

        QLog.debug(TAG, "isQrCodeLogin : " + isQrCodeLogin);

        // The flag lives on the shared config object, so each login overwrites the previous call's
        // value; QQHandler.authorize reads it.
        info.setQrCodeLogin(isQrCodeLogin);

        QLog.debug(TAG, "login type : " + platformType);

        // onStart is called before setup and authorize, so the listener may get onStart followed
        // by an error callback.
        listener.onStart(platformType);
        // setup goes before authorize because authorize uses the Activity reference and Tencent
        // instance that setup makes.
        handler.setup(activity, info);
        handler.authorize(listener);
    }

    public AuthHandler getHandler(SsoPlatform platform) {
        return handlers.get(platform);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only QQ is forwarded; the host Activity must call this so the Tencent SDK can pass its
        // result to QQHandler's login listener.
        AuthHandler authHandler = handlers.get(SsoPlatform.QQ);
        if (authHandler != null) {
            ((QQHandler) authHandler).onActivityResult(requestCode, resultCode, data);
        }
    }

    public Context getAppContext() {
        return appContext;
    }
}
