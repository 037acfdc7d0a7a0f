/*
 * Holds, as constants of a nested interface, the action strings reported on login page clicks; the
 * class cannot be instantiated.
 */
package com.pridelor.libbase.event;

/**
 * 登录相关页面上报的点击事件类型
 */
public final class LoginEventType {
    private LoginEventType() {
    }

    public interface LoginEventAction {
        String PRIVACY = "privacy";
        String SERVICE = "service";
        String FEEDBACK = "feedback";
        String EVALUATE = "evaluate";
        String ABOUT_US = "about_us";
    }
}
