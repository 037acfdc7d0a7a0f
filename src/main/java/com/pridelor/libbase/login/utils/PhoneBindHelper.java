package com.pridelor.libbase.login.utils;

import android.text.TextUtils;

import com.pridelor.libbase.login.UserInfoManager;

/**
 * Whether the signed-in account has a phone bound (the phone stored with the cached user).
 */
public final class PhoneBindHelper {

    private PhoneBindHelper() {
    }

    public static boolean isPhoneBound() {
        return !TextUtils.isEmpty(UserInfoManager.getInstance().getUserPhone());
    }
}
