/*
 * Looks up an app's version code on the store's open API. requestAccessToken gets a token with a
 * GET whose query string carries the client credentials. querySelfUpdateVersion signs a version
 * query with HMAC-SHA256 and sends it. getLatestVersionCode returns result.fullVersionCode only
 * when result.pkg echoes the requested package. The signature covers the token, a millisecond
 * timestamp, a random nonce and the sorted request parameters, keyed by the client secret. The
 * same timestamp and nonce strings are also sent as headers. Any failure gives null from the
 * helpers and -1 overall.
 */
package com.pridelor.libbase.appupdate.checker;

import android.text.TextUtils;

import com.pridelor.libbase.appupdate.entity.CredentialConfig;
import com.pridelor.libbase.appupdate.utils.HttpUtils;
import com.pridelor.libbase.qlog.QLog;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class OppoVersionChecker {
    private static final String TAG ="OppoVersionChecker";
    private static final String BASE_URL = "https://openapi.heytapmobi.com";

    /**
     * 获取线上版本号
     *
     * @param packageName 包名
     * @return 版本号，失败返回 -1
     */
    public static int getLatestVersionCode(String packageName, CredentialConfig credentialConfig) {
        int versionCode = -1;
        try {
            // Both credentials must be non-empty; otherwise -1 is returned before any network
            // call.
            if(TextUtils.isEmpty(credentialConfig.getAccess_key()) || TextUtils.isEmpty(credentialConfig.getAccess_secret())){
                QLog.debug(TAG,"getMarketVersionCode error : 应用层需要手动配置Access_key 和 Access_secret");
                return versionCode;
            }

            JSONObject response = querySelfUpdateVersion(credentialConfig.getAccess_key(), credentialConfig.getAccess_secret(), packageName);
            // A null from querySelfUpdateVersion makes this throw, and the catch turns that into
            // -1.
            JSONObject result = response.getJSONObject("result");
            String pkg = result.getString("pkg");
            int fullVersionCode = result.getInt("fullVersionCode");
            if (packageName.equals(pkg)) {
                versionCode = fullVersionCode;
            }
        } catch (Throwable e) {
            QLog.debug(TAG,"getMarketVersionCode error : " + e.getMessage());
            e.printStackTrace();
        }
        return versionCode;
    }

    private static String requestAccessToken(String clientId, String clientSecret) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("client_id", clientId);
            params.put("client_secret", clientSecret);
            params.put("grant_type", "client_credentials");
            String url = BASE_URL + "/oauth2/v1/token?" + HttpUtils.buildQuery(params);
            String response = HttpUtils.get(url, null);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                // The token sits under data. A missing data object throws and is caught, so null
                // is returned.
                return json.optJSONObject("data").optString("access_token");
            }
        } catch (Throwable e) {
            QLog.error(TAG, "getAccessToken Exception", e);
        }
        return null;
    }

    public static JSONObject querySelfUpdateVersion(String clientId, String clientSecret, String packageName) {
        String reqUrl = null;
        try {
            String accessToken = requestAccessToken(clientId, clientSecret);
            if (accessToken == null) {
                QLog.error(TAG, "accessToken is null");
                return null;
            }
            long timeStamp = System.currentTimeMillis();
            // The nonce is in 0..19999. The strings built here feed both the signature and the
            // headers, so both must use these same values.
            int nonce = new Random().nextInt(20000);
            String timeStampStr = String.valueOf(timeStamp);
            String nonceStr = String.valueOf(nonce);


            Map<String, Object> params = new HashMap<>();
            params.put("pkg", packageName);
            String sign = signRequest(accessToken, timeStampStr, nonceStr, clientSecret, params);

            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", accessToken);
            headers.put("X-Client-Send-Utc-Ms", timeStampStr);
            headers.put("X-Api-Sign", sign);
            headers.put("X-Nonce", nonceStr);

            reqUrl = BASE_URL + "/selfupdate/query/version?pkg=" + URLEncoder.encode(packageName, "UTF-8");

            String responseStr = HttpUtils.get(reqUrl, headers);
            if (responseStr != null) {
                JSONObject response = new JSONObject(responseStr);
                return response;
            }
        } catch (Throwable e) {
            QLog.error(TAG, "queryAppVersion Exception: ", e);
        }
        return null;
    }


    private static String joinList(List<String> strs, String sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strs.size(); i++) {
            sb.append(strs.get(i));
            // The separator goes only between items, so ["a=1","b=2"] joins to "a=1&b=2".
            if (i != strs.size() - 1) {
                sb.append(sep);
            }
        }
        return sb.toString();
    }

    private static String signRequest(String accessToken, String timestamp, String nonce, String clientSecret, Map<String, Object> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Keys are sorted so the signed string does not depend on HashMap iteration order. Null
        // values are skipped.
        Collections.sort(keys);
        List<String> kvpList = new ArrayList<>();
        for (String key : keys) {
            Object valueObj = params.get(key);
            if (valueObj == null) {
                continue;
            }
            kvpList.add(key + '=' + valueObj);
        }
        // Example: token "T", timestamp "1000", nonce "42" and pkg "com.a" give
        // "T&timestamp=1000&nonce=42&pkg=com.a", which is then keyed with the client secret.
        String sign = "" + accessToken + "&timestamp=" + timestamp + "&nonce=" + nonce;
        if (!kvpList.isEmpty()) {
            sign += "&" + joinList(kvpList, "&");
        }
        return hmacSha256(sign, clientSecret);
    }

    public static String hmacSha256(String data, String key) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes(Charset.forName("UTF-8")));
            // The 32-byte HMAC becomes 64 lowercase hex characters. Any failure, such as a null
            // key, returns null.
            return toHex(rawHmac);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toHex(byte[] bytes) {
        int len;
        StringBuilder hex = new StringBuilder((len = bytes.length) * 2);
        for (int i = 0; i < len; i++) {
            // Masking with 0xff stops sign extension: byte -1 becomes 255 and prints "ff" instead
            // of "ffffffff". Single-digit values are zero-padded, so 10 prints "0a".
            String s = Integer.toHexString((int) bytes[i] & 0xff);
            if (s.length() == 1) {
                s = "0" + s;
            }
            hex.append(s);
        }
        return hex.toString();
    }
}
