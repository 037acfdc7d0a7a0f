/*
 * Holds base URLs, feature keys and company path names, and builds agreement and privacy page URLs
 * that carry app-identifying query parameters. Host choice depends on isEnglishChannel, which
 * reads the channel from BaseApplication, so these interface constants are fixed when the
 * interface is first initialised and need the application instance to exist by then. Each
 * is...Developer check compares the developer_path string resource with one of the path constants.
 */
package com.pridelor.libbase;

import com.hjq.language.MultiLanguages;

import android.content.Context;

import com.pridelor.libbase.qlog.QLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public interface BaseConstants {

    String WEB_BASE_URL = "https://www.appdomain.example/";

    String AGREEMENT_BASE_URL = "https://agree.appdomain.example/";

    String API_BASE_URL = "https://enapi.appdomain.example/";



    String FACE_FUSION_FUNCTION = "facefusion";

    String LOGIN_FUNCTION = "login";

    String ADD_GROUP_FUNCTION = "addGroup";



    String QNET_DEVELOPER_PATH = "/qnet";

    String MENGTUAPP_DEVELOPER_PATH = "/mengtuapp";

    String WIND_DEVELOPER_PATH = "/wind";

    String MABU_DEVELOPER_PATH = "/mabu";

    String YANM_DEVELOPER_PATH = "/yanm";

    String FINGERPIXEL_DEVELOPER_PATH = "/fingerpixel";

    /**
     * API 地址
     */
    String DEFAULT_API_URL = isEnglishChannel() ? API_BASE_URL : WEB_BASE_URL;


    String LOCALIZED_AGREEMENT_HOST = isEnglishChannel() ? API_BASE_URL : AGREEMENT_BASE_URL;

    String USER_AGREEMENT_URL = LOCALIZED_AGREEMENT_HOST + "user/agreement/i18n";

    String SECRET_URL = LOCALIZED_AGREEMENT_HOST + "secret/i18n";

    String DEVELOPER_URL = LOCALIZED_AGREEMENT_HOST + "developer/i18n";


    /**
     * Matches "en_" anywhere in the channel name, not only as a prefix, so a channel such as
     * "store_en_1" also counts as English.
     */
    static boolean isEnglishChannel() {
        return ((BaseApplication) BaseApplication.getApp()).getAppChannel().contains("en_");
    }

    static boolean isQnetDeveloper(Context context) {
        return QNET_DEVELOPER_PATH.equals(context.getString(R.string.developer_path));
    }

    static boolean isMabuDeveloper(Context context) {
        return MABU_DEVELOPER_PATH.equals(context.getString(R.string.developer_path));
    }

    static boolean isWindDeveloper(Context context) {
        return WIND_DEVELOPER_PATH.equals(context.getString(R.string.developer_path));
    }

    static boolean isYanmDeveloper(Context context) {
        return YANM_DEVELOPER_PATH.equals(context.getString(R.string.developer_path));
    }

    static boolean isFingerpixelDeveloper(Context context) {
        return FINGERPIXEL_DEVELOPER_PATH.equals(context.getString(R.string.developer_path));
    }

    static boolean isMengtuappDeveloper(Context context) {
        return MENGTUAPP_DEVELOPER_PATH.equals(context.getString(R.string.developer_path));
    }

    static String getSecretUrl(Context context) {
        return getUrl(context, SECRET_URL);
    }

    static String getDeveloperUrl(Context context) {
        return getUrl(context, USER_AGREEMENT_URL);
    }

    static String getUrl(Context context, String url) {
        String site = url.startsWith("http") || url.startsWith("https") ? url : "https://" + url;
        Map<String, String> params = new HashMap<>();
        // The company value is developer_path with every slash removed, for example "/qnet"
        // becomes "qnet".
        params.put("company", context.getString(R.string.developer_path).replace("/", ""));
        params.put("packageName", context.getPackageName());
        params.put("appName", context.getString(R.string.app_name));
        // Casts the application context, so the app's Application class must be a BaseApplication
        // or this throws ClassCastException.
        params.put("appChannel", ((BaseApplication) context.getApplicationContext()).getAppChannel());
        params.put("appLanguage", getLanguageCode());
        String result = com.zhouyou.http.utils.HttpUtil.createUrlFromParams(site, params);
        QLog.debug("BaseConstants", "getUrl:" + result);
        return result;
    }

    static String getLanguageCode() {
        String languageCode = "zh";
        // Uses the app-chosen locale unless the app follows the system language; any exception
        // from the language library leaves the default "zh".
        try {
            Locale locale = !MultiLanguages.isSystemLanguage() ? MultiLanguages.getAppLanguage() : MultiLanguages.getSystemLanguage();
            languageCode = locale.getLanguage();
        } catch (Throwable ignored) {

        }
        return languageCode;
    }

}
