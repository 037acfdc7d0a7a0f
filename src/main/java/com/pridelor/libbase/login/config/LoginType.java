package com.pridelor.libbase.login.config;

/**
 * Only the SDK and Code variants distinguish how QQ and WeChat authorise; the phone types split
 * one-click from SMS code.
 */
public enum LoginType {
    QQ, //QQ SDK登录
    WEIXIN, //微信SDK登录
    QQ_CODE,  //QQ Code登录
    WEIXIN_CODE,  //微信Code登录
    PHONE_ONE_LICK,  //手机号一键登录
    PHONE_VERIFICATION_CODE,  //短信验证码登录
    DEVICE  //设备登录
}
