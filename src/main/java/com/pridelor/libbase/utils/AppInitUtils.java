package com.pridelor.libbase.utils;

import android.app.Application;

import com.pridelor.libbase.cache.DeviceInfoCache;

/**
 * What runs once the SDKs are ready: the input devices of the phone go to the log.
 */
public final class AppInitUtils {
    private AppInitUtils() {
    }

    public static void init(Application app) {
        DeviceInfoCache.getInstance().logInputDevices();
    }
}
