package com.pridelor.libbase.utilcode.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.pridelor.libbase.BaseApplication;

/**
 * 手机工具: SIM state and the IMEI (empty where the system no longer gives it to apps or the phone
 * permission is missing).
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    public static boolean isSimCardReady() {
        TelephonyManager tm = telephony();
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei() {
        Context context = BaseApplication.getApp();
        TelephonyManager tm = telephony();
        if (tm == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        Context context = BaseApplication.getApp();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
