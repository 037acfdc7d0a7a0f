/*
 * Describes one ad served by the app itself: image, link, title texts, skip time, layout type, how
 * a tap jumps and the parameters for an app-store jump. Fields are public and also have accessors
 * over the same storage; Serializable lets the whole object be serialized, since its String and
 * HashMap fields serialize too.
 */
package com.pridelor.libbase.adlibrary.http.entity;

import java.io.Serializable;
import java.util.HashMap;

public class CustomAdInfo implements Serializable {

    /**
     * The first two constants are values for type, the last two are values for jumpType.
     */
    public static final String SINGLE_IMAGE_TYPE = "1";
    public static final String LEFT_IMAGE_RIGHT_TEXT = "2";
    public static final String TYPE_MARKET_DETAILS = "appMarketDetails";
    public static final String TYPE_NATIVE = "nativeAdv";



    //广告信息
    public String imageUrl;     //图片链接
    public String adLink;       //广告链接或应用包名
    /**
     * An int, so it reads 0 when never set.
     */
    public int closeRate;       //跳过时间（秒）
    public String title;        //广告标题
    public String subTitle;     //广告副标题
    /**
     * Starts as SINGLE_IMAGE_TYPE, so an object whose type is never set reports "1".
     */
    public String type = SINGLE_IMAGE_TYPE;         //广告展示形式：1单张图片，2左图右文
    public String jumpType;     //跳转方式 nativeAdv：应用内进行跳转，appMarketDetails：跳转到应用市场
    /**
     * Null unless set; the getter returns this map itself rather than a copy.
     */
    public HashMap<String, String> appStoreParam;   //跳转应用市场参数

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public int getCloseRate() {
        return closeRate;
    }

    public void setCloseRate(int closeRate) {
        this.closeRate = closeRate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public HashMap<String, String> getAppStoreParam() {
        return appStoreParam;
    }

    public void setAppStoreParam(HashMap<String, String> appStoreParam) {
        this.appStoreParam = appStoreParam;
    }

    /**
     * Prints every field, with the string fields wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "AdvertSet{" +
                "imageUrl='" + imageUrl + '\'' +
                ", adLink='" + adLink + '\'' +
                ", closeRate=" + closeRate +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", type='" + type + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", appStoreParam=" + appStoreParam +
                '}';
    }
}
