/*
 * Base class for platform login handlers. setup stores a weak reference to the Activity and the
 * platform config, authorize stores the result listener, and subclasses override both to start the
 * real login. isAvailable defaults to false, and normalizeGender maps platform gender values to a
 * shared form for the user info map.
 */
package com.pridelor.libbase.login.sso.handler;

import android.app.Activity;
import android.content.Context;

import com.pridelor.libbase.login.sso.SsoBean;
import com.pridelor.libbase.login.sso.SsoConfig;

import java.lang.ref.WeakReference;

public abstract class AuthHandler {
    /**
     * Response key names kept here for subclasses that parse user info.
     */
    protected static final String KEY_ERR_CODE = "errcode";
    protected static final String KEY_ERR_MSG = "errmsg";
    // 用户个人信息的字段
    protected static final String KEY_NICKNAME = "nickname";
    protected static final String KEY_HEAD_IMG_URL = "headimgurl";

    protected static final String KEY_PRIVILEGE = "privilege";
    protected static final String KEY_LANGUAGE = "language";

    /**
     * Public and static, so a change here affects every handler that reads it.
     */
    public static String defaultScope = "snsapi_userinfo,snsapi_friend,snsapi_message";

    /**
     * Weak, so a long-lived handler held by SsoManager does not stop a finished Activity from
     * being collected; get() can return null.
     */
    protected WeakReference<Activity> activityRef;
    public SsoConfig listener;

    private Context context = null;

    public SsoBean.SsoRequest platformInfo = null;
    public SsoConfig getListener() {
        return listener;
    }

    public void setup(Context context, SsoBean.SsoRequest platformInfo) {
        // A context that is not an Activity leaves the previous reference unchanged.
        if(context instanceof Activity) {
            this.activityRef = new WeakReference<Activity>((Activity) context);
        }
        // Replaced on every setup, so a handler always uses the config from its latest setup call.
        this.platformInfo = platformInfo;
    }

    public boolean isAvailable() {
        return false;
    }

    /**
     * Subclasses call super first so that error and success paths can find the listener.
     */
    public void authorize(final SsoConfig listener) {
        this.listener = listener;
    }

    public String normalizeGender(Object gender) {
        // Example traces: null gives "", the strings "m", "1" or "男" give "男", "f", "2" or "女"
        // give "女", Integer 2 gives "女", and "x" or Integer 3 come back unchanged as "x" and "3".
        if(gender == null) {
            return "";
        } else if(gender instanceof String) {
            if (gender.equals("m") || gender.equals("1") || gender.equals("男")) {
                return "男";
            } else if (gender.equals("f") || gender.equals("2") || gender.equals("女")) {
                return "女";
            } else {
                return gender.toString();
            }
        } else if(gender instanceof Integer) {
            if (((Integer)gender).intValue() == 1) {
                return "男";
            } else if ( ((Integer)gender).intValue() == 2) {
                return "女";
            } else {
                return gender.toString();
            }
        } else {
            return gender.toString();
        }
    }
}
