package com.pridelor.libbase.utils;

import com.pridelor.libbase.BaseApplication;

/**
 * The device id sent with the statistics: the phone's UUID for this app.
 */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    public static String getDeviceId() {
        return new DeviceUuid(BaseApplication.getApp()).getUuidString();
    }
}
