/*
 * Keeps the process-wide SSO settings for each platform. A static block puts one PlatformConfig
 * for QQ and one for WEIXIN into platformInfos, and SsoManager and the handlers later read those
 * objects through getPlatformInfo or the map. configureQQ and configureWeixin fill in the app id
 * and key; until both are non-empty, isConfigured is false and SsoManager.loginForQrCode returns
 * without logging in. A redirect URI set through the static setter is the fallback for any config
 * that has none of its own.
 */
package com.pridelor.libbase.login.sso;

import android.text.TextUtils;

import com.pridelor.libbase.login.sso.bean.SsoPlatform;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SsoBean {

    /**
     * Public and mutable; the static block fills it with QQ and WEIXIN only, so
     * get(SsoPlatform.MORE) returns null.
     */
    public static Map<SsoPlatform, SsoRequest> platformInfos = new HashMap<>();

    /**
     * Shared fallback read by PlatformConfig.getRedirectUri; it stays null until setRedirectUri is
     * called with a non-empty value.
     */
    private static String redirectUri;

    static {
        PlatformConfig qq = new PlatformConfig(SsoPlatform.QQ);
        PlatformConfig weixin = new PlatformConfig(SsoPlatform.WEIXIN);
        platformInfos.put(SsoPlatform.QQ, qq);
        platformInfos.put(SsoPlatform.WEIXIN, weixin);
    }

    /**
     * Read-only view of a platform's settings as handlers use it, plus the QR-code mode flag that
     * SsoManager sets before each login.
     */
    public interface SsoRequest {
        /**
         * appId 或 appKey 为空时返回false
         */
        boolean isConfigured();
        String getAppId();
        String getAppKey();
        String getAccessToken();
        SsoPlatform getPlatform();
        void parseResponse(JSONObject json);
        boolean isQrCodeLogin();
        /**
         * 标识是否使用二维码登录
         */
        void setQrCodeLogin(boolean used);

    }


    /**
     * Per-platform settings held in public fields. appId and appKey are written by
     * SsoBean.configureQQ/configureWeixin, and qrCodeLogin is set on every login.
     */
    public static class PlatformConfig implements SsoRequest {
        public String appId = null;
        public String appKey = null;
        public String scope = null;
        /**
         * The instance field shadows the static SsoBean.redirectUri; null here means the static
         * value is used.
         */
        public String redirectUri = null;
        public String accessToken = null;
        public String userId = null;
        public String unionId = null;
        private SsoPlatform platform;
        public boolean qrCodeLogin = false;

        public PlatformConfig(SsoPlatform platform) {
            this.platform = platform;
        }
        @Override
        public SsoPlatform getPlatform() {
            return platform;
        }

        @Override
        public boolean isConfigured() {
            // TextUtils.isEmpty is true for null or "", so both values must be set and non-empty,
            // e.g. appId "a" with appKey "" gives false.
            return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        }

        @Override
        public String getAppId() {
            return appId;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        @Override
        public String getAccessToken() {
            return accessToken;
        }

        public void setRedirectUri(String uri) {
            redirectUri = uri;
        }

        public String getRedirectUri() {
            // Example: with no value set here and SsoBean.setRedirectUri("x") called earlier, this
            // returns "x".
            return redirectUri == null ? SsoBean.redirectUri : redirectUri;
        }

        @Override
        public boolean isQrCodeLogin() {
            return qrCodeLogin;
        }

        @Override
        public void setQrCodeLogin(boolean usedQrcodeLogin) {
           this.qrCodeLogin = usedQrcodeLogin;
        }

        @Override
        public void parseResponse(JSONObject json) {

        }

    }

    /**
     * 设置重定向uri
     */
    public static void setRedirectUri(String uri) {
        // Null or empty input is ignored, so once a URI is set it cannot be cleared through this
        // method.
        if (!TextUtils.isEmpty(uri)) {
            redirectUri = uri;
        }
    }

    public static String getRedirectUri() {
        return redirectUri;
    }

    /**
     * Returns null for SsoPlatform.MORE, since the static block registers no entry for it.
     */
    public static SsoRequest getPlatformInfo(SsoPlatform platform) {
        return platformInfos.get(platform);
    }

    public static void configureQQ(String appId, String appKey) {
        // The cast holds because the static block stores PlatformConfig objects; no emptiness
        // check is done here, isConfigured does that later.
        PlatformConfig qq = (PlatformConfig) platformInfos.get(SsoPlatform.QQ);
        qq.appId = appId;
        qq.appKey = appKey;
    }

    public static void configureWeixin(String appId, String appKey) {
        PlatformConfig weixin = (PlatformConfig) platformInfos.get(SsoPlatform.WEIXIN);
        weixin.appId = appId;
        weixin.appKey = appKey;
    }
}
