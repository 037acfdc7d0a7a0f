/*
 * One slot's entry in the server ad config, carrying its self-rendered ad materials; the list
 * stays null until set.
 */
package com.pridelor.libbase.adlibrary.http.entity;

import java.util.List;

/**
 * 服务端广告配置中一个广告位的信息: 自渲染广告的素材
 */
public class AdSlotInfo {
    private List<CustomAdInfo> customAdCollection;

    public List<CustomAdInfo> getCustomAdCollection() {
        return customAdCollection;
    }

    public void setCustomAdCollection(List<CustomAdInfo> customAdCollection) {
        this.customAdCollection = customAdCollection;
    }
}
