/*
 * Ads count as enabled exactly when the shared LibSettings instance does not report them disabled.
 */
package qcom.common.util;

import android.content.Context;

import com.pridelor.libbase.LibSettings;

/**
 * 广告开关.
 */
public final class AdUtils {

    private AdUtils() {
    }

    public static boolean isAdEnabled(Context context) {
        return !LibSettings.getInstance().isAdDisabled();
    }
}
