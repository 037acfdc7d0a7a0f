package com.pridelor.libbase.utils;

import android.content.Context;

import com.pridelor.libbase.data.DataReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the answer to a runtime-permission request (the permissions asked and whether all were
 * granted) to the statistics.
 */
public final class PermissionReporter {
    private PermissionReporter() {
    }

    public static void report(String[] permissions, boolean granted, Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("permissions", String.join(",", permissions));
        params.put("granted", granted);
        DataReporter.report(context, "permission_result", params);
    }
}
