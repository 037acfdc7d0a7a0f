/*
 * Serves as the abstract Application base that app classes extend. onCreate runs only the early
 * setup: logging, config, view models, language, HTTP client and activity tracking. Device data
 * collection, SDK setup and network configuration wait in a privacy listener. That listener is
 * registered first. onCreate fires it at once when LibBaseConfig.isShowPrivacy() is false;
 * otherwise it waits for a notify through PrivacyUpdateCallBackManager. The listener chain ends in
 * loadOaid, which always reaches initCommonSdk on the main thread, while each true value of the
 * shared BaseViewModel's loadingState triggers the reports in sdkInitComplete.
 */
package com.pridelor.libbase;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.hjq.language.MultiLanguages;
import com.hjq.language.OnLanguageListener;
import com.pridelor.libbase.adlibrary.AdManager;
import com.pridelor.libbase.adlibrary.adreview.AdReviewManager;
import com.pridelor.libbase.adlibrary.adreview.AdReviewRule;
import com.pridelor.libbase.adprivacy.TouchCalibration;
import com.pridelor.libbase.antidebug.AntiDebug;
import com.pridelor.libbase.antidebug.IAntiDebugCallback;
import com.pridelor.libbase.appupdate.checker.VersionCheckManager;
import com.pridelor.libbase.cache.FirstUploadCache;
import com.pridelor.libbase.cache.DeviceInfoCache;
import com.pridelor.libbase.cache.UserMigrationCache;
import com.pridelor.libbase.callback.PrivacyUpdateCallBackManager;
import com.pridelor.libbase.count.sdk.CountSdk;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.data.cache.ThirdMarketSearchCache;
import com.pridelor.libbase.dialog.PrivacyPolicyDialogFragment;
import com.pridelor.libbase.error.OpenSpCacheException;
import com.pridelor.libbase.http.entity.EncryptDoneTag;
import com.pridelor.libbase.interceptor.ParamsInterceptor;
import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.http.entity.LoginEntity;
import com.pridelor.libbase.login.http.entity.bean.LoginParams;
import com.pridelor.libbase.privacy.PrivacyUpdateController;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;
import com.pridelor.libbase.statistics.MarketStatisticsHelper;
import com.pridelor.libbase.utils.ChannelUtils;
import com.pridelor.libbase.utils.InitWatchdog;
import com.pridelor.libbase.utils.OperationModelManager;
import com.pridelor.libbase.utils.MainThreadHelper;
import com.pridelor.libbase.utils.ParamEncryptor;
import com.pridelor.libbase.utils.ProviderInstaller;
import com.pridelor.libbase.utils.SdkInitWatchdog;
import com.pridelor.libbase.utils.OaidHelper;
import com.pridelor.libbase.utils.SystemPropertyUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import qcom.common.QApiResult;
import qcom.common.QCommonSdk;
import qcom.common.lifecycle.ActivityState;
import qcom.common.lifecycle.AppLifecycleManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.PostRequest;

/*********************************
 *通用程序基类，其他app的基类从此类继承
 *公共组件的初始化都放在这
 *特殊的在子类重写
 *******************************/
public abstract class BaseApplication extends Application implements ViewModelStoreOwner, IAntiDebugCallback {
    /**
     * Log tag shared by most QLog calls in this class; the value is used as it stands.
     */
    private static final String TAG = "O0000O0o";

    //application
    private static Application app;
    /**
     * Backs getViewModelStore, so view models from getAppViewModelProvider live as long as the
     * process; it is created in onCreate, so getViewModelStore returns null before then.
     */
    private ViewModelStore mAppViewModelStore;
    private ViewModelProvider.Factory mFactory;
    /**
     * Created in onCreate and handed out by getAppExecutors; null before onCreate.
     */
    private AppExecutors mAppExecutors;
    /**
     * Application-wide view model whose loadingState drives sdkInitComplete; null until onCreate
     * fills it.
     */
    private BaseViewModel mBaseViewModel;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    //记录app create时间
    public static long baseApplicationCreateTime;
    /**
     * Stops overlapping userMagration requests. It is set before the login POST and cleared only
     * in that request's onError, so after a success later calls in the same process return early.
     */
    private volatile boolean isMigrating = false;

    /**
     * Subclass switch; when true, the privacy listener asks VersionCheckManager for a newer
     * version and only logs the answer.
     */
    public boolean enableCheckUpdate(){
        return true;
    }

    /**
     * When true, the privacy listener waits for OperationModelManager to finish loading before
     * fetching the OAID; the default false calls loadOaid directly.
     */
    public boolean operationModelEnable() {
        return false;
    }

    protected boolean privacyRejectImei() {
        return false;
    }

    /**
     * Master switch for userMagration; returning false makes it return before any cache or login
     * check.
     */
    public boolean enableUserMagration(){
        return true;
    }

