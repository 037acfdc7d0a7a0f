// Stand-in for the Alipay SDK's result codes (the pay service is not rebuilt): the status codes its results carry.
package com.alipay.sdk.m.util;

public enum ResultCode {
    FAILED(4000, "订单支付失败"),
    PARAMS_ERROR(4001, "参数错误"),
    DOUBLE_REQUEST(5000, "重复请求"),
    CANCELED(6001, "用户中途取消");

    private final int code;
    private final String memo;

    ResultCode(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    /** The entry with this code; an unknown code counts as failed. */
    public static ResultCode fromCode(int code) {
        for (ResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return FAILED;
    }

    public int getCode() {
        return code;
    }

    public String getMemo() {
        return memo;
    }

    public String getMessage() {
        return memo;
    }
}
