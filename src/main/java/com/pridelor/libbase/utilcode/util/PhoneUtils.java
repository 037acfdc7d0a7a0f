/*
 * Reads telephony facts through the system TelephonyManager of the application context, which is
 * looked up afresh on each call. Every failure is turned into a plain value instead of an
 * exception.
 */
package com.pridelor.libbase.utilcode.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.pridelor.libbase.BaseApplication;

/**
 * The phone's telephony facts: the IMEI (only with the phone-state permission) and the SIM state.
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) BaseApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        // Without READ_PHONE_STATE, "" is returned before the system is asked. A SecurityException
        // or a null IMEI also gives "", so callers see one value for every way of not having it.
        if (BaseApplication.getApp().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            String imei = telephony().getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static boolean isSimCardReady() {
        TelephonyManager tm = telephony();
        // A missing TelephonyManager counts as no ready SIM.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
