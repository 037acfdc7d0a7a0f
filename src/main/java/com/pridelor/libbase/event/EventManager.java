package com.pridelor.libbase.event;

import android.content.Context;

import com.pridelor.libbase.data.DataReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics events of the library's file pages.
 */
public final class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    private EventManager() {
    }

    public static EventManager getInstance() {
        return INSTANCE;
    }

    /** A file was shared to the app with the given name. */
    public void reportShare(Context context, String appName) {
        Map<String, Object> params = new HashMap<>();
        params.put("app", appName);
        DataReporter.report(context, "", params);
    }
}
