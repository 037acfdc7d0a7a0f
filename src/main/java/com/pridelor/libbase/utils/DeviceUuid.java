/*
 * The UUID lives in one static field shared by all instances. The first constructor call fills it
 * under the class lock, from the saved preference or else freshly derived, and later calls return
 * at once. getUuidString just reads that field.
 */
package com.pridelor.libbase.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A UUID of this phone for this app: made once from ANDROID_ID (or at random when there is none)
 * and kept in the app's preferences.
 */
public class DeviceUuid {
    private static final String PREFS = "device_uuid";
    private static final String KEY = "uuid";
    /**
     * Static, so every instance reports the same value for the life of the process.
     */
    private static UUID uuid;

    public DeviceUuid(Context context) {
        synchronized (DeviceUuid.class) {
            if (uuid != null) {
                return;
            }
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String saved = prefs.getString(KEY, null);
            if (saved != null) {
                uuid = UUID.fromString(saved);
                return;
            }
            @SuppressLint("HardwareIds")
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always yields the same
            // UUID. The random one differs on each derivation, which is why the value is written
            // to preferences right after.
            uuid = TextUtils.isEmpty(androidId)
                    ? UUID.randomUUID()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            prefs.edit().putString(KEY, uuid.toString()).apply();
        }
    }

    public String getUuidString() {
        return uuid.toString();
    }
}
