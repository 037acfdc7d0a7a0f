package com.pridelor.libbase.login.sso.bean;

/**
 * MORE has no handler in SsoManager and no config entry in SsoBean.
 */
public enum SsoPlatform {
    QQ, WEIXIN,MORE
}
