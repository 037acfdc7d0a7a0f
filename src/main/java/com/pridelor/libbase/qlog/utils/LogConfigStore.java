/*
 * Persists one LogConfig as a Gson JSON string under a single key in private SharedPreferences, so
 * load returns the last value saved.
 */
package com.pridelor.libbase.qlog.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pridelor.libbase.qlog.pushlog.http.entity.LogConfig;

public class LogConfigStore {

    private static final String prefsName = "log_config_sp";
    private static final String configKey = "log_config_key_new";

    public static void save(Context context, LogConfig config) {
        // A null config or context is ignored, and any value saved earlier stays in place.
        if (config == null || context == null) return;

        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = new Gson().toJson(config);
        // apply writes to disk asynchronously, but load sees the new value in memory at once.
        prefs.edit().putString(configKey, json).apply();
    }

    public static LogConfig load(Context context) {
        if (context == null) return null;

        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = prefs.getString(configKey, null);
        // Returns null when nothing was saved, and below also when the stored JSON cannot be
        // parsed.
        if (json == null) return null;

        try {
            return new Gson().fromJson(json, LogConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clear(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefs.edit().remove(configKey).apply();
    }
}
