/*
 * Reads the app's label through the package manager. A null label becomes an empty string, so the
 * result is never null.
 */
package qcom.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Facts about the installed app.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }
}
