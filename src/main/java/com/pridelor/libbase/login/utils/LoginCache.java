/*
 * Provides login helpers built on SecureRandom, SHA-1 and the default MMKV store: random
 * alphanumeric strings, a signature over sorted parameters, and a record of the last login type.
 * randomString can supply the nonceStr that createSignature signs. Both saveLoginType overloads
 * write the single key that getLastLoginType reads.
 */
package com.pridelor.libbase.login.utils;

import android.text.TextUtils;

import com.pridelor.libbase.login.http.entity.bean.LoginParams;
import com.tencent.mmkv.MMKV;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

public class LoginCache {
    private static final String ALPHANUMERIC_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String KEY_LAST_LOGIN_TYPE = "last_login_type";

    /**
     * Each character is drawn uniformly from the 62 letters and digits using SecureRandom; a
     * length of 0 gives an empty string.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUMERIC_CHARS.charAt(RANDOM.nextInt(ALPHANUMERIC_CHARS.length())));
        }
        return sb.toString();
    }

    public static String createSignature(String appId, String wxSecret, String nonceStr, String ticket, String timestamp) {
        // TreeMap orders keys alphabetically, so the string is always
        // appid=…&noncestr=…&sdk_ticket=…&timestamp=… whatever the insertion order. Values are
        // appended raw, without URL encoding.
        Map<String, String> signatureMap = new TreeMap<>();
        signatureMap.put("appid", appId);
        signatureMap.put("noncestr", nonceStr);
        signatureMap.put("sdk_ticket", ticket);
        signatureMap.put("timestamp", timestamp);
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> entry : signatureMap.entrySet()) {
            // The ampersand goes only between pairs, never before the first one.
            if (b.length() > 0) {
                b.append('&');
            }
            b.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sha1Hex(b.toString());
    }

    private static String sha1Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = md.digest(input.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps the signed byte into 0–255, so byte -1 prints as "ff",
                // and %02x pads 10 to "0a"; the 20-byte digest becomes 40 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveLoginType(LoginParams loginParams) {
        if (loginParams == null || loginParams.getType() == null) {
            return;
        }
        String type = loginParams.getType().name();
        // For third-party logins the platform string from getThirdPlatform is stored instead of
        // the enum name, so the key holds either a LoginType name or a platform name.
        if (TextUtils.equals(type, LoginParams.LoginType.THIRD_PARTY_LOGIN.name())) {
            type = loginParams.getThirdPlatform();
        }
        MMKV.defaultMMKV().encode(KEY_LAST_LOGIN_TYPE, type);
    }

    public static void saveLoginType(String loginType) {
        if (loginType == null) {
            return;
        }
        MMKV.defaultMMKV().encode(KEY_LAST_LOGIN_TYPE, loginType);
    }

    /**
     * Returns an empty string when nothing has been saved.
     */
    public static String getLastLoginType() {
        return MMKV.defaultMMKV().decodeString(KEY_LAST_LOGIN_TYPE, "");
    }

}
