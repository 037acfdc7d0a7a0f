/*
 * Fetches an app's published version code from the store's connect API. requestAccessToken posts
 * the client credentials as JSON for a token, queryAppIds maps the package name to app ids,
 * queryAppInfo fetches the raw app-info JSON for the first id, and parseVersionCode reads
 * appInfo.versionCode. Each helper catches its own errors and returns null, and
 * getLatestVersionCode returns -1 when any step yields nothing. The client id is sent in the token
 * request and again as a header on each later call.
 */
package com.pridelor.libbase.appupdate.checker;

import android.text.TextUtils;

import com.pridelor.libbase.appupdate.entity.CredentialConfig;
import com.pridelor.libbase.appupdate.utils.HttpUtils;
import com.pridelor.libbase.qlog.QLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuaweiVersionChecker {
    private static final String TAG = "HuaweiVersionChecker";
    private static final String BASE_URL = "https://connect-api.cloud.huawei.com/api";

    public static String requestAccessToken(String tokenUrl, String clientId, String clientSecret) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("client_id", clientId);
            params.put("client_secret", clientSecret);
            params.put("grant_type", "client_credentials");

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=UTF-8");
            String response = HttpUtils.postJson(tokenUrl, params, headers);

            if (!TextUtils.isEmpty(response)) {
                JSONObject result = new JSONObject(response);
                // optString returns an empty string rather than null when access_token is absent,
                // so a token-less response still returns a non-null value.
                String token = result.optString("access_token");
                return token;
            }

        } catch (Throwable e) {
            QLog.error(TAG, "getToken exception", e);
        }

        return null;
    }

    public static String queryAppInfo(String clientId, String accessToken, String appId, String language) {
        String url = BASE_URL + "/publish/v2/app-info?appId=" + appId + "&lang=" + language;
        String response = null;
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + accessToken);
            headers.put("client_id", clientId);
            response = HttpUtils.get(url, headers);

            if (!TextUtils.isEmpty(response)) {
                // The body is returned unparsed; parseVersionCode does the JSON reading.
                return response;
            }

        } catch (Throwable e) {
            QLog.error(TAG, "getAppInfo exception", e);
        }

        return null;
    }

    public static JSONArray queryAppIds(String clientId, String accessToken, String packageName) {
        String response = null;
        String url = BASE_URL + "/publish/v2/appid-list?packageName=" + packageName;

        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + accessToken);
            headers.put("client_id", clientId);
            response = HttpUtils.get(url, headers);

            if (!TextUtils.isEmpty(response)) {
                JSONObject result = new JSONObject(response);
                // Returns null when the response has no appids array; an empty array is returned
                // as is.
                JSONArray appIds = result.optJSONArray("appids");
                return appIds;
            }

        } catch (Throwable e) {
            QLog.error(TAG, "queryAppId exception", e);
        }

        return null;
    }

    /**
     * 获取线上版本号
     *
     * @param packageName 包名
     * @return 版本号，失败返回 -1
     */
    public static int getLatestVersionCode(String packageName, CredentialConfig credentialConfig) {
        int versionCode = -1;
        try {
            String accessToken = requestAccessToken("https://connect-api.cloud.huawei.com/api/oauth2/v1/token",
                    credentialConfig.getAccess_key(), credentialConfig.getAccess_secret());
            JSONArray appids = queryAppIds(credentialConfig.getAccess_key(), accessToken, packageName);

            if (appids != null) {
                // Only the value field of the first entry is used as the app id. An empty array or
                // a missing field throws and is caught, leaving -1.
                String appId = appids.getJSONObject(0).getString("value");

                if (!TextUtils.isEmpty(appId)) {
                    final String appInfo = queryAppInfo(credentialConfig.getAccess_key(), accessToken, appId, "");
                    if (!TextUtils.isEmpty(appInfo)) {
                        versionCode = parseVersionCode(appInfo);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static int parseVersionCode(String responseJson) {
        try {
            JSONObject json = new JSONObject(responseJson);
            JSONObject appInfo = json.getJSONObject("appInfo");
            // getInt also accepts a numeric string, and a missing appInfo or versionCode throws
            // and yields -1. For example, {"appInfo":{"versionCode":120}} gives 120.
            return appInfo.getInt("versionCode");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }
}
