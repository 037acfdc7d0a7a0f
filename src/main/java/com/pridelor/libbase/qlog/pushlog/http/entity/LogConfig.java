/*
 * Plain data holder for a log push configuration that Gson writes to and reads from JSON in
 * LogConfigStore. Its accessors carry different names from the fields they read and write.
 */
package com.pridelor.libbase.qlog.pushlog.http.entity;

import java.util.ArrayList;

public class LogConfig {

    /**
     * Gson stores this and the other fields under their field names, so renaming a field loses its
     * value from configs already saved as JSON.
     */
    private boolean logPushhSw;

    private long logConf;

    private int updMeth;

    private ArrayList<Integer> baseUpdMeth;

    public long getLogPushConfig() {
        return logConf;
    }

    public void setLogPushConfig(long logConf) {
        this.logConf = logConf;
    }

    public boolean isLogSwitch() {
        return logPushhSw;
    }

    public void setLogSwitch(boolean logPushhSw) {
        this.logPushhSw = logPushhSw;
    }

    public int getUpdMeth() {
        return updMeth;
    }

    public void setUpdMeth(int updMeth) {
        this.updMeth = updMeth;
    }

    /**
     * Returns the stored list object itself, so a caller that changes it also changes this config.
     */
    public ArrayList<Integer> getBaseUpdMeth() {
        return baseUpdMeth;
    }

    public void setBaseUpdMeth(ArrayList<Integer> baseUpdMeth) {
        this.baseUpdMeth = baseUpdMeth;
    }

    @Override
    public String toString() {
        return "LogConfig{" +
                "logSw=" + logPushhSw +
                ", logConf=" + logConf +
                ", updMeth=" + updMeth +
                ", baseUpdMeth=" + baseUpdMeth +
                '}';
    }
}
