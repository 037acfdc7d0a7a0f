/*
 * Shared configuration constants: gateway, logging and cashier URLs, keys, SDK identifiers, URL
 * schemes and query fragments used in payment and return URLs. GATEWAY_URL, RSA_PUBLIC_KEY,
 * ENABLE_FLAG and CASHIER_URL are non-final statics, so any code may reassign them at runtime and
 * every later reader sees the new value. All other fields are compile-time constants. AppEntry is
 * a small immutable record nested here.
 */
package com.alipay.sdk.m.config;

public class AppConfig {

    public static final String LOG_TAG = "mspl";

    /**
     * Non-final, unlike the development gateway constants below, so the active gateway can be
     * switched by assignment.
     */
    public static String GATEWAY_URL = "https://mobilegw.alipay.com/mgw.htm";

    public static final String DEV_GATEWAY_URL = "https://mobilegw.dl.alipaydev.com/mgw.htm";

    public static final String DEV_GATEWAY_HOST_URL = "https://mobilegw.alipaydev.com/mgw.htm";

    public static final String SDK_LOG_URL = "https://mcgw.alipay.com/sdklog.do";

    public static final String LOG_UPLOAD_URL = "https://loggw-exsdk.alipay.com/loggw/logUpload.do";

    /**
     * Non-final, so the key can be replaced at runtime, for example with one received from a
     * server.
     */
    public static String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";

    public static final String ALIPAY_DOMAIN = "alipay.com";

    public static final String ALIPAY_NET_DOMAIN = "alipay.net";

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String SDK_NAME = "h.a.3.8.42";

    public static final String CLIENT_TYPE = "1";

    public static final String SDK_VERSION = "15.8.42";

    public static final String BUILD_REVISION = "7a055d1-dirty";

    /**
     * Begins with QUIT_SCHEME followed by "?result=", so a URL that starts with this prefix
     * carries the result text after it.
     */
    public static final String QUIT_RESULT_PREFIX = "sdklite://h5quit?result=";

    public static final String SIGNATURE_FINGERPRINT = "DF:EB:19:0B:BC:A8:7E:F9:EC:8D:6A:D8:FF:17:59:2F:66:17:B4:8B:6C:3B:A4:9A:14:F7:E7:9D:09:88:5A:B3";

    public static final String PUBLIC_KEY_HEX = "b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649";

    public static final String APP_START_SCHEME = "alipays://platformapi/startApp?";

    public static final String INTENT_START_SCHEME = "intent://platformapi/startapp?";

    public static final String HTTP_SCHEME = "http";

    public static final String QUIT_SCHEME = "sdklite://h5quit";

    /**
     * Suffix meant to follow a scheme name, so the same quit action can be matched under different
     * schemes.
     */
    public static final String QUIT_ACTION_SUFFIX = "://m.alipay.com/?action=h5quit";

    public static final String END_CODE_PARAM = "&end_code=";

    public static final String RETURN_URL_PARAM = "&return_url=";

    /**
     * Same parameter as RETURN_URL_PARAM but followed by an opening double quote, for values
     * written in quoted form.
     */
    public static final String RETURN_URL_QUOTED_PARAM = "&return_url=\"";

    public static final String WAP_PAY_URL = "https://wappaygw.alipay.com/home/exterfaceAssign.htm?";

    public static final String MCLIENT_PAY_URL = "https://mclient.alipay.com/home/exterfaceAssign.htm?";

    public static final String CREATE_AND_PAY_SERVICE = "service=alipay.acquire.mr.ord.createandpay";

    /**
     * Mutable switch that starts off false and can be set by any caller.
     */
    public static boolean ENABLE_FLAG = false;

    public static String CASHIER_URL = "https://mclient.alipay.com/wapcashier/api/cashierMainMergeRequest.htm";

    /** A wallet app the SDK hands the payment to: its package, lowest version and signing key. */
    public static class AppEntry {
        /**
         * Package name to look for on the device.
         */
        public final String packageName;
        /**
         * Lowest accepted version code of that package.
         */
        public final int minVersion;
        /**
         * Key string the entry carries for checking that app.
         */
        public final String publicKey;

        public AppEntry(String packageName, int minVersion, String publicKey) {
            this.packageName = packageName;
            this.minVersion = minVersion;
            this.publicKey = publicKey;
        }
    }
}
