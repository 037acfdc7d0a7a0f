/*
 * Answers questions about installed packages, network hardware, the OS brand and the device build,
 * mostly through PackageManager. Lookups that fail come back as fixed fallbacks: null, "", -1,
 * false or "android". The exception is openTaobao, whose start failure reaches the caller. Each
 * method stands alone and no state is shared.
 */
package com.pridelor.libbase.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 应用信息工具.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The package-info lookup shared by the version getters; a NameNotFoundException becomes null,
     * which each getter maps to its own fallback.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // -1 marks a missing package, so a real version code is never confused with the fallback.
        return info == null ? -1 : info.versionCode;
    }

    /** The label of an installed package, or null. */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens a link in the Taobao app. */
    public static void openTaobao(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Restricting the intent to one package means no other app can take the link; if that
        // package is absent, startActivity throws ActivityNotFoundException to the caller.
        intent.setPackage("com.taobao.taobao");
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The Wi-Fi MAC address, or "" where the system hides it. */
    public static String getMacAddress() {
        try {
            // Only the interface named wlan0 (in any case) is read. With no such interface, or any
            // exception while listing, the loop ends and "" is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                // Each byte becomes two upper-case hex digits plus a colon, and the trailing colon
                // is then removed. Bytes 0x0A and 0xFF give "0A:FF", and six bytes give 17
                // characters. An empty array skips the deletion and yields "".
                for (byte b : mac) sb.append(String.format("%02X:", b));
                if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** The phone maker's system: "harmony" on HarmonyOS, else "android". */
    public static String getOsType(Context context) {
        try {
            // The vendor class is reached by reflection, so on phones without it, or on any
            // failure of the call, the Throwable is swallowed and "android" is returned.
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object name = buildEx.getMethod("getOsBrand").invoke(null);
            if ("harmony".equalsIgnoreCase(String.valueOf(name))) return "harmony";
        } catch (Throwable ignored) {
        }
        return "android";
    }

    /** Whether this is a real device rather than an emulator. */
    public static boolean checkDevice(Context context) {
        // The result is the negation of seven emulator markers in the fingerprint, model, hardware
        // and product; matching any one of them gives false.
        return !(Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk"));
    }
}
