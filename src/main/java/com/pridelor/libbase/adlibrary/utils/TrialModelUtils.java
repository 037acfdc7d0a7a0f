package com.pridelor.libbase.adlibrary.utils;

import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.OperationModelManager;
import com.tencent.mmkv.MMKV;

public class TrialModelUtils {
    private static final String logTag = "OperationModelUtils";

    public static boolean isTrialFinished(long currentTime){
        if(!"trial".equals(OperationModelManager.getInstance().getOperationModel())){
            return true;
        }
        long trialStartTime = OperationModelManager.getInstance().getExperienceStartTime();
        long trialTimeSecond = OperationModelManager.getInstance().getExperienceTime();
        if (trialStartTime==0||trialTimeSecond==0){
            QLog.debug(logTag,"isTrialFinish 试用开始时间和试用周期为空");
            return true;
        }
        long trialNow = currentTime /1000;
        if(trialNow>trialStartTime+trialTimeSecond){
            return true;
        }
        return false;
    }
    public static boolean isTrialFinishedFlag(){
        return MMKV.defaultMMKV().decodeBool("TrialFinish", false);
    }

    public static void markTrialFinished() {
        MMKV.defaultMMKV().encode("TrialFinish", true);
    }
}
