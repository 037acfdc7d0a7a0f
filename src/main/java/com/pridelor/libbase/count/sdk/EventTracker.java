/*
 * Passes each event to the CountSdk singleton, with an empty parameter map when none is given;
 * CountSdk ignores events before its init.
 */
package com.pridelor.libbase.count.sdk;

import java.util.Collections;
import java.util.Map;

/**
 * Records events through the count SDK.
 */
public class EventTracker {
    public void trackEvent(String event) {
        CountSdk.getInstance().track(event, Collections.<String, Object>emptyMap());
    }

    public void trackEventWithParams(String event, Map<String, ?> params) {
        CountSdk.getInstance().track(event, params);
    }
}
