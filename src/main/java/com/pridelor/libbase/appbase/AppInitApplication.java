/*
 * Starts the app's services at process start and then keeps VIP, login, ad and payment state in
 * step. onCreate pre-initializes the ad SDK and login and syncs the local paid-order flag.
 * initCommonSdk sets shared HTTP headers, wires the login, logout and VIP listeners and starts
 * reporting. It then finishes third-party, VIP, payment and ad setup on a worker thread, which
 * signals completion through the base view model. Returning to the foreground may show a splash
 * ad, and every PayExecuteActivity gets a login gate as it is created; protected methods returning
 * constants or doing nothing are hooks that subclasses override.
 */
package com.pridelor.libbase.appbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.kwad.sdk.api.proxy.app.AdSdkFileProvider;
import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.adlibrary.AdManager;
import com.pridelor.libbase.adlibrary.QAdSdk;
import com.pridelor.libbase.adlibrary.http.AdConfigManager;
import com.pridelor.libbase.appbase.ad.SplashActivity;
import com.pridelor.libbase.appbase.ad.SplashAdManager;
import com.pridelor.libbase.appbase.bean.TabInfo;
import com.pridelor.libbase.appbase.event.PayLoginEvent;
import com.pridelor.libbase.appbase.ui.MainActivity;
import com.pridelor.libbase.appbase.utils.VipPayUtils;
import com.pridelor.libbase.cache.DeviceInfoCache;
import com.pridelor.libbase.cache.UserMigrationCache;
import com.pridelor.libbase.callback.SdkInitCallBackManager;
import com.pridelor.libbase.count.sdk.CountSdk;
import com.pridelor.libbase.data.DataConfig;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.libbase.login.LoginActivity;
import com.pridelor.libbase.login.LoginExitManager;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.LoginEventHub;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.adapter.EmptyLoginCallback;
import com.pridelor.libbase.paylibrary.PayRepository;
import com.pridelor.libbase.paylibrary.PaySdk;
import com.pridelor.libbase.paylibrary.ui.PayExecuteActivity;
import com.pridelor.libbase.paylibrary.ui.callback.ResetPayListener;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;
import com.pridelor.libbase.qlog.pushlog.LogOssServiceHelper;
import com.pridelor.libbase.utilcode.util.PhoneUtils;
import com.pridelor.libbase.utils.AppInitUtils;
import com.pridelor.libbase.utils.ChannelUtils;
import com.pridelor.libbase.utils.DeviceIdUtils;
import com.pridelor.libbase.utils.DeviceUuid;
import com.pridelor.libbase.utils.LruStringCache;
import com.pridelor.libbase.utils.OperationModelManager;
import com.pridelor.libbase.utils.ProviderInstaller;
import com.pridelor.libbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qcom.common.CommonSdk;
import qcom.common.activity.ActivityStackManager;
import com.zhouyou.http.model.HttpHeaders;

public class AppInitApplication extends BaseApplication {

    private static final String TAG = "O00000o";

    /**
     * Shared view model obtained in onCreate; the pay, login and VIP callbacks use it to sync,
     * clear or display order and user state.
     */
    private ShareAppViewModel mShareAppViewModel;
    /**
     * Proceed callback from the latest order submission. One field serves all pay pages, so each
     * submit overwrites the previous one, and it is stored even when submission stops at the login
     * screen.
     */
    private PayExecuteActivity.ProceedCallback mPayBeforeEventFinishCallBack;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before updateLocalOrderPay below, which may call syncLocalOrder on it.
        mShareAppViewModel = getAppViewModelProvider().get(ShareAppViewModel.class);
        String channel = getAppChannel();
        // The ad SDK is only pre-initialized here; QAdSdk.start runs later on the worker thread in
        // initCommonSdk.
        QAdSdk.getInstance().preInit(getApplicationContext(), channel);
        QLog.debug(TAG, "QAdSdk.getInstance().preInit end");

        //更新本地订单状态
        updateLocalOrderPay();

