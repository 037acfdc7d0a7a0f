/*
 * Carries several string whitelists and one string-to-string rule map, each reached through a
 * getter and setter pair, with a toString that prints those five collections.
 */
package com.pridelor.libbase.adlibrary.http.entity;

import java.util.HashMap;
import java.util.List;

public class AdWhiteEntity {

    private boolean aa;
    private List<String> appList;//应用白名单表、配置了白名单表的应用方适用审单白名单、不适用审单白名单
    private List<String> pushList;//推送切量白名单
    /**
     * Keys and values are both plain strings; nothing in this class checks their format.
     */
    private HashMap<String, String> adReviewRules;//广告规则、穿山甲广告审单解码规则
    private List<String> clipboardHitList;//广告规则、广告剪切板命中白名单
    private List<String> providerAuthList;//是否开启精准定向广告请求、精准定向广告请求开关


    /**
     * Every getter returns the stored collection itself, not a copy, so a caller's edits show up
     * in this entity, and each one is null until its setter runs.
     */
    public List<String> getAppList() {
        return appList;
    }

    /**
     * Stores the given list by reference as appList.
     */
    public void setAppList(List<String> sld) {
        this.appList = sld;
    }

    public List<String> getPushList() {
        return pushList;
    }

    public void setPushList(List<String> pushList) {
        this.pushList = pushList;
    }

    public HashMap<String, String> getAdReviewRules() {
        return adReviewRules;
    }

    public void setAdReviewRules(HashMap<String, String> adReviewRules) {
        this.adReviewRules = adReviewRules;
    }

    public List<String> getClipboardHitList() {
        return clipboardHitList;
    }

    public void setClipboardHitList(List<String> clipboardHitList) {
        this.clipboardHitList = clipboardHitList;
    }

    public List<String> getProviderAuthList() {
        return providerAuthList;
    }

    public void setProviderAuthList(List<String> providerAuthList) {
        this.providerAuthList = providerAuthList;
    }

    @Override
    public String toString() {
        return "AdWhiteEntity{" +
                "appList=" + appList +
                ", pushList=" + pushList +
                ", adReviewRules=" + adReviewRules +
                ", clipboardHitList=" + clipboardHitList +
                ", providerAuthList=" + providerAuthList +
                '}';
    }
}
