/*
 * Sends app events and page and activity lifecycle markers to the CountSdk singleton. init must
 * come first: it hands the context to CountSdk, which drops every event until then, and copies the
 * channel, the device id and, only when it is not null, the imei from DataConfig into the
 * properties recorded with each event. The Context arguments of the report and page methods take
 * no part in sending, and onResume and onPause send only the activity's simple class name.
 */
package com.pridelor.libbase.data;

import android.app.Activity;
import android.content.Context;

import com.pridelor.libbase.count.sdk.CountSdk;

import java.util.Collections;
import java.util.Map;

/**
 * 数据上报: events and page views, handed to the count SDK once {@link #init} has run (after consent).
 */
public final class DataReporter {

    private DataReporter() {
    }

    public static void init(Context context, DataConfig config) {
        CountSdk sdk = CountSdk.getInstance();
        sdk.init(context);
        sdk.setProperty("channel", config.getChannel());
        sdk.setProperty("deviceId", config.getDeviceId());
        if (config.getImei() != null) {
            sdk.setProperty("imei", config.getImei());
        }
    }

    public static void report(Context context, String event) {
        report(context, event, Collections.<String, Object>emptyMap());
    }

    public static void report(Context context, String event, Map<String, ?> params) {
        CountSdk.getInstance().track(event, params);
    }

    public static void startPage(Context context, String pageName) {
        CountSdk.getInstance().track("page_start", Collections.singletonMap("page", pageName));
    }

    public static void endPage(Context context, String pageName) {
        CountSdk.getInstance().track("page_end", Collections.singletonMap("page", pageName));
    }

    public static void onResume(Activity activity) {
        CountSdk.getInstance().track("resume", Collections.singletonMap("activity", activity.getClass().getSimpleName()));
    }

    public static void onPause(Activity activity) {
        CountSdk.getInstance().track("pause", Collections.singletonMap("activity", activity.getClass().getSimpleName()));
    }
}
