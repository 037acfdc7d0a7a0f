/*
 * Fixed integer codes, zero through four, one per login type named by each constant.
 */
package com.pridelor.libbase.login;

public class LoginTypeCodes {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_WEIXIN = 3;
    public static final int TYPE_DEVICE = 4;

}
