package com.pridelor.libbase.count.sdk;

/**
 * Entry to the statistics of the count SDK: hands out its event tracker.
 */
public final class CountManager {
    private static final CountManager INSTANCE = new CountManager();
    private final EventTracker eventTracker = new EventTracker();

    private CountManager() {
    }

    public static CountManager getInstance() {
        return INSTANCE;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }
}
