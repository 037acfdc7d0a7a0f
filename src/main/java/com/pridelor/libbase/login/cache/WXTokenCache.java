/*
 * Stores a WeChat access token and a ticket in the default MMKV store, each with an absolute
 * expiry time in milliseconds cut short by a five-minute margin. The save methods write the value
 * and its expiry. The get methods return null when the value is absent or the current time has
 * reached the expiry. isExpired simply inverts the token lookup.
 */
package com.pridelor.libbase.login.cache;

import com.tencent.mmkv.MMKV;

/**
 * 微信access_token及ticket本地缓存
 * 缓存默认提前5分钟失效
 */
public class WXTokenCache {

    /**
     * access_token的key
     */
    private static final String KEY_ACCESS_TOKEN = "wechat_access_token";

    /**
     * access_token的失效时间
     */
    private static final String KEY_EXPIRE_AT = "wechat_expire_at";

    /**
     * ticket的key
     */
    private static final String KEY_TICKET = "wechat_ticket_";

    /**
     * ticket的失效时间的key
     */
    private static final String KEY_TICKET_EXPIRE = "wechat_ticket_expire_";

    /**
     * 提前失效的时间差
     */
    private static final long SAFE_OFFSET = 5 * 60 * 1000L; // 提前5分钟失效

    /**
     * The store is fetched in a static initializer, so MMKV must already be initialized when this
     * class is first loaded.
     */
    private static final MMKV kv = MMKV.defaultMMKV();

    public static void saveAccessToken(String token, int expireIn) {
        // expireIn is in seconds. With 7200, the expiry is now + 7,200,000 - 300,000 ms, which is
        // 115 minutes from now. An expireIn of 300 or less gives an expiry at or before now.
        long expireAt = System.currentTimeMillis() + (expireIn * 1000L) - SAFE_OFFSET;
        kv.encode(KEY_ACCESS_TOKEN, token);
        kv.encode(KEY_EXPIRE_AT, expireAt);
    }

    public static String getAccessToken() {
        String token = kv.decodeString(KEY_ACCESS_TOKEN, null);
        // A missing expiry decodes as 0, so a token stored without one counts as expired.
        long expireAt = kv.decodeLong(KEY_EXPIRE_AT, 0);

        if (token == null) return null;
        if (System.currentTimeMillis() >= expireAt) return null; // 已过期
        return token;
    }

    public static boolean isExpired() {
        return getAccessToken() == null;
    }


    public static void saveTicket(String ticket, int expireIn) {
        long expireAt = System.currentTimeMillis() + (expireIn * 1000L) - SAFE_OFFSET;
        kv.encode(KEY_TICKET, ticket);
        kv.encode(KEY_TICKET_EXPIRE, expireAt);
    }

    public static String getTicket() {
        String ticket = kv.decodeString(KEY_TICKET, null);
        long expireAt = kv.decodeLong(KEY_TICKET_EXPIRE, 0);

        if (ticket == null) return null;
        if (System.currentTimeMillis() >= expireAt) return null; // 已过期
        return ticket;
    }
}
