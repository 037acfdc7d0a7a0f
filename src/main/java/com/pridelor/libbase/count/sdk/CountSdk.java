package com.pridelor.libbase.count.sdk;

import android.content.Context;

import com.pridelor.libbase.qlog.QLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计sdk: keeps the properties sent with every event (user id, channel ...) and records the events.
 */
public final class CountSdk {
    private static final String TAG = "CountSdk";
    private static final CountSdk INSTANCE = new CountSdk();

    private final Map<String, String> properties = new LinkedHashMap<>();
    private Context context;

    private CountSdk() {
    }

    public static CountSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public synchronized void removeProperty(String key) {
        properties.remove(key);
    }

    /** Records one event with its parameters and the current properties; nothing before init. */
    public synchronized void track(String event, Map<String, ?> params) {
        if (context == null) {
            return;
        }
        QLog.debug(TAG, "event " + event + " params " + params + " properties " + properties);
    }
}
