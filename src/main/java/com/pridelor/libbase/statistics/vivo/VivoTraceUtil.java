/*
 * Finds the package that launched a given Activity by calling the system activity manager service
 * through reflection. It also has helpers that map a uid to a package name and find the default
 * home-screen package. The static initializer looks up the service object and three methods once.
 * If any step throws, that field and every later one stay null, and each lookup method checks
 * these fields and returns null instead of throwing. getLaunchingPackage first tries the
 * launched-from uid, mapped to a package through PackageManager, and then falls back to the
 * launched-from package name recorded for the activity's token.
 */
package com.pridelor.libbase.statistics.vivo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class VivoTraceUtil {
    private static Object activityManagerService;
    private static Method launchedFromPackageMethod;
    private static Method activityTokenMethod;
    private static Method launchedFromUidMethod;

    static {
        try {
            // Up to API 25 the service comes from ActivityManagerNative.getDefault(); from API 26
            // on, ActivityManager.getService() provides it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                activityManagerService = Class.forName("android.app.ActivityManagerNative").getMethod("getDefault").invoke(null);
            } else {
                Method m = ActivityManager.class.getMethod("getService");
                activityManagerService = m.invoke(null);
            }
            // If this lookup throws, the token and uid methods below are never assigned either.
            launchedFromPackageMethod = activityManagerService.getClass().getMethod("getLaunchedFromPackage", IBinder.class);
            activityTokenMethod = Activity.class.getMethod("getActivityToken");
            launchedFromUidMethod = activityManagerService.getClass().getMethod("getLaunchedFromUid", IBinder.class);
        } catch (Exception e) {
        }
    }

    /**
     * TextUtils.isEmpty sends both null and empty uid results to the package-name fallback; null
     * comes back when both sources fail.
     */
    public static String getLaunchingPackage(Activity activity) {
        String packageName = getLaunchingUidPackage(activity);
        if (TextUtils.isEmpty(packageName)) {
            packageName = getLaunchedFromPackageName(activity);
        }
        return packageName;
    }

    private static String getLaunchingUidPackage(Activity activity) {
        if (activityManagerService != null && launchedFromUidMethod != null && activityTokenMethod != null) {
            try {
                Object activityTokenValue = activityTokenMethod.invoke(activity);
                int launchedUid = (int) launchedFromUidMethod.invoke(activityManagerService, (IBinder) activityTokenValue);
                // Uids below Process.FIRST_APPLICATION_UID (10000) belong to system components, so
                // this yields null and getLaunchingPackage falls back to the recorded package
                // name.
                if (launchedUid < Process.FIRST_APPLICATION_UID) {
                    return null;
                }
                // Several packages can share one uid; only the first name PackageManager lists is
                // used.
                return getFirstPackageForUid(launchedUid, activity);
            } catch (Exception ignored) {
            }

        }
        return null;
    }

    private static String getFirstPackageForUid(int uid, Context context) {
        String result = null;
        try {
            String[] pkgs = context.getPackageManager().getPackagesForUid(uid);
            if (pkgs != null && pkgs.length > 0) {
                result = pkgs[0];
            }
        } catch (Exception ignored) {
        }
        return result;
    }


    private static String getLaunchedFromPackageName(Activity activity) {
        if (activityManagerService != null && launchedFromPackageMethod != null && activityTokenMethod != null) {
            try {
                Object activityTokenValue = activityTokenMethod.invoke(activity);
                return (String) launchedFromPackageMethod.invoke(activityManagerService, (IBinder) activityTokenValue);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static String getNameForUid2(int uid, Context context) {
        try {
            return context.getPackageManager().getNameForUid(uid);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * For system uids below FIRST_APPLICATION_UID it returns getNameForUid's result, otherwise the
     * first package for the uid; both lookups run every time, and each yields null on its own
     * failure.
     */
    public static String resolveUidPackage(int launchedUid, Context context) {
        try {
            String firstPkg = getFirstPackageForUid(launchedUid, context);
            String namePkg = getNameForUid2(launchedUid, context);
            if (launchedUid < Process.FIRST_APPLICATION_UID) {
                return namePkg;
            }
            return firstPkg;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 获取桌面进程包名
     */
    public static String getHomeScreenPackage(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
        ActivityInfo activityInfo = res.activityInfo;
        if (activityInfo == null) {
            return "";
        }
        // When no default home app is set, resolution lands on the system chooser, whose package
        // is "android", so that case returns "" just like an unresolved one.
        if (activityInfo.packageName.equals("android")) {
            return "";
        }
        return activityInfo.packageName;
    }
}
