/*
 * Holds one operation strategy: a model code, a trial start and length, a trial strategy code and
 * a channel code. It has only getters and setters, plus a toString for logging.
 */
package com.pridelor.libbase.http.entity;

public class OperationModelEntity {
    /**
     * The codes are Strings, so they are compared as text such as "1", not as integers.
     */
    private String operatingModel;  //运营策略 1设备信息，2水印
    /**
     * The unit is not stated here, and the value is 0 when unset.
     */
    private long experienceStartTime;  //体验时间开始
    private long experienceTime;  //体验总时间，单位s，如 5400，表示 90 分钟
    /**
     * Like operatingModel, this code is text, either "0" or "1", not an int.
     */
    private String trialStrategy;   //试用策略 0标记首次 , 1标记最新
    private String channelCode;

    public long getExperienceStartTime() {
        return experienceStartTime;
    }

    public void setExperienceStartTime(long experienceStartTime) {
        this.experienceStartTime = experienceStartTime;
    }

    public long getExperienceTime() {
        return experienceTime;
    }

    public void setExperienceTime(long experienceTime) {
        this.experienceTime = experienceTime;
    }

    public String getOperatingModel() {
        return operatingModel;
    }

    public void setOperatingModel(String operatingModel) {
        this.operatingModel = operatingModel;
    }

    public String getTrialStrategy() {
        return trialStrategy;
    }

    public void setTrialStrategy(String trialStrategy) {
        this.trialStrategy = trialStrategy;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    @Override
    public String toString() {
        return "OperationModelEntity{" +
                "operatingModel='" + operatingModel + '\'' +
                ", experienceStartTime=" + experienceStartTime +
                ", experienceTime=" + experienceTime +
                ", trialStrategy='" + trialStrategy + '\'' +
                ", channelCode='" + channelCode + '\'' +
                '}';
    }
}
