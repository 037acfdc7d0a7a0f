/*
 * Holds the string keys and codes used in pay event reports: report field names, payment channel
 * codes in the 20x range and event codes in the 10x range. Two static lookups turn a code into its
 * Chinese display label.
 */
package com.pridelor.libbase.paylibrary;

/**
 * Pay-related report event codes and channel codes.
 */
public interface PayEventCodes {

    String EVENT_TYPE = "eventType";
    String PAY_CHANNEL = "payChannel";
    String FAILURE_REASON = "failureReason";
    String ORDER_NUM = "orderNum";
    String VIP_TYPE_NUM = "vipTypeNum";
    String GOODS_ID = "goodsId";
    /**
     * Holds the same string as VIP_TYPE_NUM, so both constants name one field.
     */
    String VIP_TYPE_NUM_DUP = "vipTypeNum";

    String CHANNEL_WECHAT = "201";
    String CHANNEL_QR_CODE = "203";
    String CHANNEL_ALIPAY = "202";

    String EVENT_SHOW_PAY_PAGE = "101";
    String EVENT_CLICK_PAY = "102";
    String EVENT_PAY_FAILED = "105";
    String EVENT_CLICK_OPEN_VIP = "106";
    String EVENT_AUTO_JUMP_ALIPAY = "107";
    String EVENT_PAY_SUCCESS = "103";
    String EVENT_PAY_CANCEL = "104";
    String EVENT_QUERY_FAILED = "108";

    /**
     * Each check calls equals on the constant, so a null or unknown code returns an empty string
     * instead of throwing; for example "203" gives the QR-code label.
     */
    static String getChannelName(String code) {
        if (CHANNEL_WECHAT.equals(code)) {
            return "微信";
        } else if (CHANNEL_ALIPAY.equals(code)) {
            return "支付宝";
        } else if(CHANNEL_QR_CODE.equals(code)){
            return "二维码";
        }
        return "";
    }

    /**
     * Same lookup pattern as getChannelName: codes 101 to 108 each map to one label, and anything
     * else, null included, yields "".
     */
    static String getEventDescription(String code) {
        if (EVENT_SHOW_PAY_PAGE.equals(code)) {
            return "展示支付页面";
        } else if (EVENT_CLICK_PAY.equals(code)) {
            return "点击支付";
        } else if (EVENT_PAY_SUCCESS.equals(code)) {
            return "支付成功";
        } else if (EVENT_PAY_CANCEL.equals(code)) {
            return "取消支付";
        } else if (EVENT_PAY_FAILED.equals(code)) {
            return "支付失败";
        } else if (EVENT_CLICK_OPEN_VIP.equals(code)) {
            return "点击开通";
        } else if (EVENT_AUTO_JUMP_ALIPAY.equals(code)) {
            return "未安装微信或版本过低自动跳转支付宝";
        } else if (EVENT_QUERY_FAILED.equals(code)) {
            return "查询支付状态失败";
        }
        return "";
    }
}
