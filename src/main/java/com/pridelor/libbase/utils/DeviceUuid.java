package com.pridelor.libbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's device id: a random UUID made on first use and kept in the app's preferences (the
 * log upload's folder name, the crash reporter's device id).
 */
public class DeviceUuid {
    private static final String PREFS = "device_uuid";
    private static final String KEY = "uuid";

    private final Context context;

    public DeviceUuid(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getUuidString() {
        synchronized (DeviceUuid.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String uuid = prefs.getString(KEY, null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY, uuid).commit();
            }
            return uuid;
        }
    }
}
