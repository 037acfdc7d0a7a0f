/*
 * Holds one bind flag with a getter and setter; the flag reads false until it is set.
 */
package com.pridelor.libbase.login.http.entity.bean;

/**
 * /api/v1/user/device/check 的结果: 当前设备的登录是否仍然绑定
 */
public class CheckLoginValidBean {
    private boolean bind;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }
}
