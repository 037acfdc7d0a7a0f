/*
 * Decides on a background thread whether the app store for the device's brand lists a newer
 * version code than the installed app. checkUpdate queues runUpdateCheck on a single-thread
 * executor. runUpdateCheck checks connectivity and picks a credential from the assets JSON loaded
 * by loadCredentials, keyed first by the developer_path string resource and then by the lowercased
 * brand. It then calls the matching brand checker and compares that result with the installed
 * version code. A newer market code is stored in MMKV through saveMarketVersion, where
 * getSavedMarketVersion can read it later, and the outcome is passed to the Callback on the
 * executor thread.
 */
package com.pridelor.libbase.appupdate.checker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridelor.libbase.R;
import com.pridelor.libbase.appupdate.entity.CredentialConfig;
import com.pridelor.libbase.qlog.QLog;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VersionCheckManager {
    private static final String TAG = "VersionCheckManager";

    /**
     * 单线程线程池—用检测市场版本
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * MMKV key shared by saveMarketVersion and getSavedMarketVersion.
     */
    private static String versionCodeKey = "release_version_code";
    /**
     * 市场版本获取失败（市场版本号为 -1）时为 true
     */
    public static boolean marketVersionUnknown = false;

    //回调接口，用于将异步结果返回
    public interface Callback {
        /**
         * Receives true only when a strictly higher market version code was found.
         */
        void onResult(boolean result);
    }

    /**
     * 检测更新
     */
    public static void checkUpdate(Context context, Callback callback) {
        // Checks run one at a time in submission order, and the callback is invoked on that worker
        // thread rather than the caller's, so code inside it that touches views has to switch to
        // the main thread itself.
        executor.execute(() -> runUpdateCheck(callback,context));
    }

    private static void runUpdateCheck(Callback finalCallback,Context context) {
        QLog.debug(TAG, "checkUpdate start");
        if(finalCallback == null){
            QLog.debug(TAG, "callback = null");
            return;
        }

        // isNetworkAvailable catches any throwable, so a null context also ends here with false,
        // before the explicit null check below is reached.
        if (!isNetworkAvailable(context)) {
            QLog.debug(TAG, "checkUpdate = 没网");
            finalCallback.onResult(false);
            return;
        }
        if(context == null){
            QLog.debug(TAG, "context = null");
            finalCallback.onResult(false);
            return;
        }
        // Lowercasing makes the switch and the config lookup case-insensitive, e.g. "HUAWEI"
        // becomes "huawei"; a null brand becomes an empty string and later falls to the default
        // branch.
        String brand;
        if (Build.BRAND != null) {
            brand = Build.BRAND.toLowerCase();
        } else {
            brand = "";
        }
        QLog.debug(TAG, "brand : " + brand);
        // The outer key is the developer_path resource and the inner key is the lowercased brand;
        // the result is null when the asset is missing or cannot be parsed.
        Map<String, Map<String, CredentialConfig>> credentials = loadCredentials(context);
        String developerPath = context.getResources().getString(R.string.developer_path);
        if (TextUtils.isEmpty(developerPath)) {
            QLog.debug(TAG, "developer = null");
            finalCallback.onResult(false);
            return;
        }
        if (credentials == null) {
            return;
        }
        Map<String, CredentialConfig> configMap = credentials.get(developerPath);
        if (configMap == null) {
            return;
        }
        // Null when the config has no entry for this brand.
        CredentialConfig credential = configMap.get(brand);
        /**
         * OppoChecker 和 OneplusChecker 都是用的OppoVersionChecker
         * 但是需要单开一个凭证，所以OppoChecker 和 OneplusChecker都需要单独凭证
         */
        if ("oppo".equals(brand) || "oneplus".equals(brand)) {
            String secret = context.getResources().getString(R.string.oppo_checkversion_access_secret);
            String access_key = context.getResources().getString(R.string.oppo_checkversion_access_key);
            // When both oppo resource strings are non-empty, they replace any config-file
            // credential with one holding only the secret and key; otherwise the config entry for
            // the brand, if any, is kept.
            if (TextUtils.isEmpty(secret) || TextUtils.isEmpty(access_key)) {
            } else {
                credential = new CredentialConfig();
                credential.setAccess_secret(secret);
                credential.setAccess_key(access_key);
            }
        }
        if (credential == null) {
            QLog.debug(TAG, "credential = null");
            finalCallback.onResult(false);
            return;
        }
        int marketVersionCode;
        // Any brand not listed, including an empty one, goes to the Vivo checker; the Vivo and
        // Xiaomi checkers return -1 when their query fails.
        switch (brand) {
            case "huawei":
                marketVersionCode = HuaweiVersionChecker.getLatestVersionCode(context.getPackageName(), credential);
                break;
            case "honor":
                marketVersionCode = HonorVersionChecker.getLatestVersionCode(context.getPackageName(), credential);
                break;
            case "oneplus":
            case "oppo":
                marketVersionCode = OppoVersionChecker.getLatestVersionCode(context.getPackageName(), credential);
                break;
            case "xiaomi":
            case "redmi":
                marketVersionCode = XiaoMiVersionChecker.getVersionCode(context, context.getPackageName(), credential);
                break;
            default:
                marketVersionCode = VivoUpdateChecker.getVersionCodeFromMarket(context.getPackageName(), credential);
                break;
        }
        int appVersionCode = com.pridelor.libbase.utils.AppUtils.getVersionCode(context);
        QLog.debug(TAG, "marketVersionCode : " + marketVersionCode);
        QLog.debug(TAG, "appVersionCode : " + appVersionCode);
        QLog.debug(TAG, "checkUpdate end");

        // Set when the chosen checker reports -1, meaning the market version could not be
        // determined.
        if(marketVersionCode == -1){
            marketVersionUnknown = true;
        }
        // Strict comparison: installed 12 and market 15 saves 15 and reports true, while equal
        // codes or a market value of -1 report false.
        if (appVersionCode < marketVersionCode) {
            saveMarketVersion(marketVersionCode);
            finalCallback.onResult(true);
        } else {
            finalCallback.onResult(false);
        }
    }


    /**
     * Overwrites the previously stored value; runUpdateCheck stores a code only when it exceeds
     * the installed one.
     */
    public static void saveMarketVersion(int versionCode) {
        MMKV.defaultMMKV().encode(versionCodeKey, versionCode);
    }

    /**
     * Returns -1 when no market version has been stored yet.
     */
    public static int getSavedMarketVersion() {
        return MMKV.defaultMMKV().decodeInt(versionCodeKey, -1);
    }


    /**
     * Parses assets/VersionCheck/config.json with Gson into a map from developer path to brand to
     * CredentialConfig; any failure, such as a missing file or malformed JSON, is printed and
     * yields null.
     */
    public static Map<String, Map<String, CredentialConfig>> loadCredentials(Context context) {
        try {
            InputStream is = context.getAssets().open("VersionCheck/config.json");
            InputStreamReader reader = new InputStreamReader(is);
            Type type = new TypeToken<Map<String, Map<String, CredentialConfig>>>() {}.getType();
            return new Gson().fromJson(reader, type);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return null;

    }

    /**
     * 是否有网
     * @param context 上下文
     * @return true为有网，false为没网
     */
    public static boolean isNetworkAvailable(Context context) {
        // Any throwable, including one caused by a null context, results in false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false; // 获取服务失败，返回 false
            }

            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false; // 没有活跃网络
            }
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities == null) {
                return false; // 获取网络能力失败
            }
            // Both an internet capability and system validation are required, so a connected
            // network that has not passed validation still counts as offline.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }catch (Throwable ignored){}
        return false;
    }



}
