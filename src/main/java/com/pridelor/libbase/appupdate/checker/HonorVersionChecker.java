/*
 * Looks up an app's published version code on the store's open API in three authenticated steps.
 * fetchAccessToken exchanges the client credentials for a bearer token, queryAppIdByPackage maps
 * the package name to app ids, and queryAppDetail loads the detail of the first id, from which
 * parseVersionCode reads releaseInfo.versionCode. getLatestVersionCode runs the steps in that
 * order and stops when one yields nothing. It returns -1 on any failure, because it catches every
 * Throwable, including the IOExceptions the helpers let through.
 */
package com.pridelor.libbase.appupdate.checker;

import android.text.TextUtils;

import com.pridelor.libbase.appupdate.entity.CredentialConfig;
import com.pridelor.libbase.appupdate.utils.HttpUtils;
import com.pridelor.libbase.qlog.QLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HonorVersionChecker {
    private static final String TAG = "HonorVersionChecker";
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";

    private static final String TOKEN_URL = "https://iam.developer.honor.com/auth/token";
    private static final String APP_ID_URL = "https://appmarket-openapi-drcn.cloud.honor.com/openapi/v1/publish/get-app-id?pkgName=%s";
    private static final String APP_DETAIL_URL = "https://appmarket-openapi-drcn.cloud.honor.com/openapi/v1/publish/get-app-detail?appId=%s";

    /**
     * 获取线上版本号
     *
     * @param packageName 包名
     * @return 版本号，失败返回 -1
     */
    public static int getLatestVersionCode(String packageName, CredentialConfig credentialConfig) {
        int versionCode = -1;
        try {
            // A null credentialConfig or a network failure throws here and is caught below,
            // leaving -1.
            String accessToken = fetchAccessToken(credentialConfig.getAccess_key(), credentialConfig.getAccess_secret());
            if (!TextUtils.isEmpty(accessToken)) {
                JSONArray appIds = queryAppIdByPackage(packageName, accessToken);
                if (appIds != null) {
                    // Only the first app id is used. An empty array makes getJSONObject(0) throw,
                    // which also ends in -1.
                    String appId = appIds.getJSONObject(0).getString("appId");
                    JSONObject appDetail = queryAppDetail(appId, accessToken);
                    if (appDetail != null) {
                        versionCode = parseVersionCode(appDetail);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static int parseVersionCode(JSONObject appInfo) {
        // A missing releaseInfo or versionCode yields -1 through the opt accessors rather than an
        // exception. For example, {"releaseInfo":{"versionCode":42}} gives 42, and
        // {"releaseInfo":{}} gives -1.
        if (appInfo == null) return -1;

        JSONObject releaseInfo = appInfo.optJSONObject("releaseInfo");
        return releaseInfo != null ? releaseInfo.optInt("versionCode", -1) : -1;
    }

    public static JSONObject queryAppDetail(String appid, String accessToken) throws IOException {
        String url = String.format(APP_DETAIL_URL, appid);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", HonorVersionChecker.CONTENT_TYPE_JSON);
        headers.put("Authorization", "Bearer " + accessToken);

        String response = HttpUtils.get(url, headers);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject root = new JSONObject(response);
                QLog.debug(TAG, "queryAppInfoByAppId : response : " + response);
                // Only a response code of 0 returns the data object. A non-zero code is logged
                // with its msg. A missing code or data key throws JSONException, which is logged.
                // Both cases return null.
                if (root.getInt("code") == 0) {
                    return root.getJSONObject("data");
                } else {
                    QLog.error(TAG, "queryAppInfoByAppId failed: " + root.optString("msg"));
                }
            } catch (JSONException e) {
                QLog.error(TAG, "queryAppInfoByAppId JSON parse error", e);
            }
        } else {
            QLog.error(TAG, "queryAppInfoByAppId no response");
        }
        return null;
    }

    public static String fetchAccessToken(String clientId, String clientSecret) throws IOException {
        Map<String, Object> params = new HashMap<>();
        params.put("grant_type", GRANT_TYPE_CLIENT_CREDENTIALS);
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        // The credentials go in a form-encoded body that matches the Content-Type header set
        // above.
        String response = HttpUtils.postForm(TOKEN_URL, params, headers);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // A response without access_token throws JSONException, which is caught, so null
                // is returned. An IOException from the post is not caught here and reaches the
                // caller.
                return json.getString("access_token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            QLog.debug(TAG, "getAccessToken error");
        }
        return null;
    }

    /**
     * 根据包名获取 appId
     *
     * @param pkgName     包名
     * @param accessToken Bearer token
     * @return appId 数组
     * @throws IOException 网络异常
     */
    public static JSONArray queryAppIdByPackage(String pkgName, String accessToken) throws IOException {
        String reqUrl = String.format(APP_ID_URL, pkgName);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", HonorVersionChecker.CONTENT_TYPE_JSON);
        headers.put("Authorization", "Bearer " + accessToken);
        String response = HttpUtils.get(reqUrl, headers);

        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // Same envelope rule as queryAppDetail: code 0 returns the data array, and
                // anything else returns null.
                if (json.getInt("code") == 0) {
                    return json.getJSONArray("data");
                } else {
                    QLog.error(TAG, "getAppIdByPackageName failed: " + json.optString("msg"));
                }
            } catch (JSONException e) {
                QLog.error(TAG, "getAppIdByPackageName JSON parse error", e);
            }
        } else {
            QLog.error(TAG, "getAppIdByPackageName no response");
        }
        return null;
    }

}
