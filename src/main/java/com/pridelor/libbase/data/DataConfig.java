/*
 * Holds the imei, device id and channel that DataReporter.init copies into the count SDK's
 * properties; the getters are package-private, so only this package reads them back.
 */
package com.pridelor.libbase.data;

/**
 * 统计上报配置: the device and channel the events are reported for.
 */
public class DataConfig {
    private String imei;
    private String deviceId;
    private String channel;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    String getImei() {
        return imei;
    }

    String getDeviceId() {
        return deviceId;
    }

    String getChannel() {
        return channel;
    }
}
