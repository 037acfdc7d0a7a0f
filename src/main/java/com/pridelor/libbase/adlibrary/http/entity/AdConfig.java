/*
 * Holds ad settings: a master on/off flag, an integer deviveType, and a map from string keys to
 * AdSlotInfo entries, with plain accessors and a toString that prints all three.
 */
package com.pridelor.libbase.adlibrary.http.entity;

import java.util.HashMap;

public class AdConfig {

    //广告总开关
    private boolean showAds;
    private int deviveType;
    /**
     * Null until setAdSlotInfoHashMap is called; the getter hands back this same map, so edits
     * made through it change this object.
     */
    private HashMap<String, AdSlotInfo> config;


    public boolean isShowAds() {
        return showAds;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public HashMap<String, AdSlotInfo> getAdSlotInfoHashMap() {
        return config;
    }

    public void setAdSlotInfoHashMap(HashMap<String, AdSlotInfo> config) {
        this.config = config;
    }

    public int getDeviveType() {
        return deviveType;
    }

    public void setDeviveType(int deviveType) {
        this.deviveType = deviveType;
    }

    @Override
    public String toString() {
        return "AdConfig{" +
                "showAds=" + showAds +
                ", deviveType=" + deviveType +
                ", config=" + config +
                '}';
    }
}
