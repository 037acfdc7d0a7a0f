/*
 * Plain data for a self-run promotion page: three resource ids and three strings, with getters and
 * setters that do no checks. Because it is Serializable it can travel as an Intent extra. A
 * resource id left at its default 0 means the page uses its own default, and unset strings stay
 * null.
 */
package com.pridelor.libbase.adlibrary.ad.other.entity;

import java.io.Serializable;

/**
 * 自营推广页的展示内容: 布局、背景图、下载按钮和推广应用的信息; 资源 id 为 0 时使用页面默认值
 */
public class AdDisplayConfig implements Serializable {
    /**
     * Layout for the whole page; 0 keeps the page's default layout.
     */
    private int layoutResId;
    private int adBackgroundResId;
    private int downloadButtonBackgroundResId;
    private String downloadButtonText;
    /**
     * Package name of the promoted app, stored as given with no format check.
     */
    private String downloadAppPackageName;
    private String appInfo;

    public int getLayoutResId() {
        return layoutResId;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getAdBackgroundResId() {
        return adBackgroundResId;
    }

    public void setAdBackgroundResId(int adBackgroundResId) {
        this.adBackgroundResId = adBackgroundResId;
    }

    public int getDownloadButtonBackgroundResId() {
        return downloadButtonBackgroundResId;
    }

    public void setDownloadButtonBackgroundResId(int downloadButtonBackgroundResId) {
        this.downloadButtonBackgroundResId = downloadButtonBackgroundResId;
    }

    public String getDownloadButtonText() {
        return downloadButtonText;
    }

    public void setDownloadButtonText(String downloadButtonText) {
        this.downloadButtonText = downloadButtonText;
    }

    public String getDownloadAppPackageName() {
        return downloadAppPackageName;
    }

    public void setDownloadAppPackageName(String downloadAppPackageName) {
        this.downloadAppPackageName = downloadAppPackageName;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }
}