    @Override
    public void onCreate() {
        // Stamped before super.onCreate so the start-to-privacy-dialog time reported in
        // sdkInitComplete covers the whole start-up.
        baseApplicationCreateTime = System.currentTimeMillis();
        super.onCreate();
        //init log
        QLog.init(this);
        // Must run before the notify at the end of onCreate; otherwise that immediate notify would
        // reach no listener and the deferred initialisation would never run.
        initPrivacyUpdateCallBack();
        QLog.debug(getClass().getSimpleName(), "onCreate()");

        //application can be referenced
        app = this;

        //init config
        LibBaseConfig.getInstance().init(this);

        //init ViewModel
        mAppExecutors = new AppExecutors();
        // The store must exist before the next line, because ViewModelProvider reads it through
        // getViewModelStore.
        mAppViewModelStore = new ViewModelStore();
        // getAppViewModelProvider uses this application as owner, so BaseViewModel is kept in
        // mAppViewModelStore and built by the AndroidViewModelFactory.
        mBaseViewModel = getAppViewModelProvider().get(BaseViewModel.class);

        //初始化多语言
        initMultiLanguage();

        //init http
        EasyHttp.init(this);

        // Registered early so AppLifecycleManager sees the first activity's states; the page
        // reporting inside still depends on isShowPrivacy.
        initActivityLifecycleCallBack();

        // CountSdk starts here in onCreate, before the privacy listener runs, unlike the SDKs set
        // up inside that listener.
        CountSdk.getInstance().init(this);

        //根据隐私政策弹框是否已经展示，初始化老版本用户缓存
        UserMigrationCache.getInstance().initMigration(LibBaseConfig.getInstance().isShowPrivacy());

        // observeForever keeps this observer for the whole process, so every true emission runs it
        // again. sdkInitComplete runs each time, while log flushing and market statistics are
        // limited by their own checks.
        getBaseViewModel().loadingState.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    // Records buffered in LibBaseConfig are replayed into QLog and then cleared,
                    // so a later emission does not repeat them. A non-empty buffer also sends an
                    // OpenSpCacheException to CrashReporter.
                    LinkedHashMap<String, String> logRecords = LibBaseConfig.getInstance().getLogRecords();
                    if (logRecords != null && logRecords.size() > 0) {
                        for (Map.Entry<String, String> entry : logRecords.entrySet()) {
                            QLog.debug(entry.getKey(), entry.getValue());
                        }
                        logRecords.clear();
                        CrashReporter.report(new OpenSpCacheException("开启sp缓存"));
                    }
                    sdkInitComplete();

                    // The persisted flag is cleared before MarketStatisticsHelper.init, so the
                    // init is attempted at most once even across restarts.
                    if(FirstUploadCache.getInstance().isFirstUpload()){
                        FirstUploadCache.getInstance().setFirstUpload(false);
                        MarketStatisticsHelper.init(app);
                    }
                }
            }
        });

        // When isShowPrivacy is false, the listener fires right here. Otherwise another caller
        // must notify PrivacyUpdateCallBackManager before any of the deferred setup happens.
        if (!LibBaseConfig.getInstance().isShowPrivacy()) {
            PrivacyUpdateCallBackManager.getInstance().notifyPrivacyUpdated();
        }
    }
    /**
     * Kept in a field so the anonymous listener can pass itself to removeListener on its first
     * call.
     */
    private PrivacyUpdateCallBackManager.PrivacyUpdateListener privacyUpdateListener;
    private void initPrivacyUpdateCallBack() {
        privacyUpdateListener = new PrivacyUpdateCallBackManager.PrivacyUpdateListener() {
            @Override
            public void onPrivacyUpdated() {
                // Unregisters itself before any of the setup below runs.
                if (null != privacyUpdateListener) {
                    PrivacyUpdateCallBackManager.getInstance().removeListener(privacyUpdateListener);
                }

                initBuglySdk();

                if(enableCheckUpdate()) {
                    //检查是否有新的版本
                    VersionCheckManager.checkUpdate(BaseApplication.this, new VersionCheckManager.Callback() {
                        @Override
                        public void onResult(boolean hasNewVersion) {
                            QLog.debug(TAG, "hasNewVersion : " + hasNewVersion);
                        }
                    });
                }

                // Started with 3000 and cancelled right after provider installation and initFaker,
                // so it only brackets those two steps.
                InitWatchdog.startWatchdog(3000);
                QLog.debug("privacyUpdateListener initBuglySdk");

                // Second half of the provider hook. attachBaseContext ran hookActivityThread under
                // the same isHookPrivider switch, and providers are installed only once this
                // listener fires.
                if(isHookPrivider()) {
                    // 安装ProviderInstaller
                    ProviderInstaller.installProviders(BaseApplication.this);
                }
                initFaker();

                InitWatchdog.cancel();

                SdkInitWatchdog.start(5000);
                QLog.debug("privacyUpdateListener initProvider");

                //初始化通用sdk
                QCommonSdk.getInstance().init(app, "122", ChannelUtils.getChannel(app));
                QCommonSdk.getInstance().setDebug(isDebug());
                QLog.debug("privacyUpdateListener QCommonSdk.getInstance().init");

                // Device data must be collected first. initHttp copies the network status, MAC and
                // IMEI from DeviceInfoCache into common headers, and checkAdvp reads battery and
                // sound state.
                DeviceInfoCache.getInstance().collectDeviceInfo();
                QLog.debug("privacyUpdateListener PrivacyDeviceInfoCache.getInstance().init()");

                // The base URL, interceptors, common headers and global error listener are
                // installed here, so requests sent earlier go out without them.
                initHttp();
                QLog.debug("privacyUpdateListener initHttp()");

                ThirdMarketSearchCache.getInstance().init(BaseApplication.this);
                QLog.debug("privacyUpdateListener ThirdMarketSearchCache()");

                TouchCalibration.getInstance().reportPendingAdReview();
                QLog.debug("privacyUpdateListener checkReadPrivacyPolicy()");

                checkAdvp();
                QLog.debug("privacyUpdateListener checkAdvp()");

                // Both branches end in loadOaid; with operationModelEnable the OAID fetch waits
                // for OperationModelManager's completion callback.
                if (operationModelEnable()) {
                    OperationModelManager.getInstance().loadOperationModel(() -> loadOaid());
                } else {
                    loadOaid();
                }
            }
        };
        PrivacyUpdateCallBackManager.getInstance().addListener(privacyUpdateListener);
    }

    /**
     * Either outcome of OaidHelper.getOaid leads to initCommonSdk, so common SDK setup never
     * depends on an OAID being available. On success the oaId common header is added first, so
     * requests after that carry it.
     */
    private void loadOaid(){
        QLog.debug(TAG, "loadOaid");
        OaidHelper.getOaid(this, new OaidHelper.OaidListener() {
            @Override
            public void onSuccess(String oaid) {
                // Header update and initCommonSdk are posted through MainThreadHelper so they run
                // on the main thread whatever thread delivers the callback.
                MainThreadHelper.runOnMainThread(() -> onOaidLoaded(oaid));
            }


            private void onOaidLoaded(String oaid) {
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.put("oaId", oaid);
                EasyHttp.getInstance().addCommonHeaders(httpHeaders);
                initCommonSdk();
            }

            @Override
            public void onError(Throwable throwable) {
                MainThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        initCommonSdk();
                    }
                });
            }
        });
    }

    /**
     * Adds the chargeFcNotDisturb code to AdManager's reported items only when all three
     * DeviceInfoCache readings hold together. Battery must be exactly 100, the device charging and
     * silent mode on; at 99 or while unplugged nothing is added.
     */
    private void checkAdvp() {
        if (DeviceInfoCache.getInstance().getBatteryLevel() == 100 && DeviceInfoCache.getInstance().isCharging()
        && DeviceInfoCache.getInstance().isSilentMode()) {
            AdManager.getInstance().addReportedItem(AdReviewManager.getInstance().getCode(AdReviewRule.chargeFcNotDisturb()));
        }
    }

    /**
     * sdk初始化完成
     */
    protected void sdkInitComplete() {
        // Called on every true loadingState emission, so the reports below can be sent more than
        // once per process.
        TouchCalibration.getInstance().reportSize();
        DeviceInfoCache.getInstance().reportInstallInfo();

        // Has its own catch, so a display failure does not stop the checks that follow.
        checkAndReportDisplays(this);

        // The remaining checks share one catch of Throwable, so a failure in one silently skips
        // all those after it.
        try {
            //app创建到隐私政策展示耗时
            if (baseApplicationCreateTime != 0 && PrivacyPolicyDialogFragment.lastShownTime != 0) {
                long dur = PrivacyPolicyDialogFragment.lastShownTime - baseApplicationCreateTime;
                QLog.debug(TAG, "AppCreateToPrivacyDur : " + dur);
                HashMap<String, Object> params = new HashMap<>();
                params.put("dur", String.valueOf(dur));
                DataReporter.report(this, "ct_p_fs1", params);

                DataReporter.report(this, "ct_pv_ag");
            }

            if(isShowTouchesEnabled(this)) {
                DataReporter.report(this, "pa_tt");
            }

            if(isVivoScreenRecord(this)) {
                DataReporter.report(this, "pa_vsr");
            }

            if(isDevelopmentSettingsEnabled(this)) {
                DataReporter.report(this, "pa_dev");
            }

            // The brand is lower-cased with a null fallback so the substring tests cannot throw
            // and match whatever the case of Build.BRAND.
            String brand = android.os.Build.BRAND == null ? "" : android.os.Build.BRAND.toLowerCase();
            if(brand.contains("vivo") || brand.contains("iqoo")) {
                // Read only for the debug log; it does not affect what is reported.
                String logStatus = SystemPropertyUtils.get("persist.sys.vivolog.state", "");
                QLog.debug(TAG, "logStatus : " + logStatus);

                // 读取当前帧率设置
                int screenRefresh = Settings.Global.getInt(getContentResolver(), "vivo_screen_refresh_rate_mode", -1);
                QLog.debug(TAG, "screenRefresh : " + screenRefresh);
                HashMap<String, Object> params = new HashMap<>();
                params.put("fps", "" + screenRefresh);
                DataReporter.report(this, "pa_v_fps", params);
            }

            // Reads a static flag of VersionCheckManager, which may be set by the update check
            // started in the privacy listener.
            if(VersionCheckManager.marketVersionUnknown) {
                DataReporter.report(this, "ct_e_ckver");
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * Any positive value counts as enabled; when the global setting is absent, the default 0 gives
     * false.
     */
    public static boolean isDevelopmentSettingsEnabled(Context context) {
        // 检测开发者选项是否启用
        int devSettingsEnabled = Settings.Global.getInt(
                context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                0
        );
        return devSettingsEnabled > 0;
    }

    /**
     * Only the exact value 1 counts here, unlike the greater-than-zero tests next to it. A missing
     * setting defaults to 0, and any error returns false.
     */
    boolean isShowTouchesEnabled(Context context) {
        try {
            int value = Settings.System.getInt(context.getContentResolver(), "show_touches", 0);
            QLog.debug(TAG, "isShowTouchesEnabled : " + value);
            return value == 1;  // 1表示开启
        } catch (Throwable e) {
            // 异常时默认未开启
            QLog.debug(TAG, "isShowTouchesEnabled error : " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Any positive value of this system setting counts; a missing setting and any exception both
     * give false.
     */
    private boolean isVivoScreenRecord(Context context) {
        try {
            int value = Settings.System.getInt(context.getContentResolver(),
                    "vivo_screen_record_switch_setting", 0);
            QLog.debug(TAG, "isVivoScreenRecord : " + value);
            return value > 0;
        } catch (Throwable e) {
            // 异常时默认未开启
            QLog.debug(TAG, "isVivoScreenRecord error : " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Logs every display and joins their names with ", " in list order. pa_dsp is sent only with
     * more than one display: displays A and B give names "A, B", while a single display is logged
     * but not reported.
     */
    public void checkAndReportDisplays(Context context) {
        try {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager == null) {
                QLog.warn("DisplayCheck", "DisplayManager is null");
                return;
            }

            Display[] allDisplays = displayManager.getDisplays();

            StringBuilder stringBuilder = new StringBuilder();
            for (Display display : allDisplays) {
                QLog.debug("DisplayCheck",
                        "Display ID: " + display.getDisplayId() + "\n" +
                                "Name: " + display.getName() + "\n" +
                                "Flags: " + display.getFlags() + "\n" +
                                "Width: " + display.getWidth() + ", Height: " + display.getHeight() + "\n" +
                                "--------------------------");
                // The separator goes before every name except the first, so the joined string has
                // no leading or trailing comma.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(display.getName());
            }

            if(allDisplays.length > 1) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("names", stringBuilder.toString());
                DataReporter.report(context, "pa_dsp", params);
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed so sdkInitComplete carries on with its other
            // reports.
            QLog.error("DisplayCheck", "检测Display异常 : " + e.getMessage());
        }
    }

    //初始化第三方sdk
    protected void initThirdSdk() {

    }

    /**
     * Empty hook called inside the InitWatchdog window of the privacy listener, after provider
     * installation.
     */
    protected void initFaker(){}

    /**
     * Empty hook; it is the first step the privacy listener runs, before the version check.
     */
    protected void initBuglySdk() {}


    /**
     * IAntiDebugCallback entry. initCommonSdk registers it with AntiDebug only when isDebug is
     * false, and here it only writes a log line.
     */
    @Override
    public void beInjectedDebug() {
        Log.d(TAG, "beInjectedDebug");
    }

    /**
     * The library listener logs each change and forwards it to the overridable onAppLocaleChange
     * or onSystemLocaleChange hook.
     */
    private void initMultiLanguage() {
        MultiLanguages.init(this);
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {
            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
                BaseApplication.this.onAppLocaleChange(oldLocale, newLocale);
            }

            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale +
                        "，是否跟随系统：" + MultiLanguages.isSystemLanguage());
                BaseApplication.this.onSystemLocaleChange(oldLocale, newLocale);
            }
        });

        // 如果当前没有使用中文，则使用英文
        if (MultiLanguages.isSystemLanguage()) {
            // Only while following the system language, a language other than Chinese or English
            // switches the app to English. A French system gives "fr", matching neither check, so
            // English is set; "zh" from either Chinese locale keeps following the system.
            final String lanuguage = MultiLanguages.getSystemLanguage().getLanguage();
            // 如果当前没有使用中文，则使用英文，目前中文包括 简体 繁体都是支持的
            final boolean isUseEnglish = !(Locale.CHINA.getLanguage().equals(lanuguage) ||
                    Locale.TAIWAN.getLanguage().equals(lanuguage) ||
                    Locale.ENGLISH.getLanguage().equals(lanuguage));
            if (isUseEnglish) {
                MultiLanguages.setAppLanguage(this, Locale.ENGLISH);
            }
        }
    }


    /**
     * Runs once from the privacy listener and configures the shared EasyHttp client: debug
     * logging, base URL, the appLanguage parameter interceptor, optional encryption, a network
     * interceptor, common headers and a global error listener.
     */
    private void initHttp() {
        EasyHttp.getInstance().debug("EasyHttp", isDebug());
        String baseUrl = getBaseUrl();
        EasyHttp.getInstance().setBaseUrl(baseUrl)
                .addInterceptor(new LocaleParamInterceptor());

        HttpHeaders httpHeaders = new HttpHeaders();
        // The company header is the developer_path string resource with every slash removed.
        httpHeaders.put("company", getString(R.string.developer_path).replace("/", ""));
        httpHeaders.put("networkStatus", DeviceInfoCache.getInstance().getDeviceInfo());
        httpHeaders.put("mac", DeviceInfoCache.getInstance().getMac());
        httpHeaders.put("imei", DeviceInfoCache.getInstance().getImei());
        // userId is null when nobody is logged in; userMagration replaces it later if the server
        // returns a different uid.
        httpHeaders.put("userId", UserInfoManager.getInstance().isLoggedIn() ? UserInfoManager.getInstance().getOpenid() : null);

        // isEncrypt() is the inverse of isDebug() unless overridden. The chosen mode is sent as
        // the isEncrypt header and decides whether the encryption interceptor is installed at all.
        if(isEncrypt()) {
            httpHeaders.put("isEncrypt", "1");
            // 添加拦截器，请求参数加密，响应内容解密
            EasyHttp.getInstance().addInterceptor((Interceptor.Chain chain) -> {
                Request request = chain.request();
                ParamEncryptor paramEncryptor = new ParamEncryptor();
                // A request whose own isEncrypt header is "0" skips both request encryption and
                // response decryption.
                if ("0".equals(request.header("isEncrypt"))) {
                    return chain.proceed(request);
                }
                // EncryptDoneTag marks a request this interceptor has already rewritten, so a
                // request that passes through again keeps its first encryption instead of being
                // encrypted twice.
                if ((request.tag(EncryptDoneTag.class) == null ? false : true) == false) {
                    if ("GET".equals(request.method())) {
                        // The URL is decoded, then only the text after the first ? is encrypted:
                        // path?x=1&y=2 becomes path? followed by the encrypted "x=1&y=2". A URL
                        // without ? is sent unchanged and untagged.
                        String url = URLDecoder.decode(request.url().toString(), "utf-8");
                        String[] arr = url.split("\\?", 2);
                        if (arr.length > 1) {
                            String query = arr[arr.length - 1];
                            String epQuery = paramEncryptor.encrypt(query);
                            String epUrl = arr[0] + "?" + epQuery;
                            request = request.newBuilder().tag(EncryptDoneTag.class, new EncryptDoneTag()).url(epUrl).build();
                        }
                    } else if ("POST".equals(request.method())) {
                        RequestBody body = request.body();
                        // Only bodies whose media subtype is exactly json are encrypted. Form or
                        // multipart bodies pass unchanged, and an empty JSON body is left as is
                        // and untagged.
                        if (body != null && body.contentType() != null) {
                            MediaType mediaType = body.contentType();
                            if (mediaType != null && "json".equals(mediaType.subtype())) {
                                Buffer requestBuffer = new Buffer();
                                // The body is copied into an Okio Buffer to read its text, then
                                // replaced by the encrypted string under the same content type.
                                body.writeTo(requestBuffer);
                                String oriParams = requestBuffer.readUtf8();
                                if (!TextUtils.isEmpty(oriParams)) {
                                    String epParams = paramEncryptor.encrypt(oriParams);
                                    RequestBody newBody = RequestBody.create(body.contentType(), epParams);
                                    request = request.newBuilder().tag(EncryptDoneTag.class, new EncryptDoneTag()).post(newBody).build();
                                }
                            }
                        }
                    }
                } else {
                    QLog.debug("NetworkInterceptor", "请求已经加密过，本次跳过请求加密");
                }

                // Every response with a body goes through decryption whenever this interceptor did
                // not bypass, including requests that were left unencrypted above.
                Response response = chain.proceed(request);
                ResponseBody body = response.body();
                if (body == null) {
                    return response;
                }

                // body.string() consumes the original stream, so a new body is always built; it is
                // labelled text/plain whatever type the server sent.
                String content = body.string();
                ResponseBody newBody;
                try {
                    String decryptResult = paramEncryptor.decrypt(content);
                    newBody = ResponseBody.create(MediaType.parse("text/plain"), decryptResult);
                } catch (Exception e) {
                    QLog.debug("解密失败 : " + content);
                    newBody = ResponseBody.create(MediaType.parse("text/plain"), content);
                }
                return response.newBuilder().body(newBody).build();
            });
        } else {
            httpHeaders.put("isEncrypt", "0");
        }

        //上报包含多个?的GET请求url
        EasyHttp.getInstance().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                if ("GET".equals(request.method())) {
                    String url = URLDecoder.decode(request.url().toString(), "utf-8");
                    String[] arr = url.split("\\?");
                    // Reports but never blocks GET requests whose decoded URL holds more than one
                    // ?. path?a=1?b=2 splits into three parts and triggers pa_caurl, while
                    // path?a=1 splits into two and does not.
                    if (arr.length > 2) {
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("url", url);
                            DataReporter.report(BaseApplication.getApp(), "pa_caurl", map);
                        } catch (Throwable e) {

                        }
                    }
                }
                return chain.proceed(request);
            }
        });
        EasyHttp.getInstance().addCommonHeaders(httpHeaders);
        EasyHttp.getInstance().setOnGlobalExceptionListener(new EasyHttp.ExceptionListener() {
            @Override
            public void exception(ApiException apiException) {
                if(null != apiException) {
                    // Error code 618 from any request starts userMagration, which returns early
                    // unless migration is enabled, still needed, the user is logged in and no
                    // request is running. Code 617 is only logged.
                    if (apiException.getCode() == 618) {
                        QLog.debug(TAG, "老用户升级没走登录 : " + apiException.getMessage());
                        userMagration();
                    } else if (apiException.getCode() == 617) {
                        QLog.debug(TAG, "用户退出登录");
                    }
                }
            }
        });
    }

    /**
     * Logs an existing user in again through /api/v1/user/login using the profile stored in
     * UserInfoManager, then overwrites that profile with the server's answer.
     */
    public void userMagration() {
        if(!enableUserMagration()) {
            QLog.debug(TAG, "userMagration = false");
            return;
        }

        if (!UserMigrationCache.getInstance().shouldMigrate()) {
            return;
        }
        if(!UserInfoManager.getInstance().isLoggedIn()) {
            QLog.debug(TAG, "用户未登录");
            return;
        }

        // Checked after the persisted conditions. The flag is volatile so a reset made in a
        // network callback is seen by the next caller.
        if (isMigrating) {
            QLog.debug(TAG, "userMigration already in progress, skip");
            return;
        }

        isMigrating = true;
        QLog.debug(TAG, "userMagration");

        // The stored login type is compared with two login_type string resources; any other value
        // leaves platform as an empty string.
        String loginType = "";
        if(getResources().getString(com.pridelor.libbase.login.R.string.login_type_qq).equals(UserInfoManager.getInstance().getLoginType())) {
            loginType = "qq";
        } else if(getResources().getString(com.pridelor.libbase.login.R.string.login_type_wx).equals(UserInfoManager.getInstance().getLoginType())) {
            loginType = "wx";
        }

        // A null unionid becomes "" so the identifier rule below falls back to openId instead of
        // sending null.
        String unionid = UserInfoManager.getInstance().getUnionid() == null ? "" : UserInfoManager.getInstance().getUnionid();
        LoginParams loginParams = LoginParams.open(
                UserInfoManager.getInstance().getOpenid(),
                unionid,
                UserInfoManager.getInstance().getIconUrl(),
                UserInfoManager.getInstance().getUserName(),
                loginType);

        QLog.debug(TAG, "userMagration : " + loginParams.toString());
        PostRequest postRequest = EasyHttp.post("/api/v1/user/login");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openId", loginParams.getOpenId());
            // identifier is the unionId when present, otherwise the openId: with unionid "" and
            // openid "abc" it is "abc".
            jsonObject.put("identifier", !TextUtils.isEmpty(loginParams.getUnionId()) ? loginParams.getUnionId() : loginParams.getOpenId());
            jsonObject.put("nickname", loginParams.getNickname());
            jsonObject.put("avatar", loginParams.getAvatarUrl());
            jsonObject.put("platform", loginParams.getThirdPlatform());
            jsonObject.put("identityType", "third_party");
        } catch (JSONException e) {
            QLog.debug(TAG, "loginParams to json error");
            e.printStackTrace();
        }
        // The trailing {} makes an anonymous CallBackProxy subclass, so the generic types
        // QApiResult<LoginEntity> and LoginEntity stay available at runtime for parsing the reply.
        postRequest.upJson(jsonObject.toString())
                .execute(new CallBackProxy<QApiResult<LoginEntity>, LoginEntity>(new SimpleCallBack<LoginEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        QLog.debug(TAG, "userMagration error : " + e.getMessage());
                        // Only this error path resets isMigrating, letting a later 618 error or
                        // initCommonSdk try again.
                        isMigrating = false;
                    }

                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        QLog.debug(TAG, "userMagration onSuccess : " + loginEntity.toString());
                        //用户id
                        String oldUid = UserInfoManager.getInstance().getOpenid();
                        String uid = loginEntity.getUid();
                        // userId is replaced only when both ids are non-empty and differ. Old "a1"
                        // and new "b2" set the header to "b2"; equal ids keep it as it is.
                        if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(oldUid) && !oldUid.equals(uid)) {
                            QLog.debug(TAG, "用户系统升级 id不一致 : " + oldUid);
                            try {
                                HttpHeaders httpHeaders = new HttpHeaders();
                                httpHeaders.put("userId", uid);
                                EasyHttp.getInstance().addCommonHeaders(httpHeaders);
                            } catch (Throwable e) {
                                QLog.debug(TAG, "重新设置请求头userid error : " + e.getMessage());
                            }
                        }

                        //用户数据存储
                        UserInfoManager userInfoManager = UserInfoManager.getInstance();
                        userInfoManager.setLogin(true);
                        userInfoManager.setIconUrl(loginEntity.getAvatar());
                        userInfoManager.setUserName(loginEntity.getNickName());
                        // The server uid replaces the stored openid, which initHttp reads for the
                        // userId header on later starts.
                        userInfoManager.setOpenid(loginEntity.getUid());

                        //第三方登录信息，如qq，微信
                        userInfoManager.setThirdUserName(loginEntity.getThirdPartyNickname());
                        userInfoManager.setThirdUserAvatar(loginEntity.getThirdPartyAvatar());
                        userInfoManager.setThirdLoginType(loginEntity.getThirdPartyType());


                        //是否会员
                        userInfoManager.setVip(loginEntity.isMember());
                        VipInfoManager.getInstance().setVip(loginEntity.isMember());
                        // 用户登录成功后，立即刷新会员信息
                        VipInfoManager.getInstance().fetchVipInfo(new SimpleCallBack<VipInfoEntity>() {
                            @Override
                            public void onError(ApiException e) {
                                QLog.debug(TAG, "userMagration refreshVipInfo onError ");
                                UserMigrationCache.getInstance().setMigrationComplete(true);
                            }

                            @Override
                            public void onSuccess(VipInfoEntity vipInfoEntity) {
                                QLog.debug(TAG, "userMagration refreshVipInfo onSuccess ");
                                UserMigrationCache.getInstance().setMigrationComplete(true);
                            }
                        });

                        try {
                            // Read back from the request JSON, so it is "third_party" unless
                            // building that JSON failed earlier; a missing key throws and is only
                            // printed.
                            userInfoManager.setIdentityType(jsonObject.getString("identityType"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }) {});
    }

    /**
     * Uses the backend.url system property when set, otherwise BaseConstants.DEFAULT_API_URL;
     * subclasses may override it.
     */
    public String getBaseUrl() {
        return System.getProperty("backend.url", BaseConstants.DEFAULT_API_URL);
    }

    public void addHttpLanguageCommonParams(String language) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("appLanguage", language);

    }

    /**
     * Defaults to false, which also enables encryption through isEncrypt and the anti-debug
     * callback in initCommonSdk.
     */
    public boolean isDebug() {
        return false;
    }


    /**
     * Adds appLanguage to every request's parameters. It is the app-chosen language when not
     * following the system, else the system language: an app set to English sends "en".
     */
    private static class LocaleParamInterceptor extends ParamsInterceptor<LocaleParamInterceptor> {
        @Override
        public TreeMap<String, String> processParams(TreeMap<String, String> treeMap) {
            treeMap.put("appLanguage", !MultiLanguages.isSystemLanguage() ? MultiLanguages.getAppLanguage().getLanguage() : MultiLanguages.getSystemLanguage().getLanguage());
            return treeMap;
        }
    }

    public boolean isEncrypt() {
        // 非调试版开启接口加密
        return !isDebug();
    }



    /**
     * Reached from both OAID outcomes, always on the main thread.
     */
    protected void initCommonSdk() {
        QLog.debug(TAG, "initCommonSdk");
        // Migration is also attempted here, not only after error 618; userMagration applies its
        // own guards again.
        if (UserMigrationCache.getInstance().shouldMigrate()) {
            userMagration();
        }

        // 设置反调试回调
        if(!isDebug()) {
            AntiDebug.setAntiDebugCallback(this);
        }

        // app前后台切换回调
        AppLifecycleManager.getInstance().setAppStateListener(new AppLifecycleManager.AppStateListener() {
            @Override
            public void onAppStateChanged(boolean isForeground) {
                if (isForeground) {
                    Log.i(TAG,  "onForeground");
                    onForeground();
                } else {
                    Log.i(TAG,  "onBackground");
                    onBackground();
                }
            }

        });

        // Runs last, after migration, anti-debug and foreground tracking are set up.
        PrivacyUpdateController.getInstance().checkUpdate(this);
    }

    //公共callback

    protected void onForeground() {

    }

    protected void onBackground() {

    }

    public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {

    }

    public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {

    }



    /**
     * Null until onCreate assigns it, so callers that run before onCreate get null.
     */
    public static Application getApp() {
        return app;
    }

    public String getAppChannel() {
        return ChannelUtils.getChannel(this);
    }

    /**
     * Null before onCreate creates it through the app ViewModelProvider.
     */
    public BaseViewModel getBaseViewModel() {
        return mBaseViewModel;
    }

    @CallSuper
    @Override
    public void onTerminate() {
        super.onTerminate();
        QLog.debug(getClass().getSimpleName(), "onTerminate()");
    }

    @CallSuper
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        QLog.debug(getClass().getSimpleName(), "onTerminate()");
    }

    /**
     * Runs before onCreate. The ActivityThread hook must come before super.attachBaseContext and
     * pairs with installProviders in the privacy listener, and a failure is printed so start-up
     * continues. MultiLanguages.attach wraps the base context so resources follow the chosen
     * language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        try {
            if(isHookPrivider()) {
                // 先执行前置Hook
                ProviderInstaller.hookActivityThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.attachBaseContext(MultiLanguages.attach(base));
        fixOppoTimeout();
        QLog.debug(TAG, "attachBaseContext");
    }

    /**
     * Default true; this one switch controls both the early ActivityThread hook and the later
     * provider installation.
     */
    public boolean isHookPrivider() {
        return true;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        QLog.debug(TAG, "onTrimMemory");
    }

    /**
     * An app-chosen language is applied again after each configuration change; when following the
     * system language nothing is reapplied.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QLog.debug(TAG, "onConfigurationChanged()");

        //不跟随系统语种时，重新应用app语种
        if (!MultiLanguages.isSystemLanguage()) {
            MultiLanguages.setAppLanguage(this, MultiLanguages.getAppLanguage());
        }
    }

    @Override
    public Object getSystemService(String name) {
        // Every system-service lookup goes through ktGetSystemService, so a subclass can change
        // lookups by overriding that method.
        return ktGetSystemService(name);
    }

    protected Object javaGetSystemService(String name) {
        return super.getSystemService(name);
    }

    protected Object ktGetSystemService(String name) {
        return super.getSystemService(name);
    }


    /**
     * Activity生命周期回调
     */
    private void initActivityLifecycleCallBack() {
        // Every callback forwards the activity state to AppLifecycleManager. Page reporting on
        // resume and pause runs only when isShowPrivacy is false, and start and end of page are
        // reported here only for activities not extending BaseActivity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                AppLifecycleManager.getInstance().onActivityStateChanged(activity, ActivityState.CREATED);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                AppLifecycleManager.getInstance().onActivityStateChanged(activity, ActivityState.STARTED);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                AppLifecycleManager.getInstance().onActivityStateChanged(activity, ActivityState.RESUMED);
                if (!LibBaseConfig.getInstance().isShowPrivacy()) {
                    boolean isNotBase = !(activity instanceof BaseActivity);
                    if (isNotBase) {
                        DataReporter.startPage(activity, activity.getClass().getSimpleName());
                    }
                    DataReporter.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                AppLifecycleManager.getInstance().onActivityStateChanged(activity, ActivityState.PAUSED);
                if (!LibBaseConfig.getInstance().isShowPrivacy()) {
                    boolean isNotBase = !(activity instanceof BaseActivity);
                    if (isNotBase) {
                        DataReporter.endPage(activity, activity.getClass().getSimpleName());
                    }
                    DataReporter.onPause(activity);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                AppLifecycleManager.getInstance().onActivityStateChanged(activity, ActivityState.STOPPED);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                AppLifecycleManager.getInstance().onActivityStateChanged(activity, ActivityState.DESTROYED);
            }
        });
    }

    /*****
     * OPPO R9 修复 FinalizerWatchdogDaemon 线程超过时间会被杀掉问题
     *****/
    private void fixOppoTimeout() {
        // Acts only on device models containing one of the three listed strings and only below
        // Android P. It clears the FinalizerWatchdogDaemon instance's thread field by reflection;
        // every failure is printed and ignored.
        String model = android.os.Build.MODEL;
        QLog.debug(TAG, model);
        if (!TextUtils.isEmpty(model) && (model.contains("OPPO R9")
                || model.contains("OPPO A57")
                || model.contains("OPPO A37"))) {

            // The log marks this as unsupported from Android P, so the method returns before any
            // reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                QLog.warn(TAG, "stopWatchDog, do not support after Android P, just return");
                return;
            }

            try {
                Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

                Field field = clazz.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                Object instance = field.get(null);

                try {
                    // Nulling the thread field is tried first; calling stop() is the fallback only
                    // if that throws.
                    Field thread = clazz.getSuperclass().getDeclaredField("thread");
                    thread.setAccessible(true);
                    thread.set(instance, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                    try {
                        Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
                        stop.setAccessible(true);
                        stop.invoke(instance);
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // ------- App 容器的 ViewModelProvider  -------

    protected ViewModelProvider getAppViewModelProvider() {
        // The application context is the owner, so every caller shares mAppViewModelStore and the
        // same view model instances.
        return new ViewModelProvider(((BaseApplication) getApplicationContext()),
                getAppFactory(this));
    }

    private ViewModelProvider.Factory getAppFactory(Application application) {

        // The factory is created on first use and reused afterwards.
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }

        return mFactory;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }

    public AppExecutors getAppExecutors() {
        return mAppExecutors;
    }

    /**
     * Delegates to AppLifecycleManager, whose state comes from the activity callbacks registered
     * in onCreate.
     */
    public boolean isForeground() {
        return AppLifecycleManager.getInstance().isForeground();
    }
}
