/*
 * Holds app configuration values: update info, interval settings, a content page entry, an ICP
 * code, ad delivery parameters and values passed to WeChat. It has only fields with getters and
 * setters, plus a toString that lists every field for logging. Unset fields keep Java defaults:
 * null strings, false booleans and 0 ints.
 */
package com.pridelor.libbase.http.entity;

public class AppConfigEntity {
    private String newLastVersion;
    private String updateDesc;
    /**
     * Two force-update flags exist. isForceUpdate() and setForceUpdate() use forceUpdate, and this
     * field is read only by toString.
     */
    private boolean isForceUpdate;
    private boolean forceUpdate;
    /**
     * The switch is kept as a raw String, and nothing here parses it.
     */
    private String hidesSwitch;
    private int intervals;  // 计时广告间隔时长
    private int twoStageInterval;  // 打开app间隔时间
    private int saveInterval;
    private String icpCode;
    private boolean isOpenUploadPic; // 打印详情页问题按钮是否需要输入相关图片列表
    private int uploadMinDur;// 小于多少毫秒的打印不进入详情列表

    /**
     * Stays null until set; in toString it prints Object's default text, because ContentPageConfig
     * has no toString of its own.
     */
    private ContentPageConfig contentPageConfig;  //内容页配置

    /**
     * 未分流
     */
    private boolean unFlow;
    /**
     * 投放广告参数 adId
     */
    private String creativeId;
    /**
     * 投放广告参数 单次请求ID
     */
    private String requestId;
    /**
     * 投放广告参数 渠道id
     */
    private String fromChannel;
    /**
     * true为AppStore版本，false为普通版本
     */
    private boolean appStorePlace;
    /**
     * 投放广告参数 oppo 系统api返回
     */
    private String oppoAdId;


    /**
     * 返回给微信的参数
     */
    private String advertiserId;

    /**
     * 返回给微信的参数
     */
    private String trackId;


    /**
     * getNewLastVersion/setNewLastVersion and getLastVersion/setLastVersion all read and write the
     * same newLastVersion field.
     */
    public String getNewLastVersion() {
        return newLastVersion;
    }

    public void setNewLastVersion(String lastVersion) {
        this.newLastVersion = lastVersion;
    }

    /**
     * Nothing here sets this except setUpdateStatus, so it stays false until then.
     */
    private boolean updateStatus;

    public boolean isUpdateStatus() {
        return updateStatus;
    }

    /**
     * 是否有更新
     */
    public void setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public boolean isUnFlow() {
        return unFlow;
    }

    public void setUnFlow(boolean unFlow) {
        this.unFlow = unFlow;
    }

    public String getIcpCode() {
        return icpCode;
    }

    public void setIcpCode(String icpCode) {
        this.icpCode = icpCode;
    }

    public boolean isOpenUploadPic() {
        return isOpenUploadPic;
    }

    public void setOpenUploadPic(boolean openUploadPic) {
        isOpenUploadPic = openUploadPic;
    }

    public int getUploadMinDur() {
        return uploadMinDur;
    }

    public void setUploadMinDur(int uploadMinDur) {
        this.uploadMinDur = uploadMinDur;
    }

    public ContentPageConfig getContentPageConfig() {
        return contentPageConfig;
    }

    public void setContentPageConfig(ContentPageConfig contentPageConfig) {
        this.contentPageConfig = contentPageConfig;
    }

    public int getSaveInterval() {
        return saveInterval;
    }

    public int getIntervals() {
        return intervals;
    }

    public void setIntervals(int intervals) {
        this.intervals = intervals;
    }

    public int getTwoStageInterval() {
        return twoStageInterval;
    }

    public void setTwoStageInterval(int twoStageInterval) {
        this.twoStageInterval = twoStageInterval;
    }

    public void setSaveInterval(int saveInterval) {
        this.saveInterval = saveInterval;
    }

    public String getLastVersion() {
        return newLastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.newLastVersion = lastVersion;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    /**
     * Returns forceUpdate, not the isForceUpdate field.
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * 额外开关
     */
    public String getHidesSwitch() {
        return hidesSwitch;
    }

    public void setHidesSwitch(String hidesSwitch) {
        this.hidesSwitch = hidesSwitch;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public boolean isAppStorePlace() {
        return appStorePlace;
    }

    public void setAppStorePlace(boolean appStorePlace) {
        this.appStorePlace = appStorePlace;
    }

    public String getOppoAdId() {
        return oppoAdId;
    }

    public void setOppoAdId(String oppoAdId) {
        this.oppoAdId = oppoAdId;
    }

    /**
     * Both force-update flags are printed, so differing values are visible in logs.
     */
    @Override
    public String toString() {
        return "AppConfigEntity{" +
                "newLastVersion='" + newLastVersion + '\'' +
                ", updateDesc='" + updateDesc + '\'' +
                ", isForceUpdate=" + isForceUpdate +
                ", hidesSwitch='" + hidesSwitch + '\'' +
                ", intervals=" + intervals +
                ", twoStageInterval=" + twoStageInterval +
                ", saveInterval=" + saveInterval +
                ", isOpenUploadPic=" + isOpenUploadPic +
                ", uploadMinDur=" + uploadMinDur +
                ", contentPageConfig=" + contentPageConfig +
                ", icpCode='" + icpCode + '\'' +
                ", unFlow=" + unFlow +
                ", creativeId='" + creativeId + '\'' +
                ", requestId='" + requestId + '\'' +
                ", fromChannel='" + fromChannel + '\'' +
                ", appStorePlace=" + appStorePlace +
                ", oppoAdId='" + oppoAdId + '\'' +
                ", advertiserId='" + advertiserId + '\'' +
                ", trackId='" + trackId + '\'' +
                ", updateStatus=" + updateStatus +
                ", forceUpdate=" + forceUpdate +
                '}';
    }

    /**
     * A static nested class, so it can be created without an AppConfigEntity instance; its three
     * strings stay null until set.
     */
    public static class ContentPageConfig {
        private String icon;  //入口icon
        private String name;  //广告标题
        private String link;  //点击跳转链接

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

}
