/*
 * Thin wrappers that send analytics events through DataReporter with the context held in
 * QAdSdk.sContext. reportError packs the numeric code and the description into a map, while
 * reportEvent sends only the event name.
 */
package com.pridelor.libbase.adlibrary.event;

import com.pridelor.libbase.adlibrary.QAdSdk;
import com.pridelor.libbase.data.DataReporter;

import java.util.HashMap;

public class AdEventReporter {

    /**
     * 错误事件上报
     */
    public static void reportError(String eventCode, int errorCode, String errorDesc) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("", errorCode);
        hashMap.put("msg", errorDesc);

        DataReporter.report(QAdSdk.sContext, eventCode, hashMap);
    }

    /**
     * 上报无参数事件
     */
    public static void reportEvent(String eventCode) {
        DataReporter.report(QAdSdk.sContext, eventCode);
    }

}
