/*
 * Builds the text returned as a payment result, in the form
 * resultStatus={...};memo={...};result={...}. It also holds a memo string and a busy flag as
 * volatile statics, so writes from one thread are visible to others. Each fixed message looks up
 * its ResultCode by that code's own value and passes an empty result.
 */
package com.alipay.sdk.m.util;

/**
 * 格式化支付结果
 */
public class PayResultFormatter {

    public static volatile String memo;
    public static volatile boolean busy;

    public static String getMemo() {
        return memo;
    }

    public static void setMemo(String memoStr) {
        memo = memoStr;
    }

    public static boolean isBusy() {
        return busy;
    }

    public static void setBusy(boolean busyFlag) {
        busy = busyFlag;
    }

    public static String doubleRequestMessage() {
        ResultCode code = ResultCode.fromCode(ResultCode.DOUBLE_REQUEST.getCode());
        return formatResult(code.getCode(), code.getMessage(), "");
    }

    public static String paramsErrorMessage() {
        ResultCode code = ResultCode.fromCode(ResultCode.PARAMS_ERROR.getCode());
        return formatResult(code.getCode(), code.getMessage(), "");
    }

    public static String canceledMessage() {
        ResultCode code = ResultCode.fromCode(ResultCode.CANCELED.getCode());
        return formatResult(code.getCode(), code.getMessage(), "");
    }

    /**
     * 格式化调用结果
     *
     * @param resultStatus 结果状态码
     * @param memo         描述信息
     * @param result       结果负载
     * @return 格式化结果
     */
    public static String formatResult(int resultStatus, String memo, String result) {
        // Example: formatResult(1, "ok", "a") gives "resultStatus={1};memo={ok};result={a}".
        // Values are inserted without escaping, so braces inside memo or result appear unchanged,
        // and a null memo appears as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("resultStatus={").append(resultStatus)
                .append("};memo={").append(memo)
                .append("};result={").append(result).append("}");
        return sb.toString();
    }

}
