package com.pridelor.libbase.appbase.utils;

import android.app.Application;
import android.text.TextUtils;

import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.http.entity.AppConfigEntity;

/**
 * Store-review state from the app config: an app-store channel ({@code appStorePlace}) whose
 * installed version is newer than the last released one ({@code newLastVersion}) is the build under
 * review, where the splash ads stay off.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isRestrictedChannel() {
        AppConfigEntity config = config();
        return config != null && config.isAppStorePlace();
    }

    public static boolean isRestrictedVersion() {
        AppConfigEntity config = config();
        if (config == null || TextUtils.isEmpty(config.getNewLastVersion())) {
            return false;
        }
        String installed = com.pridelor.libbase.utils.AppUtils.getVersionName(BaseApplication.getApp());
        return compareVersions(installed, config.getNewLastVersion()) > 0;
    }

    private static AppConfigEntity config() {
        Application app = BaseApplication.getApp();
        if (!(app instanceof BaseApplication) || ((BaseApplication) app).getBaseViewModel() == null) {
            return null;
        }
        return ((BaseApplication) app).getBaseViewModel().appConfigLiveData.getValue();
    }

    /** Dotted version names compared part by part as numbers ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? leadingNumber(pa[i]) : 0;
            int y = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int n = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }
}
