/*
 * Sends analytics events through DataReporter, with CrashReporter also used for login errors. Most
 * methods put the caller's value under a fixed key in a fresh map and report it under an event
 * name read from one of the static fields. reportEvent and reportOrigin instead take the event
 * name from the caller. The name fields are public and non-final, so each report uses whatever
 * value the field holds at the moment of the call. Every method returns without reporting when
 * context is null. reportException is static; the rest are instance methods reached through the
 * singleton from getInstance.
 */
package com.pridelor.libbase.login.event;

import android.content.Context;

import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.login.exceptions.KeyLoginException;

import java.util.HashMap;
import java.util.Map;

public class LoginEventReporter {
    /**
     * Read by the report methods at call time, not copied; assigning a new value redirects every
     * later report that uses the field.
     */
    public static String bannerEventName = "";
    public static String bannerValidEvent = "banner_valid";
    public static String videoEditEvent = "video_edit";
    public static String typeEvent = "";
    public static String eventTypeEvent = "";
    public static String typeEventName = "";
    public static String imageEditEvent = "image_edit";
    public static String editEvent = "";
    public static String recordStartEvent = "record_start_event";
    public static String recordStartType = "";
    public static String recordEndEvent = "record_end_event";
    public static String recordEndType = "";
    public static String realRecordStartEvent = "real_record_start";
    public static String recordConstraintEvent = "record_constraint_notification";
    public static String constraintType = "";
    public static String cameraEvent = "";
    public static String recordConstraintType = "";
    public static String recordingErrorEvent = "recording_error";

    public static String realRecordEndEvent = "real_record_end";
    public static final String createEvent = "ct_lg_create";
    public static final String reservedEventA = "";
    public static final String reservedEventB = "";
    public static final String reservedEventC = "";
    public static final String reservedEventD = "";
    /**
     * Event name used by reportException for its DataReporter call; non-final like the fields
     * above it.
     */
    public static String keyLoginErrorEvent = "";
    private static final String reservedEventE = "";


    /**
     * Private so the only instance is the one InstanceHolder creates.
     */
    private LoginEventReporter() {

    }


    /**
     * Returns the same object to every caller; it is created the first time this runs, when
     * InstanceHolder is initialized.
     */
    public static LoginEventReporter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes this nested class only on first access from getInstance, which delays
     * construction until then and runs it once.
     */
    private static class InstanceHolder {
        private static LoginEventReporter instance = new LoginEventReporter();
    }


    /**
     * Reports the message twice: first as a DataReporter event carrying the text in its map, then
     * as a KeyLoginException passed to CrashReporter. A null context skips both, so the crash
     * report is not sent either.
     */
    public static void reportException(Context context, String str) {
        if (context == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", str);
        DataReporter.report(context, keyLoginErrorEvent, params);
        //上报异常
        com.pridelor.libbase.qlog.crashreport.CrashReporter.report(new KeyLoginException(str));
    }


    /**
     * 上报登陆banner情况
     *
     * @param context
     * @param bannerPosition
     * @param bannerType
     */
    public void reportBanner(Context context, String bannerPosition, String bannerType) {
        if (context == null) {
            return;
        }
        // Fresh map per call; both values go in as given, nulls included.
        HashMap<String, Object> map = new HashMap<>();
        map.put("bannerPosition", bannerPosition);
        map.put("bannerType", bannerType);
        DataReporter.report(context, bannerEventName, map);

    }


    /**
     * 上报类型
     */
    public void reportType(Context context, String type) {
        if (context == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        DataReporter.report(context, typeEvent, map);
    }


    /**
     * 单纯上报某个事件
     *
     * @param context
     * @param eventId
     */
    public void reportEvent(Context context, String eventId) {
        // Uses the two-argument DataReporter.report, so the event is sent with no parameter map.
        if (context == null) {
            return;
        }


        DataReporter.report(context, eventId);
    }

    /**
     * 上报编辑事件
     *
     * @param context
     * @param type
     */
    public void reportEdit(Context context, String type) {
        if (context == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("editType", type);
        DataReporter.report(context, editEvent, params);

    }


    /**
     * 上报来源类型
     *
     * @param context
     * @param eventId
     * @param type
     */
    public void reportOrigin(Context context, String eventId, String type) {
        // The caller chooses the event id here; only the key originType is fixed by this method.
        if (context == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("originType", type);
        DataReporter.report(context, eventId, params);

    }


    public void reportEventType(Context context, String type) {
        if (context == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("eventType", type);
        DataReporter.report(context, eventTypeEvent, map);
    }

    /**
     * 上报录屏开始
     *
     * @param context
     */
    public void reportRecordStart(Context context, String type) {
        // The event name comes from recordStartType, and the value goes under the key type.
        if (context == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        DataReporter.report(context, recordStartType, map);
    }


    /**
     * 记录类型
     *
     * @param context
     * @param type
     */
    public void reportRecordType(Context context, String type) {
        // Same shape as reportRecordStart, but the event name is read from recordEndType.
        if (context == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        DataReporter.report(context, recordEndType, map);
    }

    /**
     * 视频录制开始类型
     *
     * @param context
     * @param type
     */
    public void reportRecordStartType(Context context, String type) {
        // Event name is read from typeEventName; only the key type is fixed.
        if (context == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        DataReporter.report(context, typeEventName, map);
    }


    /**
     * 限制类型
     *
     * @param context
     * @param type
     */
    public void reportConstraint(Context context, String type) {
        if (context == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        DataReporter.report(context, constraintType, map);
    }


    /**
     * 相机类型
     *
     * @param context
     * @param type
     */
    public void reportCamera(Context context, String type) {
        if (context == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        DataReporter.report(context, cameraEvent, map);
    }


    /**
     * 录制相关信息上报
     *
     * @param context
     * @param type
     */
    public void reportRecordConstraint(Context context, String type) {
        // Event name is read from recordConstraintType, not recordConstraintEvent; the value again
        // goes under type.
        if (context == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        DataReporter.report(context, recordConstraintType, map);
    }
}
