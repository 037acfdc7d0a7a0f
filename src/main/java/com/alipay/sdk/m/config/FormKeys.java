/*
 * Field-name constants shared by code that reads or builds status messages, host and form
 * descriptions, and API requests. The class has no state and no methods, so using these constants
 * keeps every reader and writer on one spelling.
 */
package com.alipay.sdk.m.config;

public class FormKeys {

    public static final String KEY_STATUS = "status";

    public static final String KEY_MSG = "msg";

    public static final String KEY_HOST = "host";

    public static final String KEY_VALIDATE = "validate";

    public static final String KEY_FORM_SUBMIT = "formSubmit";

    public static final String KEY_ONLOAD = "onload";

    public static final String KEY_FORM = "form";

    public static final String KEY_PARAMS = "params";

    public static final String KEY_NAME = "name";

    public static final String KEY_ENCTYPE = "enctype";

    public static final String KEY_NAMESPACE = "namespace";

    public static final String KEY_API_NAME = "apiName";

    public static final String KEY_API_VERSION = "apiVersion";

    /**
     * Snake case, unlike the camel-case keys above, so it must be written exactly as given.
     */
    public static final String KEY_REQUEST_PARAM = "request_param";

}
