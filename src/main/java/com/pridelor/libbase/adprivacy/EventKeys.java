/*
 * Holds the event-name strings passed to the analytics trackers and reporters elsewhere; each
 * value is EVENT_PREFIX joined to a short suffix, so EVENT_SIZE resolves to "pa_mesz".
 */
package com.pridelor.libbase.adprivacy;

public class EventKeys {
    /**
     * Changing this prefix renames every event below at once, since each constant is a
     * compile-time concatenation with it.
     */
    public static final String EVENT_PREFIX = "pa_";
    public static final String EVENT_PAGE_STAY = EVENT_PREFIX + "spp";
    public static final String EVENT_CHANGE = EVENT_PREFIX + "chg";
    public static final String EVENT_APP_ACCESS = EVENT_PREFIX + "iaac";
    public static final String EVENT_BATTERY = EVENT_PREFIX + "bat";
    public static final String EVENT_DO_NOT_DISTURB = EVENT_PREFIX + "dnd";
    public static final String EVENT_RECORD_START = EVENT_PREFIX + "rs";
    public static final String EVENT_RECORD_END = EVENT_PREFIX + "re";
    public static final String EVENT_E_PACKAGE = EVENT_PREFIX + "e_papk";
    public static final String EVENT_PACKAGE = EVENT_PREFIX + "papk";
    public static final String EVENT_SIZE = EVENT_PREFIX + "mesz";
    public static final String EVENT_CAPTURE_URL = EVENT_PREFIX + "caurl";
    public static final String EVENT_VIDEO_STATE = EVENT_PREFIX + "vsr";
    public static final String EVENT_DISPLAY = EVENT_PREFIX + "dsp";
    public static final String EVENT_INSTALL = EVENT_PREFIX + "insti";
    /**
     * This suffix keeps its mixed case, so the value is exactly "pa_angleChg"; any receiver
     * comparing names must match case.
     */
    public static final String EVENT_ANGLE_CHANGE = EVENT_PREFIX + "angleChg";
    public static final String EVENT_TIME = EVENT_PREFIX + "tt";
    public static final String EVENT_VIDEO_FPS = EVENT_PREFIX + "v_fps";
    public static final String EVENT_DEVICE = EVENT_PREFIX + "dev";
}
