/*
 * Does a blocking GET and reads the whole body as UTF-8 text, returning null for a non-2xx status
 * or a failed request. A second helper flattens the top level of a JSON object into string pairs.
 * Together they let a caller fetch an authorization response and read its fields without handling
 * exceptions; the two methods share no state.
 */
package com.pridelor.libbase.login.sso.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 第三方授权接口的 HTTP 请求与 JSON 解析
 */
public final class AuthHttpUtils {
    /**
     * Applied to the connect and to the read separately, so one call can take longer than 10 s in
     * total.
     */
    private static final int TIMEOUT_MS = 10000;

    private AuthHttpUtils() {
    }

    /**
     * GET 请求, 返回响应内容; 请求失败时返回 null
     */
    public static String fetchUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            // Any status outside 200..299, such as 404 or 500, returns null without reading the
            // error body.
            if (code < 200 || code >= 300) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * JSON 对象的第一层字段转为字符串 Map; 空内容或非 JSON 得到空 Map
     */
    public static Map<String, String> jsonToMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString stores non-string values as their text: {"a":1,"b":{"c":2}} gives
                // a→"1" and b→"{\"c\":2}".
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // A bad input fails in the constructor before any put, so the map returned here is
            // empty.
            return map;
        }
        return map;
    }
}
