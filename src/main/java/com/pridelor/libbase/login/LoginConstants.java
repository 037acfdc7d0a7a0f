/*
 * Shared constants for the login module: string keys for the action, token, number and error
 * fields, integer codes named by their own values, a debug switch fixed at false, two verification
 * endpoint strings and a request timeout.
 */
package com.pridelor.libbase.login;

public class LoginConstants {
    public static final String KEY_ACTION = "action";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_NUM = "num";
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_5 = 5;
    public static final int CODE_4 = 4;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_9 = 9;
    public static final int CODE_8 = 8;
    public static final int CODE_10 = 10;

    public static final int CODE_2000 = 2000;
    public static final int CODE_9000 = 9000;
    public static final int CODE_6000 = 6000;
    public static final int CODE_6001 = 6001;
    public static final int CODE_6004 = 6004;
    public static final int CODE_6002 = 6002;
    public static final int CODE_7002 = 7002;
    public static final String KEY_ERROR_MSG = "error_msg";

    public static final int CODE_2998 = 2998;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3004 = 3004;
    public static final int CODE_3003 = 3003;
    public static final String KEY_ERROR_CODE = "error_code";
    public static final int CODE_15000 = 15000;
    public static final Boolean DEBUG_ENABLED = false;
    /**
     * VERIFY_URL and CONSISTENCY_URL are not final, so any code can reassign them at run time.
     */
    public static String VERIFY_URL = "https://demo.verification.jpush.cn/portal-validate-example/v2/info/verify/android";
    public static String CONSISTENCY_URL = "https://demo.verification.jpush.cn/portal-validate-example/v2/info/consistency/android";
    /**
     * 30 × 1000 = 30000 ms, that is 30 seconds; also not final, so it can be changed at run time.
     */
    public static long TIMEOUT_MS = 30 * 1000;
}
