// Stand-in for RxEasyHttp's ApiException: a failed request with its error code.
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class ApiException extends Exception {
    private final int code;
    private String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable == null ? null : throwable.getMessage();
    }

    public ApiException(int code, String message) {
        this(null, code);
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return message + "(code:" + code + ")";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        int code;
        if (e instanceof UnknownHostException) code = ERROR.UNKNOWNHOST_ERROR;
        else if (e instanceof SocketTimeoutException) code = ERROR.TIMEOUT_ERROR;
        else if (e instanceof ConnectException) code = ERROR.NETWORD_ERROR;
        else if (e instanceof SSLException) code = ERROR.SSL_ERROR;
        else if (e instanceof JsonParseException || e instanceof ClassCastException) code = ERROR.PARSE_ERROR;
        else if (e instanceof IOException) code = ERROR.NETWORD_ERROR;
        else code = ERROR.UNKNOWN;
        return new ApiException(e, code);
    }

    public static class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;
        public static final int UNKNOWNHOST_ERROR = 1009;
    }
}