        //登录预初始化
        preInitLoginSdk();
    }

    public boolean isLoadInstallApp() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The ad SDK's file provider class name is whitelisted before super.attachBaseContext, so
        // the list is in place before the base context is attached.
        List<String> authorities = new ArrayList<>();
        authorities.add(AdSdkFileProvider.class.getName());
        ProviderInstaller.addWhitelist(authorities);

        super.attachBaseContext(base);
    }

    /**
     * Returning true makes onForeground stop early after a short background stay, skipping the
     * splash ad and the foreground reports; the default false only records the short stay.
     */
    protected boolean checkBackgroundDuration() {
        return false;
    }

    @Override
    protected void onBackground() {
        super.onBackground();
        // Read by onForeground to measure how long the app stayed in the background.
        lastOnBackgroundTime = System.currentTimeMillis();
    }

    /**
     * Starts at 0, so a foreground before any background gives the whole current epoch time as the
     * gap, which never counts as a short stay.
     */
    private long lastOnBackgroundTime;

    @Override
    protected void onForeground() {
        QLog.debug(TAG, "onForeground");

        // Example: background at 10,000 ms and foreground at 10,800 ms gives 800, which is below
        // the default 1200 ms, so ct_min_background_duration is reported.
        long bgDur = System.currentTimeMillis() - lastOnBackgroundTime;
        if (bgDur < getMinBgDuration()) {
            QLog.debug(TAG, "前后台切换间隔 : " + bgDur);
            try {
                // Any reporting failure is swallowed so that the foreground path continues.
                DataReporter.report(this, "ct_min_background_duration");
            } catch (Throwable t) {
            }
            if (checkBackgroundDuration()) {
                QLog.debug(TAG, "checkBackgroundDuration true");
                return;
            }
        }

        // A splash ad is considered only when the privacy prompt is not shown, foreground ads are
        // not disabled, and the top activity passes checkShowAdActivity.
        if (!LibBaseConfig.getInstance().isShowPrivacy()) {
            if (!disableOnForegroundAd()) {
                Activity activity = ActivityStackManager.getInstance().getTopActivity();
                if (checkShowAdActivity(activity)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    QLog.debug(TAG, "onForeground currentTimeMillis : " + currentTimeMillis);
                    long showAdLastTime = LibBaseConfig.getInstance().getAdLastTime();
                    QLog.debug(TAG, "onForeground showAdLastTime : " + showAdLastTime);
                    int adLimitSplash = AppSettings.getInstance().getAdLimitSplash();
                    QLog.debug(TAG, "onForeground showAdLimitSplash : " + adLimitSplash);

                    // Elapsed time is truncated to whole seconds before it is compared with the
                    // limit. With a limit of 60, a last ad 59,999 ms ago gives 59 and is skipped,
                    // while 60,000 ms gives 60 and the ad shows; a last ad time of 0 always
                    // passes.
                    if (((currentTimeMillis - showAdLastTime) / 1000) >= adLimitSplash) {
                        QLog.debug(TAG, "onForeground showSplashAd");
                        SplashAdManager.getInstance().showSplash(activity, "background_to_foreground", SplashActivity.class);
                    }
                }
            }
        }
        // Runs on every foreground that was not stopped early, whether or not an ad was shown.
        userEvent();

        DataReporter.report(this, "ct_ent_hs");
    }

    /**
     * Returning true stops every foreground splash ad but keeps the foreground reports.
     */
    protected boolean disableOnForegroundAd() {
        return false;
    }

    protected boolean checkShowAdActivity(Activity activity) {
        // By default only a MainActivity on top of the stack can get a foreground splash ad.
        return activity instanceof MainActivity;
    }


    protected long getMinBgDuration() {
        // In milliseconds; a background stay shorter than this counts as a short switch in
        // onForeground.
        return 1200L;
    }

    @Override
    protected void sdkInitComplete() {
        // After the base completion step, this reloads the ad config, runs AppInitUtils.init, and
        // reports the system font scale as a string such as "1.15".
        super.sdkInitComplete();
        //更新广告配置
        AdConfigManager.loadAdConfig();

        AppInitUtils.init(this);

        HashMap<String, Object> dataMap = new HashMap();
        dataMap.put("scale", String.valueOf(getResources().getConfiguration().fontScale));
        DataReporter.report(this, "ct_fscale", dataMap);

    }

    @Override
    protected void initCommonSdk() {
        super.initCommonSdk();

        QLog.debug(TAG, "initCommonSdk");

        CommonSdk.getInstance().init(this);

        // Defaults to true, so a failing SIM check, which is only sent to the crash reporter,
        // still yields a header value.
        boolean hasSimCard = true;
        try {
            hasSimCard = PhoneUtils.isSimCardReady();
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        HttpHeaders httpHeaders = new HttpHeaders();
        // The userId header carries the openid only while the user is logged in and is null
        // otherwise; the same openid is set as the uid property for CountSdk.
        httpHeaders.put("userId", UserInfoManager.getInstance().isLoggedIn() ?
                UserInfoManager.getInstance().getOpenid() : null);
        httpHeaders.put("simCardReady", String.valueOf(hasSimCard));

        if (UserInfoManager.getInstance().isLoggedIn()) {
            CountSdk.getInstance().setProperty("uid", UserInfoManager.getInstance().getOpenid());
        }
        // Header values are captured once at this point; the login listeners below update only the
        // CountSdk uid.
        com.zhouyou.http.EasyHttp.getInstance().addCommonHeaders(httpHeaders);

        initOriSdk();

        // Listeners are registered before initLoginSdk runs, so the login manager already has them
        // when it is set up.
        initLoginCallback();

        initLoginSdk();

        initQData();

        LogOssServiceHelper.getInstance().fetchLogConfig();

        //生命周期监听
        initActivityLifecycleCallBack();

        //在子线程中初始化sdk
        new Thread(() -> {

            // In order, on a worker thread: third-party SDKs, the VIP fetch, then payment and ad
            // start-up. The splash flag here follows the VIP info cached at this moment, and
            // initVipInfo's success callback sets it again.
            initThirdSdk();
            QLog.debug(TAG, "initThirdSdk");

            initVipInfo();
            QLog.debug(TAG, "initVipInfo");

            String channel = getAppChannel();
            SplashAdManager.getInstance().setSplashEnabled(!VipInfoManager.getInstance().getVipInfo().isVip);
            PaySdk.getInstance().init(getApplicationContext(), channel);
            QLog.debug(TAG, "QPaySdk.getInstance().init");
            QAdSdk.getInstance().start();
            QLog.debug(TAG, "sdkIsInit complete");
            // The flag is set before postValue, which is used because this is a background thread,
            // so sdkInitLiveData observers already find sdkInitFinished true.
            getBaseViewModel().sdkInitFinished = true;
            getBaseViewModel().sdkInitLiveData.postValue(true);

            // Listeners registered with SdkInitCallBackManager are told last, after every step
            // above.
            SdkInitCallBackManager.getInstance().notifySdkInitComplete();

        }).start();

        // Registered at once on the main thread, without waiting for the worker thread. Both
        // dismiss and action mark the user VIP through updatePaySuccess; only onAction also marks
        // the local order paid and calls the paySuccess hook, while onDismiss calls updatePay.
        PaySdk.getInstance().setPayActionListener(new PaySdk.PayActionListener() {
            @Override
            public void onDismiss() {
                updatePaySuccess();
                updatePay();
            }

            @Override
            public void onAction(String payType, PayExecuteActivity.PayPrice payPrice) {
                mShareAppViewModel.syncLocalOrder();

                updatePaySuccess();
                paySuccess(payType, payPrice);
            }
        });

        // Reports trial or VIP state once at start-up, on top of the report made on every
        // foreground.
        userEvent();
    }

    /**
     * Returns the list itself, not a copy, so callers share it and may change it.
     */
    public ArrayList<TabInfo> getHomeDefaultTabBeans() {
        return homeDefaultTabBeans;
    }

    /**
     * Starts empty; nothing in this class adds to it.
     */
    private ArrayList<TabInfo> homeDefaultTabBeans = new ArrayList<>();

    /**
     * With operation mode on, the mode "trial" reports ct_trial until the trial is finished, and
     * any other non-empty mode, or a finished trial, goes to vipEvent; an empty mode reports
     * nothing. With operation mode off, it always goes to vipEvent.
     */
    private void userEvent() {

        if (operationModelEnable()) {
            String operationModel = OperationModelManager.getInstance().getOperationModel();
            if (!TextUtils.isEmpty(operationModel)) {
                if ("trial".equals(operationModel)) {
                    if (!OperationModelManager.getInstance().isTrialFinished()) {
                        DataReporter.report(this, "ct_trial");
                    } else {
                        vipEvent();
                    }
                } else {
                    vipEvent();
                }
                QLog.debug(TAG, "当前运营模式 : " + operationModel);
                QLog.debug(TAG, "getExperienceStartTime : " + OperationModelManager.getInstance().getExperienceStartTime());
                QLog.debug(TAG, "getExperienceTime : " + OperationModelManager.getInstance().getExperienceTime());
            }
        } else {
            vipEvent();
        }
    }

    /**
     * Reports ct_vip only for a logged-in user whose cached VIP info says VIP.
     */
    private void vipEvent() {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            if (VipInfoManager.getInstance().getVipInfo().isVip) {
                QLog.debug(TAG, "vip = true");
                DataReporter.report(this, "ct_vip");
            }
        }
    }

    /**
     * 更新订单状态
     */
    private void updatePaySuccess() {
        // Sets VIP locally in both UserInfoManager and VipInfoManager before any server reply,
        // turns splash ads off, then refreshes the VIP info and the ad config.
        QLog.debug(TAG, "购买vip成功");
        UserInfoManager.getInstance().setVip(true);
        SplashAdManager.getInstance().setSplashEnabled(false);
        VipInfoManager.getInstance().setVip(true);
        VipInfoManager.getInstance().refresh();
        AdManager.getInstance().updateAdConfig();
        new PayRepository().goPay();
    }

    /**
     * Subclass hook run after a pay action with its pay type and price; empty here.
     */
    protected void paySuccess(String payType, PayExecuteActivity.PayPrice payPrice) {
    }

    /**
     * Subclass hook run when the pay page is dismissed; empty here.
     */
    protected void updatePay() {

    }

    @Override
    protected void initBuglySdk() {
        // Crash reports get the LruStringCache contents as extra key-value data plus a fixed byte
        // payload, and building the extra map also shows a toast.
        CrashReporter.CrashConfig config = new CrashReporter.CrashConfig();
        config.setCallback(new CrashReporter.ExtraCallback() {
            @Override
            public Map<String, String> getExtraMap(final int crashReportType,
                                                   String errorName, final String detailMessage, final String errorStackTrace) {
                ToastUtils.show(BaseApplication.getApp(), "程序异常，即将推出");
                Log.d(TAG, "崩溃 :" + detailMessage);
                return LruStringCache.getCache();
            }

            @Override
            public byte[] getExtraBytes(final int crashReportType,
                                        String errorName, final String detailMessage, final String errorStackTrace) {
                Log.d(TAG, "崩溃 :" + detailMessage);
                try {
                    return "Extra data1".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        CrashReporter.init(getApplicationContext(), config);
        CrashReporter.setChannel(this, getAppChannel());
        // The crash device id comes from DeviceUuid, while reporting in initQData uses
        // DeviceIdUtils.
        CrashReporter.setDeviceId(new DeviceUuid(this).getUuidString());
    }

    private void initQData() {

        QLog.debug(TAG, "initQData");

        String channel = getAppChannel();
        DataConfig reportInfo = new DataConfig();
        // IMEI is set only when the cache holds a non-empty value.
        String imei = DeviceInfoCache.getInstance().getImei();
        if (!TextUtils.isEmpty(imei)) {
            reportInfo.setImei(imei);
        }
        reportInfo.setDeviceId(DeviceIdUtils.getDeviceId());

        // In trial mode the trial channel replaces the app channel for reporting.
        if (OperationModelManager.getInstance().isTrialMode()) {
            reportInfo.setChannel(OperationModelManager.getInstance().getTrialChannel());
        } else {
            reportInfo.setChannel(channel);
        }

        DataReporter.init(this, reportInfo);
        // An operation-model loading error is reported only after DataReporter.init has received
        // the config.
        String experienceTimeDesc = OperationModelManager.getInstance().getOperationModelError();
        if (!TextUtils.isEmpty(experienceTimeDesc)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("msg", experienceTimeDesc);
            DataReporter.report(this, "exception_load_operation_model_error", hashMap);
        }
    }

    /**
     * 是否key登陆
     */
    protected boolean isKeyLogin() {
        return false;
    }

    private void initLoginSdk() {

        QLog.debug(TAG, "initLoginSdk");

        // Key login only resets the login manager's context; the normal path initializes the
        // manager and also calls initQqSdk and initWxSdk.
        if (isKeyLogin()) {
            LoginManager.resetContext(this);
        } else {
            LoginManager.initialize(this);
            LoginManager.getInstance().initQqSdk(this);
            LoginManager.getInstance().initWxSdk(this);
        }
    }

    private void preInitLoginSdk() {
        // Takes the channel from the app_channel string resource, unlike getAppChannel, which asks
        // ChannelUtils.
        String channel = getResources().getString(com.pridelor.libbase.appbase.R.string.app_channel);
        LoginManager.prepareDevMode(this, getResources().getString(com.pridelor.libbase.appbase.R.string.um_app_key), channel);
    }


    private void initLoginCallback() {
        QLog.debug(TAG, "initLoginCallback");
        //添加登录监听
        LoginManager.getInstance().addMessageListener(new EmptyLoginCallback() {
            @Override
            public void onMessage(String message) {
                // On any login message: refresh VIP info, run the loginSuccess hook, then tag
                // CountSdk with the openid if the user is logged in.
                VipInfoManager.getInstance().refresh();

                loginSuccess(message);

                if (UserInfoManager.getInstance().isLoggedIn()) {
                    CountSdk.getInstance().setProperty("uid", UserInfoManager.getInstance().getOpenid());
                }

            }
        });

        // On login exit the VIP info is refreshed and the uid property is removed.
        LoginExitManager.getInstance().addListener(() -> {
            VipInfoManager.getInstance().refresh();
            CountSdk.getInstance().removeProperty("uid");
        });

        //注销账号回调
        LoginEventHub.getInstance().addLogoutListener(new LoginEventHub.LogoutListener() {
            @Override
            public void onLogoutAccount() {
                // Account deletion clears the local paid flag; the reset LiveData is posted only
                // when the reset_account_restart_app resource is false.
                mShareAppViewModel.clearLocalOrder();
                if (!getResources().getBoolean(com.pridelor.libbase.login.R.bool.reset_account_restart_app)) {
                    getBaseViewModel().resetAccountLiveData.postValue(true);
                }
                new PayRepository().goPay();
                CountSdk.getInstance().removeProperty("uid");
            }
        });

        // observeForever keeps this observer for the life of the process. Null values are skipped;
        // otherwise the splash flag follows VipInfoManager's cached VIP state rather than the
        // delivered entity, and the local order is synced.
        VipInfoManager.getInstance().getVipInfoLiveData().observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {
                handleVipInfo((VipInfoEntity) o);
            }

            public void handleVipInfo(VipInfoEntity vipInfoEntity) {
                if (vipInfoEntity != null) {
                    SplashAdManager.getInstance().setSplashEnabled(!VipInfoManager.getInstance().getVipInfo().isVip);
                    updateLocalOrderPay();
                }
            }
        });

    }

    protected void loginSuccess(String message) {
    }

    @Override
    public String getAppChannel() {
        return ChannelUtils.getChannel(this);
    }


    private void initVipInfo() {
        // While a user migration is pending, VIP info is not fetched, so the splash flag stays as
        // it was set from the cached info.
        if (UserMigrationCache.getInstance().shouldMigrate()) {
            QLog.debug(TAG, "用户迁移, 先不刷新vip");
            return;
        }

        VipInfoManager.getInstance().fetchVipInfo(new com.zhouyou.http.callback.SimpleCallBack<VipInfoEntity>() {
            @Override
            public void onSuccess(VipInfoEntity vipInfoEntity) {
                // Only a successful fetch changes the splash flag; an error leaves it unchanged.
                SplashAdManager.getInstance().setSplashEnabled(!VipInfoManager.getInstance().getVipInfo().isVip);
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException apiException) {

            }
        });
    }

    protected void initOriSdk() {

    }

    private void initActivityLifecycleCallBack() {
        // Gates every PayExecuteActivity: creating one installs the pay callbacks, and each resume
        // in order-pay plus reset-pay mode sends a logged-out user to login.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                checkPayBeforeLogin(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Both order-pay and reset-pay must hold, and only a PayExecuteActivity qualifies.
                if (VipPayUtils.isOrderPay()) {
                    if (VipPayUtils.isResetPay()) {
                        if (activity instanceof PayExecuteActivity) {
                            QLog.debug(TAG, "onActivityResumed");
                            toLogin(activity);
                        }
                    }
                }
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

    /**
     * Marks the local order paid only in reset-pay mode for a VIP user; syncLocalOrder itself does
     * nothing if the flag is already set.
     */
    private void updateLocalOrderPay() {
        if (VipPayUtils.isResetPay()) {
            if (VipInfoManager.getInstance().getVipInfo().isVip) {
                mShareAppViewModel.syncLocalOrder();
            }
        }
    }

    /**
     * In reset-pay mode the pay page gets a login-aware submitter, a reset listener for the login
     * button, a login message listener that refreshes its login text, and a pay action that needs
     * a login before scheduleSuccessCheck. Otherwise it gets only the submitter that always
     * requires a login.
     */
    protected void checkPayBeforeLogin(Activity activity) {
        if (activity instanceof PayExecuteActivity) {
            PayExecuteActivity payExecuteActivity = (PayExecuteActivity) activity;
            if (VipPayUtils.isResetPay()) {
                addPayAfterLoginClickCallback(payExecuteActivity);
                payExecuteActivity.setResetPayListener(new ResetPayListener() {
                    @Override
                    public void onLoginRequired() {
                        // A logged-out user goes to login; a logged-in user gets the exit dialog,
                        // after which the login text and banner flag are refreshed.
                        if (!UserInfoManager.getInstance().isLoggedIn()) {
                            PayLoginEvent.send(activity);
                            LoginActivity.start(payExecuteActivity, "login");
                        } else {
                            LoginExitManager.getInstance().showExitDialog(activity, new LoginExitManager.LoginExitListener() {
                                @Override
                                public void onLoginExit() {
                                    payExecuteActivity.setLoginText(mShareAppViewModel.getDisplayName());
                                    payExecuteActivity.initBannerFlag();
                                }
                            });
                        }
                    }

                    @Override
                    public void onPayPrepared() {
                        // When the page is prepared, the login text is refreshed from the current
                        // user state.
                        payExecuteActivity.setLoginText(mShareAppViewModel.getDisplayName());
                        if (mShareAppViewModel.isLoggedIn()){
                            payExecuteActivity.getLayoutResId();
                        }
                    }
                });
                // Each created pay page adds its own listener, which updates that page's login
                // text after a login message.
                LoginManager.getInstance().addMessageListener(new LoginManager.MessageListener() {
                    @Override
                    public void onMessage(String message) {
                        payExecuteActivity.setLoginText(mShareAppViewModel.getDisplayName());
                        payExecuteActivity.getLayoutResId();
                    }

                    @Override
                    public void onInfo(String info) {
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                payExecuteActivity.setPayActionListener(new PaySdk.PayActionListener() {
                    @Override
                    public void onAction(String orderId, PayExecuteActivity.PayPrice payPrice) {
                        // A pay action while logged out opens login instead of starting the
                        // success check.
                        if (!UserInfoManager.getInstance().isLoggedIn()) {
                            LoginActivity.start(activity, "login");
                        } else {
                            payExecuteActivity.scheduleSuccessCheck();
                        }
                    }
                });
            } else {
                addPayClickCallback(payExecuteActivity);
            }
        }
    }

    private void toLogin(Activity activity) {
        QLog.debug(TAG, "toLogin");
        // Does nothing if the user is already logged in.
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            LoginActivity.start(activity, "login");
        }
    }

    /**
     * Always requires a login: a logged-out user is sent to the login page and the proceed
     * callback is held back, while a logged-in user proceeds at once.
     */
    private void addPayClickCallback(PayExecuteActivity payExecuteActivity) {
        if (payExecuteActivity != null) {
            payExecuteActivity.setOrderSubmitter(new PayExecuteActivity.OrderSubmitter() {
                @Override
                public void submit(PayExecuteActivity.ProceedCallback proceedCallback, String pageKey) {
                    mPayBeforeEventFinishCallBack = proceedCallback;
                    if (!UserInfoManager.getInstance().isLoggedIn()) {
                        LoginActivity.start(payExecuteActivity, "login");
                    } else {
                        mPayBeforeEventFinishCallBack.onProceed();
                    }

                }
            });
        }
    }

    /**
     * Requires a login only in order-pay mode; otherwise the submission proceeds even for a
     * logged-out user.
     */
    private void addPayAfterLoginClickCallback(PayExecuteActivity payExecuteActivity) {
        if (payExecuteActivity != null) {
            payExecuteActivity.setOrderSubmitter(new PayExecuteActivity.OrderSubmitter() {
                @Override
                public void submit(PayExecuteActivity.ProceedCallback proceedCallback, String pageKey) {
                    mPayBeforeEventFinishCallBack = proceedCallback;
                    if (VipPayUtils.isOrderPay()) {
                        if (!UserInfoManager.getInstance().isLoggedIn()) {
                            LoginActivity.start(payExecuteActivity, "login");
                            return;
                        }
                    }
                    mPayBeforeEventFinishCallBack.onProceed();
                }
            });
        }
    }

}
