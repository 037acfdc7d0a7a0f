package com.pridelor.libbase.appbase.event;

import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.data.DataReporter;

/**
 * Statistics events of the app-base screens.
 */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** The VIP page was shown after an ad. */
    public void trackVipPageShow() {
        DataReporter.report(BaseApplication.getApp(), "ct_vip_page_show");
    }
}
