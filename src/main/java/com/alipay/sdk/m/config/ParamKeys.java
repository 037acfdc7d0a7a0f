/*
 * Shared string constants: a URL scheme, an intent action name, keys for request parameters and
 * device information, event names for failed activity starts and service binds, and the source
 * name for log records. The class holds no state, so these values only keep the spellings
 * consistent.
 */
package com.alipay.sdk.m.config;

public class ParamKeys {

    public static final String SCHEME_HTTPS = "https";

    /**
     * Intent action string, compared as plain text wherever it is used.
     */
    public static final String ACTION_APP_EXCEPTION = "android.app.intent.action.APP_EXCEPTION_OCCUR";

    public static final String KEY_USER_AGENT = "user_agent";
    public static final String KEY_EXTERNAL_INFO = "external_info";
    public static final String KEY_TID = "tid";
    public static final String KEY_HAS_ALIPAY = "has_alipay";
    public static final String KEY_HAS_MSP_APP = "has_msp_app";
    public static final String KEY_UTDID = "utdid";
    public static final String KEY_APP_KEY = "app_key";
    public static final String KEY_NEW_CLIENT_KEY = "new_client_key";

    public static final String KEY_TRIDES_KEY = "trideskey";
    public static final String KEY_PA = "pa";




    /**
     * Event name for an exception while starting an activity, parallel to the bind-service events
     * below.
     */
    public static final String EVENT_START_ACTIVITY_EX = "startActivityEx";

    /** 绑定服务失败 **/
    public static final String EVENT_BIND_SERVICE_FAIL = "bindServiceFail";

    /** 绑定服务异常 **/
    public static final String EVENT_BIND_SERVICE_EX = "bindServiceEx";

    /** 绑定服务超时 **/
    public static final String EVENT_BIND_SERVICE_TIMEOUT = "bindServiceTimeout";

    public static final String LOG_SOURCE_NAME = "alipaySdk";

}
