package com.pridelor.libbase.utils;

import android.content.Context;

import qcom.common.market.MarketUtils;

/**
 * Opens this app's store page from the settings and list pages.
 */
public final class AppStoreHelper {
    private static final AppStoreHelper INSTANCE = new AppStoreHelper();

    private AppStoreHelper() {
    }

    public static AppStoreHelper getInstance() {
        return INSTANCE;
    }

    public void openAppStore(Context context) {
        MarketUtils.goToRate(context);
    }

    public void rateApp(Context context) {
        MarketUtils.goToRate(context);
    }
}
