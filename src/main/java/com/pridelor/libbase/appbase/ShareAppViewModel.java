/*
 * Wraps the app-settings paid-order flag and login state for the pay pages and app callbacks, and
 * builds the login-button label.
 */
package com.pridelor.libbase.appbase;

import androidx.lifecycle.ViewModel;

import com.pridelor.libbase.appbase.utils.VipPayUtils;
import com.pridelor.libbase.login.UserInfoManager;

public class ShareAppViewModel extends ViewModel {
    public void syncLocalOrder() {
        // Sets the flag only when it is not already set.
        if (!hasLocalOrder()) {
            AppSettings.getInstance().markOrderPaid();
        }
    }

    public void clearLocalOrder() {
        AppSettings.getInstance().clearOrderPaid();
    }

    public boolean hasLocalOrder() {
        return AppSettings.getInstance().isOrderPaid();
    }

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().isLoggedIn();
    }

    public String getUserName2() {
        return UserInfoManager.getInstance().toUserInfoBean().getUserName();
    }

    public String getDisplayName() {
        // A logged-out user gets "登录"; a logged-in user outside order-pay mode gets the VIP notice
        // appended, so "Tom" becomes "Tom(您还不是VIP)".
        if (!isLoggedIn()) return "登录";
        boolean pay = VipPayUtils.isOrderPay();
        String userName = UserInfoManager.getInstance().toUserInfoBean().getUserName();
        return pay ? userName : userName + "(您还不是VIP)";

    }
}
