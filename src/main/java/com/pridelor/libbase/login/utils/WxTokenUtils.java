/*
 * Obtains a WeChat access token and SDK ticket from the public WeChat API, caching both in
 * WXTokenCache so that repeat calls skip the network. fetchTicket builds on fetchAccessToken,
 * because the ticket request needs a valid access token in its URL. Each network response is
 * parsed into a string map, and a missing field is treated as failure and returns null.
 */
package com.pridelor.libbase.login.utils;

import android.text.TextUtils;

import com.pridelor.libbase.login.cache.WXTokenCache;
import com.pridelor.libbase.login.sso.utils.AuthHttpUtils;

import java.util.Map;

public class WxTokenUtils {

    public static String fetchAccessToken(String appId, String wxSecret) {
        // 先从本地缓存获取，如果没有再去服务器获取，并缓存
        String cache = WXTokenCache.getAccessToken();
        // Any non-null cached value is returned as is; freshness is not checked here.
        if (cache != null) {
            return cache;
        }
        String wxTokenUrl = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=" + appId + "&secret=" + wxSecret;
        String wxRet = AuthHttpUtils.fetchUrl(wxTokenUrl);
        Map<String, String> wxRetMap = AuthHttpUtils.jsonToMap(wxRet);
        if (!wxRetMap.containsKey("access_token")) {
            return null;
        }
        String wxtk = wxRetMap.get("access_token");
        String expires_in = wxRetMap.get("expires_in");
        // Without expires_in the token is still returned but not cached, so the next call goes to
        // the network again.
        if (!TextUtils.isEmpty(expires_in)) {
            int expires_ins = Integer.parseInt(expires_in);
            WXTokenCache.saveAccessToken(wxtk, expires_ins);
        }
        return wxtk;
    }

    public static String fetchTicket(String appId, String wxSecret) {
        String ticket = WXTokenCache.getTicket();
        // A cached ticket is returned without touching the access token at all.
        if (ticket != null) {
            return ticket;
        }
        String wxTk = fetchAccessToken(appId, wxSecret);
        if (wxTk == null) {
            // Overwrites the cached access token with null and a zero lifetime before returning
            // null.
            WXTokenCache.saveAccessToken(null, 0 );
            return null;
        }
        String wxJsApiUrl = "https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=" + wxTk + "&type=2";
        String wxJsApiRet = AuthHttpUtils.fetchUrl(wxJsApiUrl);
        Map<String, String> wxJsApiRetMap = AuthHttpUtils.jsonToMap(wxJsApiRet);
        if (!wxJsApiRetMap.containsKey("ticket")) {
            // The same reset happens when the ticket response has no ticket field.
            WXTokenCache.saveAccessToken(null, 0 );
            return null;
        }
        String wxJsApiTk = wxJsApiRetMap.get("ticket");
        String expires_in = wxJsApiRetMap.get("expires_in");
        // As with the token, a ticket without expires_in is returned but not cached.
        if (!TextUtils.isEmpty(expires_in)) {
            int expires_ins = Integer.parseInt(expires_in);
            WXTokenCache.saveTicket(wxJsApiTk, expires_ins);
        }
        return wxJsApiTk;
    }

}
